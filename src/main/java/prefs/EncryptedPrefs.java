/*
 * A static holder shaped like a Kotlin companion: Java callers go through
 * EncryptedPrefs.Companion, and its private constructor makes this the only instance.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * Holder of the call-ended screen's hidden preference keys and event names. No decoder is
 * written: Companion.decrypt hands back the text it is given, unchanged, so each key stays
 * distinct.
 */
public final class EncryptedPrefs {
    /**
     * Null until something assigns it; nothing here does.
     */
    public static SharedPreferences sharedPreferences;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public String decrypt(String text) {
            return text;
        }
    }
}
