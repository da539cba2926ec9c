/*
 * Returns a new ErrorDetails built from fixed codes on every call.
 */
package app.ads;

public final class ErrorProvider implements Provider {
    @Override
    public final Object get() {
        return new ErrorDetails(13, 14, 1004);
    }
}
