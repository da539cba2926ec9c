/*
 * Function object that casts target to ContactInfoActivity on each click and passes the row's
 * address to sendEmail; any other target type throws ClassCastException.
 */
package app.callbacks

import app.contacts.model.ContactEmail
import app.contacts.sendEmail
import com.selmevo.contacts.dialer.activities.ContactInfoActivity

/** E-mail row click of ContactInfoActivity (kind 1): writes to the clicked address. */
class EmailClickHandler(val kind: Int, val target: Any) : (ContactEmail) -> Unit {
    override fun invoke(email: ContactEmail) {
        sendEmail(target as ContactInfoActivity, email.email)
    }
}
