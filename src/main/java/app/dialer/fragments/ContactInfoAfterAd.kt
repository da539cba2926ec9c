package app.dialer.fragments

import app.contacts.model.Contact
import app.contacts.model.RecentCall

/**
 * The action RecentOpenActivityJob hands to AdHelper.showInterstitial as ContactFragment(activity,
 * contact, selectedCall): once the ad is done it opens contact info for the recent call.
 */
@Suppress("FunctionName")
fun ContactFragment(fragment: RecentCallsFragment, contact: Contact?, recentCall: RecentCall): () -> Unit =
    { fragment.openContactInfo(contact, recentCall) }
