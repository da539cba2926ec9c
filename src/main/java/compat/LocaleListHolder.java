/*
 * Lets a LocaleList serve as a map or set key, with both equality and hash taken from the list.
 */
package compat;

import android.os.LocaleList;

/**
 * Holds the platform LocaleList behind a LocaleListCompat. Two holders are equal when their lists
 * are.
 */
public final class LocaleListHolder {
    public final LocaleList localeList;

    public LocaleListHolder(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocaleListHolder && localeList.equals(((LocaleListHolder) o).localeList);
    }

    @Override
    public int hashCode() {
        // Taken from the same list as equals, so equal holders hash alike.
        return localeList.hashCode();
    }
}
