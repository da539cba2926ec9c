package app.ringtone

import android.media.Ringtone

/** The ringtone of the incoming call; the answer paths stop it once the call is answered. */
object RingtonePlayer {
    @JvmField
    var ringtone: Ringtone? = null

    @JvmStatic
    fun stopRinging() {
        ringtone?.stop()
        ringtone = null
    }
}
