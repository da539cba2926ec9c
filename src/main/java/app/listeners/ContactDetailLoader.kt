/*
 * Loads extra details for the shown contact off the main thread, then switches to the main thread
 * to update the screen. If no details were found, the detail section is hidden; otherwise its list
 * is filled through an adapter that reads the contact's own list. ContactDetailLoader wraps the
 * call as a suspend block so the activity can launch it in a coroutine scope.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ContactDetailAdapter
import app.ads2.logMessage
import app.ads2.setGone
import app.contacts.getWhatsAppDetails
import com.google.gson.Gson
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

// loading contact detail asynchronously
suspend fun ContactInfoActivity.loadContactDetail() {
    val activity = this
    // Results are appended to the contact's existing list, so any entries already there stay and
    // are shown too.
    activity.myContact.myDetails.addAll(getWhatsAppDetails(activity, activity.myContact.contactId))
    withContext(Dispatchers.Main) {
        // The list is serialised to JSON only for the log line below.
        val jsonArrayContacts = Gson().toJson(activity.myContact.myDetails)

        logMessage("getContactDetail: $jsonArrayContacts")

        val contactInfoIsEmpty = activity.myContact.myDetails.isEmpty()

        // The section's visibility follows the empty check, and the list view gets an adapter only
        // when there is something to show.
        activity.binding.contactDetailLayout.setGone(contactInfoIsEmpty)

        if (!contactInfoIsEmpty) {
            ContactDetailAdapter(adList = activity.myContact.myDetails, onClick = DetailClickHandler(1, activity)).apply detailAdapter@{
                activity.binding.contactDetailList.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = this@detailAdapter
                }
            }
        }
    }
}

/** The block ContactInfoActivity launches to run loadContactDetail. */
class ContactDetailLoader(private val activity: ContactInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadContactDetail()
}
