/*
 * getRoute and isIncoming both read the state through getState, so the API 31 split lives in one
 * place; the other two functions read Call.Details directly.
 */
package app.callnotify

import android.os.Build
import android.telecom.Call
import android.telecom.TelecomManager

/** Reads of a telecom Call. */
object CallUtils {
    /** The caller cannot be shown: no call, no handle, or a withheld or unknown number. */
    @JvmStatic
    fun isUnknown(call: Call?): Boolean {
        val details = call?.details ?: return true
        // A number marked restricted, unknown or payphone fails the PRESENTATION_ALLOWED test even
        // when a handle is present.
        return details.handle == null || details.handlePresentation != TelecomManager.PRESENTATION_ALLOWED
    }

    /** capability is a Call.Details.CAPABILITY_* bit (4 = MERGE_CONFERENCE). */
    @JvmStatic
    fun hasCapability(call: Call, capability: Int): Boolean = call.details.can(capability)

    /** The call's Call.STATE_*; from API 31 Call.getState() is deprecated for Details.getState(). */
    @JvmStatic
    fun getState(call: Call): Int =
        if (Build.VERSION.SDK_INT >= 31) call.details.state else @Suppress("DEPRECATION") call.state
}

/**
 * The states of a call the user started: CallService opens the call screen for these even when a
 * notification alone would do.
 */
val routes = listOf(Call.STATE_DIALING, Call.STATE_CONNECTING, Call.STATE_SELECT_PHONE_ACCOUNT)

/** The state that picks between the call screen and a notification alone (see routes). */
fun getRoute(call: Call): Int? = CallUtils.getState(call)

/** A ringing call, which gets Answer and Decline in its notification. */
fun isIncoming(call: Call): Boolean = CallUtils.getState(call) == Call.STATE_RINGING
