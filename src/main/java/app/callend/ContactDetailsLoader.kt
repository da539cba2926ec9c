/*
 * Resolves the lookup key with getContactByLookupKey, fetches the WhatsApp rows by contact id,
 * then swaps them into popupActions.
 */
package app.callend

import app.contacts.getContactByLookupKey
import app.contacts.getWhatsAppDetails
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the last caller's contact by its lookup key and fills the screen's popup actions with
 * the contact's WhatsApp rows. Runs on IO; the list is changed on Main.
 */
suspend fun loadContactDetails(activity: CallEndedActivity, lookupKey: String) {
    // When no contact matches the key, the function returns before the Main switch, so
    // popupActions keeps its old rows.
    val contact = activity.getContactByLookupKey(lookupKey) ?: return
    val details = getWhatsAppDetails(activity, contact.contactId)
    withContext(Dispatchers.Main) {
        activity.popupActions.clear()
        activity.popupActions.addAll(details)
    }
}
