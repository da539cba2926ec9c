/*
 * Thin pass-throughs for reading and writing a Configuration's locale list; setLocales unwraps the
 * platform LocaleList held inside a LocaleListCompat.
 */
package compat;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationCompat {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        LocaleList localeList = localeListCompat.list.localeList;
        configuration.setLocales(localeList);
    }
}
