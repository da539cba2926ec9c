package app.auth;

import com.google.android.gms.common.api.Api;

// Options for the client built by ClientBuilder; equality and hashing are unsupported.
public final class ClientOptions implements Api.ApiOptions {

    /**
     * Has no fields; ClientBuilder casts its options argument to this type.
     */
    public ClientOptions() {}

    @Override
    public boolean equals(Object other) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

}
