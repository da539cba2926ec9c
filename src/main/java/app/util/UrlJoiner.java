/*
 * Has no instances and adds no separator between its two arguments.
 */
package app.util;

/**
 * Joins a remote folder URL and a file name as they are, so the URL must end with its own slash.
 */
public final class UrlJoiner {
    private UrlJoiner() {
    }

    public static String join(String url, String fileName) {
        // No slash is added. "folder/" + "tone" gives "folder/tone", but "folder" + "tone" gives
        // "foldertone".
        return url + fileName;
    }
}
