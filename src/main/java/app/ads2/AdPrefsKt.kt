package app.ads2

import android.content.SharedPreferences

/** The shared "ad_data" preferences, as cached in AdConfig. */
val adPrefs: SharedPreferences?
    get() = AdConfig.adPrefs

/** Reads a hidden config string ("data:iv"); the same as AdConfig.AdGate.decrypt. */
fun decrypt(encryptedData: String): String? = AdConfig.AdGate.decrypt(encryptedData)
