package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ContactDetailAdapter
import app.ads2.logMessage
import app.ads2.setGone
import app.contacts.getWhatsAppPhoneContacts
import com.google.gson.Gson
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// loading contact detail asynchronously
suspend fun ContactInfoActivity.loadContactDetail() {
    val activity = this
    // This appends to the existing details on the caller's dispatcher, so calling it twice shows
    // every detail twice.
    activity.myContact.myDetails.addAll(getWhatsAppPhoneContacts(activity, activity.myContact.contactId))
    withContext(Dispatchers.Main) {
        val jsonArrayContacts = Gson().toJson(activity.myContact.myDetails)

        logMessage(log = "getContactDetail: $jsonArrayContacts")

        val contactInfoIsEmpty = activity.myContact.myDetails.isEmpty()

        // The section is hidden when there are no details, and then no adapter is attached to the
        // list.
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
