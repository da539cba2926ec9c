/*
 * A singleton that forwards each read to a top-level app.contacts helper. Note the argument order:
 * the boolean reader takes the key first, while the string reader takes the JSON first.
 */
package utils

import app.contacts.getBooleanOrFalse
import app.contacts.getStringOrDefault
import org.json.JSONObject

/** Reads optional keys of an ad placement's config JSON. */
object JsonUtils {
    fun readBoolean(key: String, json: JSONObject): Boolean = getBooleanOrFalse(key, json)

    fun readString(json: JSONObject, key: String, defaultValue: String): String =
        getStringOrDefault(json, key, defaultValue)
}
