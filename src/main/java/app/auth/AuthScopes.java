package app.auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class AuthScopes {

    /**
     * One shared key, created once when the class loads.
     */
    public static final Api.ClientKey KEY = new Api.ClientKey();

    // These values are created when the class is loaded but not kept.
    static {
        new ClientBuilder();
        new Scope("profile");
        new Scope("email");
    }

}
