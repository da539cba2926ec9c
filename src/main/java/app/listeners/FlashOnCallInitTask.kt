/*
 * Keeps the flash-on-call screen's list in step with the database. Each list emitted by the flash
 * contacts flow is diffed on the main thread against the list the adapter holds, then swapped in,
 * so only changed rows are redrawn. collectLatest cancels work on an older list when a newer one
 * arrives.
 */
package app.listeners

import androidx.recyclerview.widget.DiffUtil
import app.contacts.getContactDatabase
import app.contacts.list.FlashContactsAdapter
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FlashOnCallInitTask(private val activity: FlashOnCallActivity, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    /** Java launches this as new FlashOnCallInitTask(activity, null) on the IO dispatcher. */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        activity.getContactDatabase().getFlashContactsFlow().collectLatest { flashContacts ->
            withContext(Dispatchers.Main) {
                val adapter = activity.flashContactsAdapter
                // Lists that arrive before the activity has set its adapter are dropped, not
                // queued.
                if (adapter != null) {
                    val diffResult = DiffUtil.calculateDiff(
                        FlashContactsAdapter.DiffCallback(adapter.flashContacts, flashContacts)
                    )
                    // The diff was computed from the old list, and the new list must be stored
                    // before the updates are dispatched, or the adapter would report item counts
                    // for the stale list.
                    adapter.flashContacts = flashContacts
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
        }
    }
}
