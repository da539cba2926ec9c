/*
 * Immutable pairing of an index with a long timestamp offset.
 */
package app.ads;

public final class TimestampOffset {
    public final long offset;
    public final int index;

    public TimestampOffset(int index, long offset) {
        this.offset = offset;
        this.index = index;
    }
}
