/*
 * Holds one auth token with its creation and expiration timestamps. All three are final fields set
 * once in the constructor, and the getters return them unchanged, so an instance never changes
 * after it is built.
 */
package app.installations;

/**
 * Value implementation of {@link AuthTokenResult}.
 */
public final class AuthTokenResultValue extends AuthTokenResult {
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;
    public final String token;

    /**
     * Expiration comes before creation here. Both are long, so swapped arguments compile without
     * error.
     */
    public AuthTokenResultValue(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
        this.token = token;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public final long getTokenCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }
}
