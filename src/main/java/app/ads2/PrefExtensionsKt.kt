/*
 * Receiver-style wrappers. Each passes the SharedPreferences as the first argument to the
 * top-level function of the same name, which Kotlin picks because its parameter list is different.
 */
package app.ads2

import android.content.SharedPreferences

// Receiver forms of the pref helpers in AdsUtilsKt.kt, as Kotlin callers write them
// (getPrefs().putIntPref(name, value)).

fun SharedPreferences.putIntPref(prefStringName: String, prefStringValue: Int) =
    putIntPref(this, prefStringName, prefStringValue)

fun SharedPreferences.putBooleanPref(prefStringName: String, prefStringValue: Boolean) =
    putBooleanPref(this, prefStringName, prefStringValue)

fun SharedPreferences.getStringPref(prefStringName: String, defValue: String?): String =
    getStringPref(this, prefStringName, defValue)
