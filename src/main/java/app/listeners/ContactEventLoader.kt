/*
 * Reads the shown contact's event rows from the contacts data table, collects them with
 * EventReader and adds them to the contact. On the main thread it then shows or hides the event
 * section and attaches a list adapter. Unlike the email and detail loaders, its adapter takes no
 * click handler. ContactEventLoader wraps the call so the activity can launch it.
 */
package app.listeners

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ContactEventAdapter
import app.ads2.setGone
import app.contacts.EventReader
import app.contacts.queryCursor
import app.contacts.model.ContactEvent
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

// loading contact events asynchronously
suspend fun ContactInfoActivity.loadContactEvent() {
    val activity = this
    val events = ArrayList<ContactEvent>()
    // Data.CONTENT_URI holds rows of every kind, so the mimetype clause keeps only event rows for
    // this contact id.
    activity.queryCursor(
        uri = ContactsContract.Data.CONTENT_URI,
        projection = null,
        selection = "contact_id = ? AND mimetype = ?",
        selectionArgs = (arrayOf(
            activity.myContact.contactId.toString(),
            "vnd.android.cursor.item/contact_event"
        )),
        callback = EventReader(activity, events)
    )
    activity.myContact.myEvents.addAll(events)

    withContext(Dispatchers.Main) {
        val contactEventIsEmpty = activity.myContact.myEvents.isEmpty()

        // An empty list hides the section and leaves the list view without a new adapter.
        activity.binding.contactEventLayout.setGone(contactEventIsEmpty)

        if (!contactEventIsEmpty) {
            activity.binding.contactEventList.apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = ContactEventAdapter(adList = activity.myContact.myEvents)
            }
        }
    }
}

/** The block ContactInfoActivity launches to run loadContactEvent. */
class ContactEventLoader(private val activity: ContactInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadContactEvent()
}
