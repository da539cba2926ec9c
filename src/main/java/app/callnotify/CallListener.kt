/*
 * Listeners get one call per event, carrying the call, the can-add flag or the new route.
 */
package app.callnotify

import android.telecom.Call
import app.contacts.model.AudioRouteState

/** A screen in CallHolder.listeners; CallService passes on what telecom reports. */
interface CallListener {
    fun onCallAdded(call: Call)

    fun onCanAddCallChanged(canAddCall: Boolean)

    fun onAudioStateChanged(audioRoute: AudioRouteState)
}
