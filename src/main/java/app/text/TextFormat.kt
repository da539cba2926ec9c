/*
 * Both helpers only concatenate, with no trimming or null checks; @JvmStatic lets Java call them
 * as static methods.
 */
package app.text

/** String joining for the call notification's "sim - number" line. */
object TextFormat {

    @JvmStatic
    fun join(first: String, separator: String, second: String): String = first + separator + second

    /** A number between two strings, as the ringtone rows' "Ringtone 3.mp3" names. */
    @JvmStatic
    fun format(prefix: String, number: Int, suffix: String): String = prefix + number + suffix
}
