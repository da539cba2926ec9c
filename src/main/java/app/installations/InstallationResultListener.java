/*
 * Callback for persisted installation states or errors; true marks the event handled.
 */
package app.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationResultListener {
    boolean onStateReceived(PersistedInstallationEntry state);

    boolean onException(Exception exception);
}
