/*
 * Wraps a platform LocaleList in a holder and offers building from comma-separated language tags,
 * plus locale-matching helpers. forLanguageTags splits the string and parses each part with
 * Locale.forLanguageTag. It returns the shared EMPTY instance for null or empty input. equals
 * compares holders, while hashCode and toString read the held LocaleList directly.
 */
package compat;

import android.os.LocaleList;

import java.util.Locale;

import androidx.core.text.ICUCompat;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListHolder(Api24Impl.newLocaleList(new Locale[0])));
    public final LocaleListHolder list;

    public static final class Api24Impl {
        public static LocaleList newLocaleList(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    public static final class LocaleHelper {
        /**
         * Android pseudo-locales used for layout testing; matchesLanguageAndScript never pairs
         * them with a different locale of the same language.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(String tag) {
            return Locale.forLanguageTag(tag);
        }

        /**
         * Equal locales match at once; otherwise the languages must be equal, neither side may be
         * a pseudo-locale, and then the scripts decide.
         */
        public static boolean matchesLanguageAndScript(Locale supported, Locale desired) {
            if (!supported.equals(desired)) {
                if (supported.getLanguage().equals(desired.getLanguage())) {
                    Locale[] pseudoLocales = LocaleHelper.PSEUDO_LOCALES;
                    for (Locale pseudoLocale : pseudoLocales) {
                        if (pseudoLocale.equals(supported)) {
                            return false;
                        }
                    }
                    for (Locale pseudoLocale : pseudoLocales) {
                        if (pseudoLocale.equals(desired)) {
                            return false;
                        }
                    }
                    // Scripts are compared after maximizing, so "zh-TW" and "zh-Hant" both give
                    // Hant and match, while "zh-CN" gives Hans and does not.
                    String script = ICUCompat.maximizeAndGetScript(supported);
                    if (script.isEmpty()) {
                        // With no script derived for supported, a supported locale without a
                        // country matches any desired region; otherwise the countries must be
                        // equal.
                        String country = supported.getCountry();
                        return country.isEmpty() || country.equals(desired.getCountry());
                    }
                    return script.equals(ICUCompat.maximizeAndGetScript(desired));
                }
                return false;
            }
            return true;
        }
    }

    public LocaleListCompat(LocaleListHolder holder) {
        this.list = holder;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // The limit -1 keeps empty trailing parts, so "en,fr," yields three parts; parts are
            // not trimmed, so "en, fr" passes " fr" with its space.
            String[] parts = tags.split(",", -1);
            int length = parts.length;
            Locale[] locales = new Locale[length];
            for (int index = 0; index < length; index++) {
                locales[index] = LocaleHelper.forLanguageTag(parts[index]);
            }
            LocaleList localeList = Api24Impl.newLocaleList(locales);
            return new LocaleListCompat(new LocaleListHolder(localeList));
        }
        return EMPTY;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof LocaleListCompat) {
            LocaleListHolder other = ((LocaleListCompat) o).list;
            if (this.list.equals(other)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.list.localeList.hashCode();
    }

    public final String toString() {
        return this.list.localeList.toString();
    }
}
