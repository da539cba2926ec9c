package app.auth;

import android.content.Context;
import android.os.Looper;

// Builds the client for ClientOptions; building is not supported here.
public final class ClientBuilder extends z3.a_2.a_3 {

    @Override
    public final z3.a_2.e_2 b(
            Context context,
            Looper looper,
            B3.c_2 settings,
            Object options,
            z3.d_2.a_2 connectionCallbacks,
            z3.d_2.b_2 connectionFailedListener) {
        // The options argument is cast to ClientOptions, so any other options type fails with
        // ClassCastException.
        ClientOptions clientOptions = (ClientOptions) options;
        throw null;
    }
}
