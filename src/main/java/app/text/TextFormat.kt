package app.text

/** String joining for the call notification's "sim - number" line. */
object TextFormat {

    @JvmStatic
    fun join(first: String, separator: String, second: String): String = first + separator + second
}
