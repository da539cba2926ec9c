/*
 * Sealed, so a when over getCallState's result covers the three cases without an else.
 */
package app.callnotify

import android.telecom.Call

/** How many calls CallHolder holds (CallHolder.getCallState()). */
sealed class CallState

object NoCallState : CallState()

class SingleCallState(val call: Call) : CallState()

class MultipleCallsState(val calls: List<Call>) : CallState()
