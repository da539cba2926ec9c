/*
 * Comparator for AppLanguage lists that looks only at the selected flag. compareValues orders
 * false before true, so negating the flags makes a selected language compare as the smaller one.
 */
package app.listeners;

import app.contacts.model.AppLanguage;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class FavoriteFirstComparator<T> implements Comparator {
    // Selected languages sort first
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(!((AppLanguage) obj).selected, !((AppLanguage) obj2).selected);
    }
}
