@file:JvmName("DialerUtils")
@file:JvmMultifileClass

package app.contacts

import android.content.Context

// callNumber in the form Java callers write it: callNumber(context, number, defaults), where
// defaults is the Kotlin default-argument mask of Context.callNumber(number, overlay,
// isInCallScreen). Bit 2 set means overlay keeps its default (false), bit 4 set means
// isInCallScreen keeps its default (false); a clear bit means the caller gave that argument, and
// an argument given equal to its default would not have been written, so it counts as true.
// For example 6 is callNumber(number), 2 is callNumber(number, isInCallScreen = true) and 4 is
// callNumber(number, overlay = true).
fun callNumber(context: Context, number: String, defaults: Int) =
    context.callNumber(number, defaults and 2 == 0, defaults and 4 == 0)
