/*
 * Result source whose every method throws NullPointerException when called.
 */
package app.ads;

public final class UnsupportedStub implements ResultSource {
    @Override
    public final ResultValue getResult() {
        throw null;
    }

    @Override
    public final boolean isReady() {
        throw null;
    }

    @Override
    public final int getCode() {
        throw null;
    }
}
