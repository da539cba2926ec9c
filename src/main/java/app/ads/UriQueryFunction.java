package app.ads;

import android.net.Uri;

import org.json.JSONException;

/**
 * Depending on its kind, either appends a query parameter to the wrapped {@link Uri.Builder}
 * or applies the wrapped {@code xL} to the input, and passes the resulting string to {@code hT.i}.
 */
public final class UriQueryFunction implements US {
    public final Object payload;
    public final int kind;

    public UriQueryFunction(int kind,Object object) {
        this.kind = kind;
        this.payload = object;
    }

    @Override
    public final b5.b_2 apply(Object input) throws CK, xE, JSONException {
        // Kind 0 ignores input and changes the shared Uri.Builder. appendQueryParameter adds
        // rather than replaces, so repeated calls repeat the parameter.
        switch (kind) {
            case 0: {
                mc flag = sc.Z9;
                String paramName = (String) (f3.r_2.d.c.a(flag));
                Uri.Builder builder = (Uri.Builder) payload;
                builder.appendQueryParameter(paramName, "12");
                return hT.i(builder.toString());
            }
            default: {
                // Any kind other than 0 requires payload to be an xL.
                xL details = (xL) payload;
                return hT.i(details.d_5(input));
            }
        }
    }
}
