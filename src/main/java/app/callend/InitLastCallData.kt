/*
 * Fills the call-ended screen with the first of the loaded recent calls when invoked as a suspend
 * block. The calls are loaded on the caller's dispatcher, and then every view update happens on
 * the main dispatcher. An empty result closes the activity instead. The call's data drives the
 * photo, status line, name, location and four button listeners. A separate IO coroutine loads
 * contact details when the call has a lookup key.
 */
package app.callend

import android.provider.CallLog

import app.contacts.formatDuration
import app.contacts.getCallTypeLabel
import app.contacts.getNumberLocation
import app.contacts.isMissedCallType
import app.contacts.loadRecentCalls

import app.contacts.list.CallEndedClickListener
import app.contacts.list.CallEndedMenuClickListener
import app.contacts.list.QuickActionClickListener

import app.listeners.ActionClickListener

import com.facebook.imagepipeline.request.ImageRequest

import app.util.getDefaultCountryIso

import app.views.beGoneIf

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class InitLastCallData(private val activity: CallEndedActivity, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // This runs before the switch to Main, so the load happens on whatever dispatcher invoked
        // this block.
        val calls = activity.loadRecentCalls(filterType = 1)
        withContext(Dispatchers.Main){
            if (calls.isEmpty()) {
                activity.finish()
            } else {
                val call = calls[0]
                val photoUri = call.photoUri
                val lookupKey = call.lookupKey
                val number = call.number
                val name = call.name
                val callType = call.callType

                // Update UI
                if (photoUri.isNotEmpty()) {
                    // The image is set only for a non-empty URI; otherwise the view keeps whatever
                    // it already showed.
                    activity.binding.contactImage.setImageRequest(
                        ImageRequest.fromUri(
                            call.photoUri
                        )
                    )
                }

                val callTypeLabel = activity.getCallTypeLabel(callType)
                val isMissed = isMissedCallType(callType)
                // A suffix is added only for calls that were neither missed nor rejected and have
                // a non-zero duration. An outgoing 65-second call shows the label, then " - " and
                // formatDuration(65). A missed call shows the label alone.
                val duration = if (!isMissed && callType != CallLog.Calls.REJECTED_TYPE && call.duration != 0)
                    " - ${activity.formatDuration(call.duration.toLong())}"
                else ""
                activity.binding.callStatus.text = "$callTypeLabel$duration"

                // An empty name falls back to the number.
                activity.binding.contactName.text = name.ifEmpty { number }
                // Location is looked up only for incoming, missed or rejected calls without a
                // saved name. Other calls get an empty string, which hides the view.
                val callLocation = if ((callType == CallLog.Calls.INCOMING_TYPE ||
                            isMissedCallType(callType) ||
                            callType == CallLog.Calls.REJECTED_TYPE) && !call.hasName
                ) {
                    number.getNumberLocation(getDefaultCountryIso())
                } else ""
                activity.binding.contactLocation.beGoneIf(callLocation.isBlank())
                activity.binding.contactLocation.text = callLocation

                // Each button gets its own listener built from the activity, this call and the
                // value 1.
                activity.binding.actionButton.setOnClickListener(
                    ActionClickListener(
                        activity,
                        1,
                        call
                    )
                )
                activity.binding.callEndedButton.setOnClickListener(
                    CallEndedClickListener(
                        activity,
                        call,
                        1
                    )
                )
                activity.binding.menuButton.setOnClickListener(
                    CallEndedMenuClickListener(
                        activity,
                        call,
                        1
                    )
                )

                activity.binding.quickActionButton.setOnClickListener(
                    QuickActionClickListener(
                        activity,
                        call,
                        1
                    )
                )

                if (lookupKey.isNotEmpty()) {
                    // Details load in a new IO scope, separate from the scope this block was
                    // invoked with, and only when a lookup key exists.
                    CoroutineScope(Dispatchers.IO).launch { loadContactDetails(activity, lookupKey) }
                }
            }

        }

    }
}
