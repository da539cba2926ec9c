/*
 * Value type holding an auth token with its expiration and creation timestamps.
 */
package app.installations;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract long getTokenCreationTimestamp();
}
