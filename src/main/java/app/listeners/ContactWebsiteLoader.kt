/*
 * Loads a contact's website rows from the contacts Data table and shows them in rvWebsites, in the
 * same steps as the relation loader. WebsiteReader fills a local list during the query, that list
 * is appended to myContact.myWebsites, and the views are updated on the main thread.
 */
package app.listeners

import adapters.WebsiteAdapter
import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.setGone
import app.contacts.queryCursor
import app.contacts.WebsiteReader
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ContactWebsiteLoader {
    // ContactInfoActivity launches the loader as a coroutine block: launch(block = ContactWebsiteLoader(this)).
    operator fun invoke(activity: ContactInfoActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { load(activity) }

    suspend fun load(activity: ContactInfoActivity) {
        val contact = activity.myContact
        val selectionArgs = arrayOf(contact.contactId.toString(), "vnd.android.cursor.item/website")
        val websits = ArrayList<app.contacts.model.ContactWebsite>()
        val uri = ContactsContract.Data.CONTENT_URI
        activity.queryCursor(
            uri,
            null,
            "contact_id = ? AND mimetype = ?",
            selectionArgs,
            callback = WebsiteReader(activity, websits),
        )
        // Appends instead of replacing, so each load adds its rows to what myWebsites already
        // holds.
        contact.myWebsites.addAll(websits)

        withContext(Dispatchers.Main) {
            if (contact.myWebsites.isNotEmpty()) {
                activity.binding.websitesHolder.setGone(false)
                // The adapter gets myWebsites itself plus an AnalyticsLogFunction built from the
                // activity and 1. With no websites, setGone(true) is applied to websitesHolder
                // instead.
                val sitesAdapter = WebsiteAdapter(contact.myWebsites, AnalyticsLogFunction(activity, 1))
                val websiteLayoutManager = LinearLayoutManager(activity)
                activity.binding.rvWebsites.layoutManager = websiteLayoutManager
                activity.binding.rvWebsites.adapter = sitesAdapter
            } else {
                activity.binding.websitesHolder.setGone(true)
            }
        }
    }
}
