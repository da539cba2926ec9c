/*
 * Handles the favourite button: reads the starred flag, writes its opposite, then redraws the
 * label.
 */
package listeners

import android.view.View
import app.contacts.isContactStarred
import app.contacts.setContactStarred
import com.selmevo.contacts.dialer.activities.ContactInfoActivity

/**
 * Flips the contact's starred flag and refreshes the favourite label. Runs on the main thread,
 * like updateStatusLabel.
 */
class FavouriteClickListener(private val type: Int, private val activity: ContactInfoActivity) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // myContact must be loaded before a click, since its contactId keys both the read and the
        // write.
        val contactId = activity.myContact.contactId
        activity.setContactStarred(contactId, !isContactStarred(activity, contactId))
        activity.updateStatusLabel()
    }
}
