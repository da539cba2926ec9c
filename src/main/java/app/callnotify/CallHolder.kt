/*
 * CallService keeps the list and activeCall current as telecom adds and removes calls.
 * updateCallState then copies activeCall into call and currentCall, so the three never differ
 * after it runs. State and Actions read or act on that shown call, and the audio routes come from
 * the stored service.
 */
package app.callnotify

import android.telecom.Call
import android.telecom.CallAudioState
import app.contacts.model.AudioRouteState
import com.selmevo.contacts.dialer.services.CallService

/**
 * The calls CallService was handed by telecom, the one the screens show, and the service itself.
 * Java reads the fields directly; call, currentCall and activeCall all name the shown call.
 */
object CallHolder {
    /** Every call added and not yet removed, oldest first. */
    @JvmField
    val calls = ArrayList<Call>()

    /** The most recently added call; CallService sets it on each added call. */
    @JvmField
    var activeCall: Call? = null

    /**
     * Holds the same value as activeCall after updateCallState; Actions rejects through this
     * field.
     */
    @JvmField
    var call: Call? = null

    @JvmField
    var currentCall: Call? = null

    @JvmField
    var callService: CallService? = null

    /** Screens that follow the calls (added, can-add-call, audio route). */
    @JvmField
    val listeners = ArrayList<CallListener>()

    /**
     * Property view of callService for Kotlin callers; reads and writes go to the same field.
     */
    var service: CallService?
        get() = callService
        set(value) {
            callService = value
        }

    val stateHolder: State
        get() = State

    /** None, one or several calls, read after the shown call is brought up to date. */
    @JvmStatic
    fun getCallState(): CallState {
        updateCallState()
        // The multiple-calls state gets a copy, so later list changes do not alter it.
        return when (calls.size) {
            0 -> NoCallState
            1 -> SingleCallState(calls[0])
            else -> MultipleCallsState(calls.toList())
        }
    }

    /**
     * After a call is removed the shown call moves to the most recent call left (null when none).
     */
    @JvmStatic
    fun updateCallState() {
        // A call that is still in the list stays shown even when a newer one exists; only a
        // removed shown call is replaced.
        if (activeCall !in calls) {
            activeCall = calls.lastOrNull()
        }
        call = activeCall
        currentCall = activeCall
    }

    /** The state of the shown call and the audio routes of the service. */
    object State {
        /** The shown call's Call.STATE_*, or null without a call. */
        @JvmStatic
        fun getCallState(): Int? = currentCall?.let { CallUtils.getState(it) }

        fun getState(): Int? = getCallState()

        @JvmStatic
        fun getAudioRoute(): AudioRouteState? {
            val audioState = callService?.callAudioState ?: return null
            return AudioRouteState.fromRoute(audioState.route, true)
        }

        /** The routes the service supports now, the current one selected. */
        @JvmStatic
        fun getAvailableRoutes(): Array<AudioRouteState> {
            val audioState: CallAudioState = callService?.callAudioState ?: return emptyArray()
            // Example: if audioRoutes holds 1, 2, 4 and 8, a mask of 10 keeps 2 and 8; any route
            // that fromRoute maps to null is dropped.
            return AudioRouteState.audioRoutes.filter { audioState.supportedRouteMask and it == it }
                .mapNotNull { AudioRouteState.fromRoute(it, it == audioState.route) }
                .toTypedArray()
        }
    }

    object Actions {
        /** Rejects the shown call, with text as the message when rejectWithMessage is set. */
        @JvmStatic
        fun selectNumber(text: String, rejectWithMessage: Boolean) {
            // With no shown call, nothing happens.
            call?.reject(rejectWithMessage, text)
        }
    }
}
