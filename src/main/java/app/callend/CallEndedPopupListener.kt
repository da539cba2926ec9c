/*
 * Function object bound to one CallEndedActivity: each ContactDetail the popup hands it goes
 * straight to openContactDetail, with that activity as the context.
 */
package app.callend

import app.contacts.model.ContactDetail
import app.contacts.openContactDetail
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity

/**
 * A row of the call-ended quick-action popup (the last caller's WhatsApp rows): opens that row in
 * the app that owns it.
 */
class CallEndedPopupListener(private val activity: CallEndedActivity) : (ContactDetail) -> Unit {
    override fun invoke(detail: ContactDetail) {
        openContactDetail(activity, detail)
    }
}
