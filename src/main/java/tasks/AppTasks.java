/*
 * Static helpers with no instances. The only task parses a language tag into a LocaleListCompat
 * and hands it to AppCompatDelegate, which sets the locale for the whole app rather than for one
 * activity.
 */
package tasks;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/**
 * App-wide tasks shared by screens.
 */
public final class AppTasks {
    private AppTasks() {
    }

    /**
     * Sets the per-app locale to the given language tag (for example "en"). AppCompat stores it
     * and recreates the running activities in that language.
     */
    public static void applyLanguage(String languageCode) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode));
    }
}
