/*
 * stop only silences the ringtone through RingtonePlayer; it does not touch the call or a service.
 */
package app.call

import app.ringtone.RingtonePlayer

/** After AnswerCallListener answers: the ringing stops, as in the other answer paths. */
object CallServiceController {
    @JvmStatic
    fun stop() {
        RingtonePlayer.stopRinging()
    }
}
