/*
 * Appends five strings in argument order and adds no separators of its own. For example, ("A(",
 * "x=1", ", ", "y=2", ")") yields a builder holding "A(x=1, y=2)", which the caller can keep
 * appending to.
 */
package text;

/**
 * The toString start the data-class models share: the parts in order, in a builder the caller
 * goes on appending to.
 */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static StringBuilder startBuilder(String prefix, String first, String separator, String second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
        return builder;
    }
}
