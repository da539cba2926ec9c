package app.installations;

/**
 * Completes resultSource with a token result, or with the failure passed to onException.
 */
public final class RegisteredTokenListener implements InstallationResultListener {
    public final TokenValidator tokenValidator;
    public final a4.j_2<AuthTokenResult> resultSource;

    public RegisteredTokenListener(TokenValidator tokenValidator, a4.j_2<AuthTokenResult> source) {
        this.tokenValidator = tokenValidator;
        this.resultSource = source;
    }

    @Override
    public final boolean onStateReceived(N5.a_2 state) {
        // Only a registered state whose token is present and not expiring within the refresh
        // threshold settles the result. Any other state returns false.
        if (state.f() == N5.c_2.a_2.REGISTERED && !this.tokenValidator.isAuthTokenExpired(state)) {
            String token = state.d;
            if (token == null) {
                throw new NullPointerException("Null token");
            }
            long first = state.f;
            long second = state.g;
            AuthTokenResultValue result = new AuthTokenResultValue(first, second, token);
            this.resultSource.a(result);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onException(Exception exception) {
        // Every exception fails the pending result and counts as handled.
        this.resultSource.b(exception);
        return true;
    }
}
