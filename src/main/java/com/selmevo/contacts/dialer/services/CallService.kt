/*
 * Serves as the app's Telecom in-call service. It tracks every added call in the shared CallHolder
 * and forwards call, audio-route and can-add-call changes to CallHolder's listeners. It also keeps
 * the ongoing-call notification, the ringtone and the call timer in step with the calls. On the
 * first call per service instance, it enqueues CallEndedAdsWorker. Each new call gets either only
 * a notification or CallActivity as well, depending on the screen, lock state, audio route and
 * fullscreen setting. When the last call is removed, it clears the notification and timer and may
 * open CallEndedActivity after half a second.
 */
package com.selmevo.contacts.dialer.services

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads2.getPrefs
import app.ads2.logMessage
import app.callnotify.CallHolder
import app.callnotify.CallNotificationManager
import app.callnotify.CallStateLogger
import app.callnotify.NoCallState
import app.callnotify.SingleCallState
import app.callnotify.getRoute
import app.callnotify.isIncoming
import app.callnotify.routes
import app.calltimer.CallTimerManager
import app.contacts.getPowerManager
import app.contacts.model.AudioRouteState
import app.ringtone.RingtonePlayer
import app.contacts.shouldShowCallbackScreen
import com.selmevo.contacts.dialer.activities.CallActivity
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import com.selmevo.contacts.dialer.callend.worker.CallEndedAdsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallService : InCallService() {

    /**
     * lazy builds the manager on first use, which happens after the service already has a context.
     */
    private val notificationManager by lazy { CallNotificationManager(this) }
    /**
     * The flag lives in this instance only, so a new service instance created by the system
     * enqueues the worker again.
     */
    private var isFirstCall = true

    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            super.onStateChanged(call, state)
            RingtonePlayer.stopUnlessRinging()

            when (state) {
                // DISCONNECTING is handled like DISCONNECTED, so the notification with id 42 and
                // the timer are cleared before onCallRemoved runs.
                Call.STATE_DISCONNECTED, Call.STATE_DISCONNECTING -> {
                    logMessage("MyContacts:CallService:onStateChanged:STATE_DISCONNECTED")
                    notificationManager.notificationManager.cancel(42)
                    CallTimerManager.reset()
                }
                else -> {
                    logMessage("MyContacts:CallService:onStateChanged:CONNECTED")
                    // Every other state change rebuilds the notification without arguments.
                    notificationManager.setupNotification()
                }
            }
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)

        logMessage("MyContacts:CallService:onCallAdded:")

        if (isFirstCall) {
            isFirstCall = false
            WorkManager.getInstance(this).enqueue(
                OneTimeWorkRequest.Builder(CallEndedAdsWorker::class.java).build()
            )
        }

        // The newest call becomes the active one, even while other calls are still present.
        CallHolder.activeCall = call
        CallHolder.calls += call

        CallHolder.listeners.forEach {
            it.onCallAdded(call)
        }

        // callCallback is unregistered in onCallRemoved, but the CallStateLogger instance created
        // here stays registered on the call.
        call.registerCallback(CallStateLogger())
        // service is set on every added call and is cleared only when no call remains.
        CallHolder.service = this
        call.registerCallback(callCallback)
        // Telecom leaves ringing to the app: a lone ringing call rings, as it flashes.
        if (CallHolder.getCallState() is SingleCallState && isIncoming(call)) {
            RingtonePlayer.startRinging(this)
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isLocked = keyguardManager.isDeviceLocked
        val noFullscreenSetting = !getPrefs().getBoolean("fullscreen_calls", false)

        // The activity is skipped only when all four conditions hold: the screen is interactive,
        // the call's route is not in routes, the device is unlocked and fullscreen_calls is off. A
        // call arriving on a locked phone therefore takes the else branch. When another call is
        // already present, the state is not SingleCallState, so this branch leaves the
        // notification unchanged.
        if (getPowerManager().isInteractive && getRoute(call) !in routes && !isLocked && noFullscreenSetting) {
            if (CallHolder.getCallState() is SingleCallState) {
                notificationManager.setupNotification(isIncoming = isIncoming(call))
            }
        } else {
            val isIncomingCall: Boolean = CallHolder.getCallState() is SingleCallState && isIncoming(call)
            // If starting CallActivity throws, the notification is still set up, just without the
            // leading true argument.
            try {
                startActivity(CallActivity.Launcher.createIntent(this))
                notificationManager.setupNotification(true, isIncomingCall)
            } catch (e: Exception) {
                notificationManager.setupNotification(isIncoming = isIncomingCall)
            }
        }

    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)

        CallHolder.listeners.forEach {
            it.onCanAddCallChanged(canAddCall)
        }
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)

        if (audioState != null) {
            logMessage("MyContacts:CallService:onCallAudioStateChanged:" +
                    "route-${audioState.route},isMuted:${audioState.isMuted}")

            val audioRoute = AudioRouteState.fromRoute(audioState.route)
            // Routes that AudioRouteState cannot map come back as null and are not forwarded to
            // listeners.
            if (audioRoute != null) {
                CallHolder.listeners.forEach {
                    it.onAudioStateChanged(audioRoute)
                }
            }
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)

        logMessage("MyContacts:CallService:onCallRemoved")

        call.unregisterCallback(callCallback)

        // Whether this was the active call must be checked before the call is dropped from
        // CallHolder.calls.
        val isPrimaryCall = call == CallHolder.activeCall
        CallHolder.calls -= call
        // The state is recomputed after the removal, so the NoCallState check below sees only the
        // remaining calls.
        CallHolder.updateCallState()
        RingtonePlayer.stopUnlessRinging()

        if (CallHolder.getCallState() == NoCallState) {
            CallHolder.service = null
            notificationManager.notificationManager.cancel(42)
            CallTimerManager.reset()
            if (shouldShowCallbackScreen()) {
                // The screen opens after 500 ms from a main-thread scope that is not bound to the
                // service's lifetime.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    Intent(this@CallService, CallEndedActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_USER_ACTION
                        startActivity(this)
                    }
                }
            }
        } else {
            notificationManager.setupNotification()
            // Only losing the active call reopens CallActivity for the calls that remain. Losing
            // any other call just refreshes the notification.
            if (isPrimaryCall) {
                startActivity(CallActivity.Launcher.createIntent(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logMessage("MyContacts:CallService:onDestroy")
        // Repeats the teardown done when the last call leaves: notification 42 is cancelled and
        // the timer is reset.
        notificationManager.notificationManager.cancel(42)
        CallTimerManager.reset()
    }

    companion object {
        const val ZERO_VALUE = 0
    }

}
