/*
 * Opens the contact details screen for one call-log entry. It first looks up the contact by
 * contactNumber in the caller's coroutine context, then switches to the main dispatcher to start
 * ContactInfoActivity with the recent call and the found contact as extras. The class is itself a
 * suspend function of CoroutineScope, so an instance can be passed wherever such a block is
 * expected.
 */
package app.callend.fragments

import android.content.Intent
import app.contacts.findContactByLookupKey
import app.contacts.model.RecentCall
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class OpenActivityLoader(
    private val contactNumber: String?,
    private val fragment: CallLogFragment,
    private val recentCall: RecentCall
) : suspend (CoroutineScope) -> Unit {
    /** Java's form, with the continuation (null) last. */
    constructor(contactNumber: String?, fragment: CallLogFragment, recentCall: RecentCall, completion: Continuation<*>?) : this(contactNumber, fragment, recentCall)

    /**
     * The scope is ignored; all work happens in the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // A null contactNumber skips the lookup, so the "app_contact" extra is put as null.
        val appContact = contactNumber?.let {
            findContactByLookupKey(fragment.mContext, it)
        }
        // Only the activity start runs on Main; the lookup above stays on the caller's dispatcher.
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
