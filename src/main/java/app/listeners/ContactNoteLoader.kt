/*
 * Reads a contact's note from the contacts Data table and shows it on the info screen. The query
 * runs on the caller's dispatcher, and the result is stored on myContact before the views are
 * updated on the main thread.
 */
package app.listeners

import android.provider.ContactsContract
import app.ads2.setVisible
import app.contacts.queryCursor
import app.contacts.getNullableStringColumn
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ContactNoteLoader {
    // ContactInfoActivity launches the loader as a coroutine block: launch(block = ContactNoteLoader(this)).
    operator fun invoke(activity: ContactInfoActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { load(activity) }

    suspend fun load(activity: ContactInfoActivity) {
        val contact = activity.myContact
        val selectionArgs = arrayOf(contact.contactId.toString(), "vnd.android.cursor.item/note")
        var notes = ""
        val uri = ContactsContract.Data.CONTENT_URI
        activity.queryCursor(uri, null, "contact_id = ? AND mimetype = ?", selectionArgs) { cursor ->
            notes = cursor.getNullableStringColumn(ContactsContract.CommonDataKinds.Note.NOTE) ?: ""
        }
        contact.note=notes
        withContext(Dispatchers.Main) {
            // An empty note leaves noteHolder and tvNote untouched, so nothing extra appears for a
            // contact without a note.
            if (contact.note.isNotEmpty()) {
                activity.binding.noteHolder.setVisible(true)
                activity.binding.tvNote.text = contact.note
            }
        }
    }
}
