/*
 * Runs the torch from one Runnable that reposts itself on a main-thread Handler. turnOn finds a
 * camera with a flash, reads both timings once, cancels any earlier loop and posts a new one. Each
 * run checks CallHolder for an incoming call, sets the torch and schedules the next run only while
 * a call still rings.
 */
package app.flashlight

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import app.ads2.getPrefs
import app.callnotify.CallHolder
import app.callnotify.isIncoming

/**
 * Flash on call: blinks the camera torch while a call rings (SetupNotificationCoroutine), with the
 * on and off times the flash screen saves ("flash_on_time", "flash_off_time", in ms, 500 each when
 * unset). Once no call rings, the torch goes off and the blinking ends.
 */
object FlashLightController {
    /**
     * There is one shared queue, so removeCallbacksAndMessages in turnOn can cancel the loop that
     * is already running.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun turnOn(context: Context) {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // The first camera that has a flash unit carries the torch.
        val cameraId = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
        } ?: return
        // The timings are read once for each turnOn, so a change saved during a ring applies from
        // the next call.
        val onTime = context.getPrefs().getLong("flash_on_time", 500L)
        val offTime = context.getPrefs().getLong("flash_off_time", 500L)
        // A second ringing call starts the blinking afresh rather than twice.
        handler.removeCallbacksAndMessages(null)
        handler.post(object : Runnable {
            // Each loop starts unlit, so its first run lights the torch if a call is ringing.
            private var lit = false

            override fun run() {
                val ringing = CallHolder.calls.any(::isIncoming)
                // lit flips only while ringing. When ringing stops, lit becomes false, so that run
                // turns the torch off and posts nothing. With 500/500 the torch is lit, then off
                // after 500 ms, then lit again 500 ms later.
                lit = !lit && ringing
                cameraManager.setTorchMode(cameraId, lit)
                if (ringing) {
                    // The torch stays lit for onTime and stays dark for offTime.
                    handler.postDelayed(this, if (lit) onTime else offTime)
                }
            }
        })
    }
}
