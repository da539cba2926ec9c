/*
 * Setup only launches setupNotificationCoroutine, which gets this manager and its two flags; the
 * notification manager and the photo helper are built once per instance from the same context.
 */
package app.callnotify

import android.app.NotificationManager
import android.content.Context
import app.contacts.getNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Posts the call notification (id 42) for CallHolder.call; CallService cancels it. */
class CallNotificationManager(val context: Context) {
    val notificationManager: NotificationManager = context.getNotificationManager()

    /** Makes the caller's photo round for the notification. */
    val contactFragment = CallerPhoto(context)

    /**
     * silent posts at low priority without a full-screen intent (the call screen is already
     * open); isIncoming also turns on flash on ring. The caller lookup runs on IO.
     */
    fun setupNotification(silent: Boolean = false, isIncoming: Boolean = false) {
        // Each call starts a fresh IO scope, so two quick calls run their lookups side by side.
        CoroutineScope(Dispatchers.IO).launch {
            setupNotificationCoroutine(this@CallNotificationManager, silent, isIncoming)
        }
    }
}
