/*
 * One call into RingtonePlayer.stopRinging, with no check of the call's state first.
 */
package app.answer

import app.ringtone.RingtonePlayer

/** After the answer button answered the call: the ringing stops (MultiClickListener does the same). */
object CallAnswerHandler {
    @JvmStatic
    fun onCallAnswered() {
        RingtonePlayer.stopRinging()
    }
}
