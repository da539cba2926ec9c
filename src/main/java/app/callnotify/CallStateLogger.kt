/*
 * Calls the base handler first, then logs the new Call.STATE_* number after a fixed tag prefix.
 */
package app.callnotify

import android.telecom.Call
import app.ads2.logMessage

/** Registered by CallService on every call: logs each state change. */
class CallStateLogger : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
        super.onStateChanged(call, state)
        logMessage("MyContacts:CallStateLogger:onStateChanged:$state")
    }
}
