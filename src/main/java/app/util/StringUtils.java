/*
 * Static Java wrappers for string equality, search and joining, with no instances.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small string helpers (kotlin.jvm.internal.Intrinsics.areEqual, CharSequence.contains, string
 * templates) called from Java.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return Intrinsics.areEqual(a, b);
    }

    /**
     * Throws NullPointerException when text is null, and also when part is null.
     */
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /** Joins the parts; a null part is written as "null", as a Kotlin string template does. */
    public static String concat(String... parts) {
        // Appends the parts in order. For example, concat("a", null, "b") gives "anullb", and
        // calling it with no parts gives "".
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
