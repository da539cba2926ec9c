/*
 * Handles taps on the call notification's buttons, acting on the call held in CallHolder: accept
 * answers it and opens the call screen, decline ends it.
 */
package com.selmevo.contacts.dialer.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.VideoProfile
import app.callnotify.CallHolder
import app.callnotify.CallUtils
import com.selmevo.contacts.dialer.activities.CallActivity

/** The Answer and Decline buttons of the call notification (SetupNotificationCoroutine). */
class CallActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // With no held call the broadcast does nothing, and actions other than the two below are
        // ignored.
        val call = CallHolder.call ?: return
        when (intent.action) {
            "com.selmevo.contacts.dialer.action.ACCEPT_CALL" -> {
                // Answered as audio only, then the call screen shows the call.
                call.answer(VideoProfile.STATE_AUDIO_ONLY)
                context.startActivity(CallActivity.Launcher.createIntent(context))
            }
            "com.selmevo.contacts.dialer.action.DECLINE_CALL" -> {
                // A ringing call is rejected, any other is hung up (as CallActivity.stopCallService).
                if (CallUtils.getState(call) == Call.STATE_RINGING) {
                    // false and null reject the caller without sending a text message.
                    call.reject(false, null)
                } else {
                    call.disconnect()
                }
            }
        }
    }
}
