/*
 * Two entry points share one target field. handleEvent casts it to FlashOnCallActivity and invoke
 * casts it to FavoriteFragment, so each works only for the kind its constructor set; neither
 * checks kind itself.
 */
package app.listeners

import android.provider.ContactsContract
import app.contacts.callNumber
import app.contacts.forEachCursorRow
import app.contacts.getStringColumn
import app.contacts.model.Contact
import app.contacts.model.FlashContact
import app.dialer.fragments.FavoriteFragment
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity
import com.selmevo.contacts.dialer.activities.SaveClickCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Row listener of two lists. Kind 0 (FlashContactsAdapter, target FlashOnCallActivity): removes the
 * clicked flash contact from the database. Kind 1 (ContactsAdapter2 in favourites, target
 * FavoriteFragment): calls the clicked contact's first number.
 */
class ContactEventListener(val kind: Int, val target: Any) : (Contact) -> Unit {

    /**
     * Shortcut for the favourites case: kind 1 with the fragment as target.
     */
    constructor(fragment: FavoriteFragment) : this(1, fragment)

    fun handleEvent(flashContact: FlashContact) {
        val activity = target as FlashOnCallActivity
        // A new IO scope is made for each event and is tied to no lifecycle, so the removal runs
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            SaveClickCount(activity, flashContact, null).invokeSuspend(Unit)
        }
    }

    override fun invoke(contact: Contact) {
        val context = (target as FavoriteFragment).mContext
        // Keeps the first phone row's number and skips later rows, so a contact with several
        // numbers is called on the first.
        var number: String? = null
        // The favourites list holds no numbers, so the contact's numbers are read by its id.
        context.forEachCursorRow(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
            arrayOf(contact.contactId.toString()),
        ) { cursor ->
            if (number == null) number = cursor.getStringColumn(ContactsContract.CommonDataKinds.Phone.NUMBER)
        }
        // With no phone row, number stays null and no call is placed.
        number?.let { context.callNumber(it) }
    }
}
