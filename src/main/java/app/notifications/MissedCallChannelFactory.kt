/*
 * Builds the notification channel for missed calls.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The channel MissedCallUpdateJob posts missed-call notifications on ("missed_call_channel"). */
object MissedCallChannelFactory {

    /**
     * NotificationChannel exists only from API 26. IMPORTANCE_HIGH allows heads-up display, and
     * once the channel is created the app can no longer raise its importance.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun create(): NotificationChannel =
        NotificationChannel("missed_call_channel", "Missed calls", NotificationManager.IMPORTANCE_HIGH)
}
