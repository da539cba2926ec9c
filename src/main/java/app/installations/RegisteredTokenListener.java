/*
 * Completes resultSource with an AuthTokenResultValue once the persisted state is registered and
 * TokenValidator finds its token unexpired, then returns true to mark the state handled. Any other
 * state returns false and leaves the source pending. An exception fails the source and counts as
 * handled.
 */
package app.installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class RegisteredTokenListener implements InstallationResultListener {
    public final TokenValidator tokenValidator;
    public final TaskCompletionSource<AuthTokenResult> resultSource;

    public RegisteredTokenListener(TokenValidator tokenValidator, TaskCompletionSource<AuthTokenResult> source) {
        this.tokenValidator = tokenValidator;
        this.resultSource = source;
    }

    @Override
    public final boolean onStateReceived(PersistedInstallationEntry state) {
        if (state.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED && !this.tokenValidator.isAuthTokenExpired(state)) {
            String token = state.getAuthToken();
            if (token == null) {
                throw new NullPointerException("Null token");
            }
            long first = state.getExpiresInSecs();
            long second = state.getTokenCreationEpochInSecs();
            // The constructor takes the expiry, then the creation time, then the token.
            AuthTokenResultValue result = new AuthTokenResultValue(first, second, token);
            // setResult throws if the source is already completed, unlike trySetResult.
            this.resultSource.setResult(result);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        this.resultSource.setException(exception);
        return true;
    }
}
