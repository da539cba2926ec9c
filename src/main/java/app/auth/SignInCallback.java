package app.auth;

import com.google.android.gms.common.api.Api;

import A3.J_2;

/**
 * Extends the client type returned by ClientBuilder.buildClient, adding result delivery and disconnect.
 */
public interface SignInCallback extends Api.Client {

    void deliverResult(J_2 result);

    void disconnect();

}
