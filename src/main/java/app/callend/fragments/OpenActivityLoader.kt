package app.callend.fragments

import android.content.Intent
import app.contacts.DialerUtils
import app.contacts.model.RecentCall
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenActivityLoader(
    private val contactNumber: String?,
    private val fragment: CallLogFragment,
    private val recentCall: RecentCall
) {
    suspend operator fun invoke() {
        // A null contactNumber skips the lookup and leaves appContact null.
        val appContact = contactNumber?.let {
            DialerUtils.findContactByLookupKey(fragment.mContext, it)
        }
        // The lookup result is used on Main, where the ContactInfoActivity intent is built and
        // started.
        withContext(Dispatchers.Main) {
            val context = fragment.mContext
            Intent(context, ContactInfoActivity::class.java).apply {
                putExtra("recent_call", recentCall)
                putExtra("app_contact", appContact)
                context.startActivity(this)
            }

        }
    }

}
