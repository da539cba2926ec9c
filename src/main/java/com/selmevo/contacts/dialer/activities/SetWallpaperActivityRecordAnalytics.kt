/*
 * Logs a set_wallpaper Firebase Analytics event with item_name set_wallpaper, then calls
 * saveAndFinish to store the settings and close.
 */
package com.selmevo.contacts.dialer.activities

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal fun SetWallpaperActivity.recordAnalytics() {
    val params = Bundle()
    params.putString("item_name", "set_wallpaper")
    FirebaseAnalytics.getInstance(this).logEvent("set_wallpaper", params)
    saveAndFinish()
}
