/*
 * Registers a broadcast receiver with the exported flag set, going through ContextCompat so the
 * same call works on every API level.
 */
package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

object ReceiverCompat {
    /**
     * ACTION_DOWNLOAD_COMPLETE is sent by the system download provider, another app, so the
     * receiver is registered exported.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
