/*
 * Opens contact details for a tapped recent call. The contact is looked up first, using the number
 * as the lookup key. Then, on Main, a remote-config value and an analytics check decide whether an
 * interstitial is shown first. In that case the contact screen is opened through AdHelper with a
 * ContactFragment. In all other cases openContactInfo is called directly.
 */
package app.dialer.fragments

import interstitial.AdHelper
import app.analytics.AnalyticsTask
import config.RemoteConfig
import app.contacts.findContactByLookupKey
import app.contacts.model.RecentCall
import app.listeners.ResetClickCountAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RecentOpenActivityJob(
    private val number: String?,
    private val fragment: RecentCallsFragment,
    private val selectedCall: RecentCall,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /** Java launches this as new RecentOpenActivityJob(number, fragment, call, null). */
    override suspend fun invoke(scope: CoroutineScope) = run(number, fragment, selectedCall)

    suspend fun run(number: String?, activity: RecentCallsFragment, selectedCall: RecentCall) {

        // A null number skips the lookup and passes a null contact on.
        val contact = number?.let {
            findContactByLookupKey(
                context = activity.mContext,
                lookupKey = it,
            )
        }

        withContext(Dispatchers.Main) {

            // The interstitial path is taken only when "contactInfoInt" equals "click", ignoring
            // case. Any other value, including an empty one, opens the contact directly.
            if (RemoteConfig.instance.getString("contactInfoInt").equals(
                    "click",
                    ignoreCase = true
                )
            ) {

                if (AnalyticsTask.shouldShowContactInfo(activity.mContext)) {

                    // Passes the permission result, a click-count reset action and the
                    // ContactFragment holding the contact and call, with the fixed argument 4.
                    AdHelper.showInterstitial(
                        activity.mContext,
                        activity.requestedPermission(),
                        ResetClickCountAction(1, activity),
                        ContactFragment(activity,

                            contact,
                            selectedCall,

                        ),
                        4
                    )

                } else {
                    activity.openContactInfo(
                        contact,
                        selectedCall
                    )
                }

            } else {
                activity.openContactInfo(
                    contact,
                    selectedCall
                )
            }
        }

    }
}
