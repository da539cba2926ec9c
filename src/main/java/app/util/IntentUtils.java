/*
 * A static wrapper with no instances that only forwards to IntentCompat.
 */
package app.util;

import android.content.Intent;

import androidx.core.content.IntentCompat;

/**
 * The speed-dial result's name for androidx IntentCompat.getParcelableExtra, which the other
 * contact-picker results call directly.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * Forwards the intent, key and expected class unchanged. IntentCompat returns null when the
     * extra is absent, and it also uses the class for the type check on newer platforms.
     */
    public static <T> T getParcelableExtra(Intent intent, String name, Class<T> clazz) {
        return IntentCompat.getParcelableExtra(intent, name, clazz);
    }
}
