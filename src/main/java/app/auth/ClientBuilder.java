/*
 * Implements the Play services client-builder hook, but buildClient only casts the options to
 * ClientOptions and then throws. No client is ever returned: every call ends in an exception, a
 * ClassCastException if the options are of another type.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

// Builds the client for ClientOptions; building is not supported here.
public final class ClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings settings,
            Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        ClientOptions clientOptions = (ClientOptions) options;
        throw null;
    }
}
