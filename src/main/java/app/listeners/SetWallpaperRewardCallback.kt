/*
 * Handles the outcomes of the wallpaper screen's reward flow. Only the skipped outcome does any
 * work; the not-earned and cancelled outcomes do nothing. On skip, it shows a loading dialog and
 * downloads the image at the activity's selected_path on an IO coroutine. It saves the image as
 * the call wallpaper if it decoded, then logs an analytics event and finishes the activity on the
 * main thread.
 */
package app.listeners

import android.graphics.BitmapFactory
import android.os.Bundle
import app.ads2.getStringExtra
import app.contacts.saveCallWallpaper
import app.rewards.callbacks.LoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class SetWallpaperRewardCallback(private val activity: SetWallpaperActivity) : LoadCallback {
    override fun onRewardNotEarned() {
    }

    override fun onSkipped() {
        val str = activity.getStringExtra("selected_path")
        activity.showLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = try {
                val url = URL(str)
                val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                conn.doInput = true
                conn.connect()
                val bitmap2 = BitmapFactory.decodeStream(conn.inputStream)
                bitmap2
            } catch (e: IOException) {
                e.printStackTrace()
                // A failed download becomes null, so the save is skipped but the event is still
                // logged and the activity still finishes.
                null
            }
            if (bitmap != null) {
                saveCallWallpaper(activity, bitmap)
            }
            withContext(Dispatchers.Main) {
                val bundle = Bundle()
                bundle.putString("item_name", "set_wallpaper")
                FirebaseAnalytics.getInstance(activity).logEvent("set_wallpaper", bundle)
                activity.saveAndFinish()
            }
        }
    }

    override fun onCancelled() {

    }
}
