/*
 * reset cancels any running timer and drops it; with none set, it does nothing.
 */
package app.calltimer

import java.util.Timer

/** The call timer; CallService resets it when the call disconnects or the service goes. */
object CallTimerManager {
    private var timer: Timer? = null

    @JvmStatic
    fun reset() {
        timer?.cancel()
        timer = null
    }
}
