/*
 * Stateless static helper. appendAll writes the four strings with no separators, and StringBuilder
 * appends a null part as the text "null".
 */
package app.ads;

/**
 * Appends four parts in order to a data-class toString builder.
 */
public final class TextAppender {
    private TextAppender() {
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
