/*
 * Plain concatenation with no separators added; a null part becomes the text "null".
 */
package app.ads;

/**
 * Joins the five parts of a two-field data-class toString.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String concat(String prefix, String first, String separator, String second, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
