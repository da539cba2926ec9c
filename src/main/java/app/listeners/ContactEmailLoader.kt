/*
 * Queries the contacts provider for the email rows of the shown contact, collecting them through
 * EmailReader into a local list before adding them to the contact. It then switches to the main
 * thread to update the screen. The activity's action buttons are enabled only when at least one
 * email exists, and the email section is either shown with a list or hidden. ContactEmailLoader
 * lets the activity launch this as a suspend block.
 */
package app.listeners

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ContactEmailAdapter
import app.ads2.setGone
import app.ads2.setVisible
import app.callbacks.EmailClickHandler
import app.contacts.EmailReader
import app.contacts.queryCursor
import app.contacts.model.ContactEmail
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

// loading contact email asynchronously
suspend fun ContactInfoActivity.loadContactEmail() {
    val activity = this
    val emails = ArrayList<ContactEmail>()
    // The single ? placeholder is bound to the contact id as a string, and a null projection asks
    // for every column.
    activity.queryCursor(
        uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        projection = null,
        selection = "contact_id = ?",
        selectionArgs = (arrayOf(activity.myContact.contactId.toString())),
        callback = EmailReader(activity, emails)
    )
    // Emails gather in a local list first and are added to the contact in one step after the query
    // returns.
    activity.myContact.myEmails.addAll(emails)

    withContext(Dispatchers.Main) {
        val contactEmailIsEmpty = activity.myContact.myEmails.isEmpty()

        // Example: with zero emails, enabled is false, so the buttons are disabled and the else
        // branch hides the section.
        activity.updateActionButtons(enabled = !contactEmailIsEmpty)

        if (!contactEmailIsEmpty) {
            activity.binding.contactEmailLayout.setVisible(true)
            ContactEmailAdapter(adList = activity.myContact.myEmails, onClick = EmailClickHandler(1, activity)).apply emailAdapter@{
                activity.binding.contactEmailList.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = this@emailAdapter
                }
            }
        } else {
            activity.binding.contactEmailLayout.setGone(true)
        }
    }
}

/** The block ContactInfoActivity launches to run loadContactEmail. */
class ContactEmailLoader(private val activity: ContactInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadContactEmail()
}
