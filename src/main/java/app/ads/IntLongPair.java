/*
 * Immutable pair of an int code and a long delay in milliseconds, both fixed in the constructor.
 */
package app.ads;

public final class IntLongPair {
    public final int code;
    public final long delayMillis;

    public IntLongPair(int code, long delayMillis) {
        this.code = code;
        this.delayMillis = delayMillis;
    }
}
