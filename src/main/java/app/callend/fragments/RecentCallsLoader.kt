/*
 * Reloads the recent call list and shows it in the fragment's RecyclerView. Calls are loaded in
 * the caller's context and stored in fragment.lock. A main-dispatcher block then updates
 * selectedCall, either builds the adapter or diffs the old list against the new one, and scrolls
 * to the top when hasPendingUpdate is set. Every step in that block reads fragment.lock, so it has
 * to be assigned first.
 */
package app.callend.fragments

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.loadRecentCalls
import app.contacts.list.RecentCallsAdapter
import app.listeners.ActionResultHandler
import app.listeners.DatabaseFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RecentCallsLoader(
    private val fragment: CallLogFragment,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** Java's form, with the continuation (null) first. */
    constructor(completion: Continuation<*>?, fragment: CallLogFragment, refresh: Boolean) : this(fragment, refresh)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val calls =
            fragment.mContext.loadRecentCalls()
        // Assigned before switching threads because every step in the Main block reads
        // fragment.lock rather than calls.
        fragment.lock = calls

        withContext(Dispatchers.Main) {
            // Example: the selected call is named "A" and the reloaded first call is named "B", so
            // hasPendingUpdate becomes true and the list scrolls to position 0 below. When either
            // call is null, the flag keeps its old value.
            if (refresh) {
                val updatedRecentCall = fragment.lock.firstOrNull()
                val currentCall = fragment.selectedCall
                if (currentCall != null && updatedRecentCall != null) {
                    fragment.hasPendingUpdate =
                        updatedRecentCall.name != currentCall.name
                }
            }
            // This must follow the comparison above, or selectedCall would be compared with the
            // new list's first call itself.
            fragment.selectedCall = fragment.lock.firstOrNull()

            val currentAdapter = fragment.settings
            // On the first run the adapter is built and attached with a vertical
            // LinearLayoutManager. Later runs keep the same adapter and only swap its data.
            if (currentAdapter == null) {
                fragment.settings = RecentCallsAdapter(
                    fragment.mContext,
                    fragment.lock,
                    true,
                    DatabaseFunction(2, fragment),
                    RecentCallHandler(fragment),
                    ActionResultHandler(1, fragment)
                )

                    fragment.binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(fragment.mContext)
                        adapter = fragment.settings
                    }

            } else {
                // The diff compares the adapter's current list with the new one. calls is replaced
                // before dispatchUpdatesTo, so rebinding rows read the new list.
                val callsDiff = RecentCallsAdapter.CallsDiffCallback(currentAdapter.calls, fragment.lock)
                val diff = DiffUtil.calculateDiff(callsDiff)
                currentAdapter.calls = fragment.lock
                diff.dispatchUpdatesTo(currentAdapter)
            }


            if (fragment.hasPendingUpdate) {
                // Scrolling happens only when there are rows. The flag is cleared either way, so
                // each pending update scrolls at most once.
                if (fragment.lock.isNotEmpty()) {
                    fragment.binding.recyclerView.scrollToPosition(0)
                }
                fragment.hasPendingUpdate = false
            }

        }
    }
}
