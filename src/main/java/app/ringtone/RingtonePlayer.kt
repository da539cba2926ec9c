/*
 * Plays and stops the incoming-call ringtone through one shared field.
 */
package app.ringtone

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import app.callnotify.CallHolder
import app.callnotify.isIncoming

/**
 * The ringtone of the incoming call. Telecom leaves ringing to the app (IN_CALL_SERVICE_RINGING):
 * CallService starts it for a ringing call; the answer paths stop it, and so does CallService once
 * no call rings any more (answered, declined, hung up or removed).
 */
object RingtonePlayer {
    /**
     * The only handle to the playing ringtone; startRinging sets it and stopRinging clears it.
     */
    @JvmField
    var ringtone: Ringtone? = null

    /** Plays the phone's ringtone, over and over, unless it already rings. */
    @JvmStatic
    fun startRinging(context: Context) {
        if (ringtone == null) {
            // getRingtone can return null; the field then stays null, and the next call tries
            // again.
            ringtone = RingtoneManager.getRingtone(context, Settings.System.DEFAULT_RINGTONE_URI)?.apply {
                // Looping is only available from API 28; on older systems the ringtone plays once.
                if (Build.VERSION.SDK_INT >= 28) {
                    isLooping = true
                }
                play()
            }
        }
    }

    @JvmStatic
    fun stopRinging() {
        ringtone?.stop()
        // Cleared so the next startRinging builds a fresh ringtone instead of returning early.
        ringtone = null
    }

    /** Stops the ringing once none of CallHolder's calls rings. */
    @JvmStatic
    fun stopUnlessRinging() {
        // With no calls at all, none matches, so the ringing stops.
        if (CallHolder.calls.none(::isIncoming)) {
            stopRinging()
        }
    }
}
