/*
 * Starts a toString-style text in a StringBuilder and returns the builder so the caller can keep
 * appending.
 */
package builders;

/**
 * A data-class toString start whose first field is a number: prefix, number, separator, text,
 * suffix, in a builder the caller goes on appending to.
 */
public final class BuilderHelper {
    private BuilderHelper() {
    }

    /**
     * The pieces go in a fixed order: prefix, number, separator, text, suffix. For example,
     * startBuilder(3, "Item(id=", ", name=", "abc", ")") gives "Item(id=3, name=abc)".
     */
    public static StringBuilder startBuilder(int first, String prefix, String separator, String second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }
}
