package app.installations;

/**
 * Each method returns true when the event settled the listener's result and false when it was
 * ignored.
 */
public interface InstallationResultListener {
    boolean onStateReceived(N5.a_2 state);

    boolean onException(Exception exception);
}
