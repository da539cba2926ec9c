/*
 * Provider that reads the holder's current result on every call and casts it to ResultState, so
 * later changes to the holder are seen.
 */
package app.ads;

public final class ResultProvider implements Provider {
    public final ResultHolder holder;

    public ResultProvider(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return (ResultState)this.holder.result;
    }
}
