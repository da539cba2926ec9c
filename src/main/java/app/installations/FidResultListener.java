package app.installations;

/**
 * Settles fidSource with the id from any state that carries one.
 */
public final class FidResultListener implements InstallationResultListener {
    public final a4.j_2<String> fidSource;

    public FidResultListener(a4.j_2<String> source) {
        this.fidSource = source;
    }

    @Override
    public final boolean onStateReceived(N5.a_2 state) {
        // Only these three states complete the source. Other states return false and leave it
        // open.
        if (state.f() == N5.c_2.a_2.UNREGISTERED || state.f() == N5.c_2.a_2.REGISTERED || state.f() == N5.c_2.a_2.REGISTER_ERROR) {
            this.fidSource.c(state.b);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        // Exceptions are never consumed here, so fidSource is not failed by this listener.
        return false;
    }
}
