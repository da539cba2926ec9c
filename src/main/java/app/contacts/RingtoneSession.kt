/*
 * onReceive compares the finished download's id with holder.startTime, then runs the callback,
 * unregisters itself and clears holder.ringtone, in that order.
 */
package app.contacts

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives ACTION_DOWNLOAD_COMPLETE. Only the download whose id the holder stored (startTime)
 * counts; it runs the holder's callback and unregisters the receiver.
 */
class RingtoneSession(private val holder: RingtoneHolder) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without the id extra reads −1, which is ignored unless startTime is also −1.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id != holder.startTime) return
        holder.player?.invoke()
        context.unregisterReceiver(this)
        holder.ringtone = null
    }
}
