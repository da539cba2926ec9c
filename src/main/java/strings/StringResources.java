/*
 * A static, non-instantiable wrapper that passes a resource id straight to Context.getString and
 * returns the text.
 */
package strings;

import android.content.Context;

/** String lookups by resource id. */
public final class StringResources {
    private StringResources() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
