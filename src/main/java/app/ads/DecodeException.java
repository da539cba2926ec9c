/*
 * CodedException subtype that passes its message, cause and int code to the parent unchanged.
 */
package app.ads;

public final class DecodeException extends CodedException {
    public DecodeException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
