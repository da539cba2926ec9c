/*
 * Completes fidSource with the installation ID when a persisted state arrives as unregistered,
 * registered or register error, and returns true to mark it handled. Other statuses return false
 * and leave the source pending. onException always returns false.
 */
package app.installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class FidResultListener implements InstallationResultListener {
    public final TaskCompletionSource<String> fidSource;

    public FidResultListener(TaskCompletionSource<String> source) {
        this.fidSource = source;
    }

    @Override
    public final boolean onStateReceived(PersistedInstallationEntry state) {
        if (state.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED || state.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED || state.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            // trySetResult leaves an already completed source unchanged instead of throwing.
            this.fidSource.trySetResult(state.getFirebaseInstallationId());
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        return false;
    }
}
