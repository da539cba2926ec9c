/*
 * Handles clicks on contact-detail rows.
 */
package app.listeners

import app.contacts.model.ContactDetail
import app.contacts.openContactDetail
import com.selmevo.contacts.dialer.activities.ContactInfoActivity

/**
 * Click on a contact-detail row of ContactInfoActivity (kind 1): opens that detail (e.g. a
 * messenger entry of the contact) in its app.
 */
class DetailClickHandler(private val kind: Int, private val activity: ContactInfoActivity) : (ContactDetail) -> Unit {
    /**
     * The kind field is not read; every detail goes to openContactDetail with the activity as its
     * context.
     */
    override fun invoke(detail: ContactDetail) {
        openContactDetail(activity, detail)
    }
}
