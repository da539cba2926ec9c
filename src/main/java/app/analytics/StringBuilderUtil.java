/*
 * Appends value and then suffix to sb and returns the builder's whole text; sb itself keeps the
 * appended text.
 */
package app.analytics;

/** Shared tail of the toString builders: appends the last value and the closing text. */
public final class StringBuilderUtil {
    public static String finish(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
