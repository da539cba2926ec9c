/*
 * Loads a contact's relation rows from the contacts Data table into myContact.myRelations. Then,
 * on the main thread, it either fills rvRelations or applies setGone(true) to relationsHolder.
 * RelationReader receives the query rows and fills a local list, which is copied into the contact
 * only after the query call returns.
 */
package app.listeners

import adapters.RelationAdapter
import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.setGone
import app.contacts.queryCursor
import app.contacts.RelationReader
import app.contacts.model.Relation
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ContactRelationLoader {
    // ContactInfoActivity launches the loader as a coroutine block: launch(block = ContactRelationLoader(this)).
    operator fun invoke(activity: ContactInfoActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { load(activity) }

    suspend fun load(activity: ContactInfoActivity) {
        val contact = activity.myContact
        val selectionArgs = arrayOf(contact.contactId.toString(), "vnd.android.cursor.item/relation")
        val pojos = ArrayList<Relation>()
        val uri = ContactsContract.Data.CONTENT_URI
        activity.queryCursor(
            uri,
            null,
            "contact_id = ? AND mimetype = ?",
            selectionArgs,
            callback = RelationReader(activity, pojos),
        )
        // addAll appends, so each call adds its rows to whatever myRelations already holds instead
        // of replacing it.
        contact.myRelations.addAll(pojos)

        withContext(Dispatchers.Main) {
            if (contact.myRelations.isNotEmpty()) {
                activity.binding.relationsHolder.setGone(false)
                // A new LinearLayoutManager and RelationAdapter are set each time the list is
                // non-empty. The adapter is given myRelations itself, not a copy.
                activity.binding.rvRelations.layoutManager = LinearLayoutManager(activity)
                activity.binding.rvRelations.adapter = RelationAdapter(contact.myRelations)
            } else {
                activity.binding.relationsHolder.setGone(true)
            }
        }
    }
}
