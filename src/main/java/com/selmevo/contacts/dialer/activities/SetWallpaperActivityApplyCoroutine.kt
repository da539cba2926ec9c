/*
 * Decodes the picked image from its content URI, saves it with saveCallWallpaper, then on the main
 * thread calls recordAnalytics, which logs the event and closes the activity.
 */
package com.selmevo.contacts.dialer.activities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.contacts.saveCallWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

suspend fun SetWallpaperActivity.applyWallpaper(wallpaperUri: Uri) {
    var inputStream: InputStream? = null
    val bitmap: Bitmap? = try {
        inputStream = contentResolver.openInputStream(wallpaperUri)
        inputStream?.let { BitmapFactory.decodeStream(it) }
    } catch (e: FileNotFoundException) {
        e.printStackTrace(); null
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    // An image that cannot be opened or decoded skips the save but still reaches recordAnalytics
    // and therefore saveAndFinish.
    bitmap?.let { saveCallWallpaper(this@applyWallpaper, it) }
    withContext(Dispatchers.Main) { recordAnalytics() }
}
