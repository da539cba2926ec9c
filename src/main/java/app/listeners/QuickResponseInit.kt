/*
 * Keeps the quick response list in step with the database. Each list the database flow emits is
 * diffed against the adapter's current responses on the main thread and dispatched as item
 * changes. QuickResponseInit wraps this for launching, and its completion argument is not stored.
 */
package app.listeners

import androidx.recyclerview.widget.DiffUtil
import app.contacts.contactDatabase
import app.contacts.list.QuickResponseAdapter
import com.selmevo.contacts.dialer.activities.QuickResponseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun QuickResponseActivity.loadQuickResponses() {
    val activity = this
    // collectLatest cancels the handling of an older list when a newer one arrives, so this call
    // suspends for as long as the flow keeps emitting.
    contactDatabase(context = activity).getAllResponses().collectLatest { list ->
        withContext(Dispatchers.Main) {
            // While the adapter is still null, an emitted list is skipped rather than kept for
            // later.
            activity.responseAdapter?.let { adapter ->
                val diff = DiffUtil.calculateDiff(QuickResponseAdapter.QuickResponseDiffCallback(adapter.responses, list))
                // The diff is computed against the old list, then the new list is stored before
                // dispatching, so the adapter reports the new contents when the change
                // notifications arrive.
                adapter.responses = list
                diff.dispatchUpdatesTo(adapter)
            }
        }
    }
}

/** Java launches this with a null continuation; it runs loadQuickResponses for the activity. */
class QuickResponseInit(private val activity: QuickResponseActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadQuickResponses()
}
