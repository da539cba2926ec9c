/*
 * Reloads the recent-calls list into the fragment, all calls or only missed ones when the filter
 * is "missed". The result is stored in pendingState, and the list UI is then updated on Main. The
 * first run creates the adapter. Later runs hand the adapter a DiffUtil result, so only the
 * changed rows are updated. The fragment's selectedCall, showClearButton and pendingState are read
 * and written here, so this job's order of updates matters to the fragment's other handlers.
 */
package app.dialer.fragments

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.list.RecentCallsAdapter
import app.ads2.setGoneIf
import app.contacts.loadRecentCalls
import app.contacts.isDefaultDialer
import app.contacts.hasCallLogPermissions
import app.listeners.ActionFunction
import app.listeners.ContactInfoClickFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RecentInitJob(
    completion: Continuation<*>?,
    private val fragment: RecentCallsFragment,
    private val avoidComparing: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** Java launches this as new RecentInitJob(null, fragment, avoidComparing). */
    override suspend fun invoke(scope: CoroutineScope) = run(fragment, avoidComparing)

    suspend fun run(activity: RecentCallsFragment, avoidComparing: Boolean) {

        val showOnlyMissed = activity.filter == "missed"
        activity.pendingState =
            activity.mContext.loadRecentCalls(showOnlyMissed)
        withContext(Dispatchers.Main) {
            // When a previous selection exists, showClearButton becomes true if the newest call's
            // name differs from it. For example, a new call from another person sets it, and the
            // list is then scrolled to the top below.
            if (avoidComparing) {
                val firstNewCall = activity.pendingState.firstOrNull()
                if (firstNewCall != null && activity.selectedCall != null) {
                    activity.showClearButton =
                        firstNewCall.name != activity.selectedCall?.name
                }
            }

            // The selection is reset to the newest call, or to null when the list is empty.
            activity.selectedCall = activity.pendingState.firstOrNull()
            // The empty placeholder can show only when the app is the default dialer and has
            // call-log permission. Otherwise it stays hidden even for an empty list.
            if (activity.mContext.isDefaultDialer() && activity.mContext.hasCallLogPermissions()
            ) {
                setGoneIf(activity.binding.emptyPlaceholder, activity.pendingState.isNotEmpty())
            } else {
                setGoneIf(activity.binding.emptyPlaceholder, true)
            }
            if (activity.pendingState.isEmpty()) {
                activity.updateClearState(true)
            }

            activity.binding.loadingView.hide()

            // The adapter is created only once. It is built with the click handlers, and the
            // list's layout manager is attached at the same time.
            if (activity.adapter == null) {

                activity.adapter = RecentCallsAdapter(
                    activity.mContext,
                    activity.pendingState, false,
                    CallSelectionHandler(activity),
                    ContactInfoClickFunction(1, activity),
                    ActionFunction(2, activity)

                )

                with(activity.binding.recentCallsList) {
                    layoutManager = LinearLayoutManager(activity.mContext)
                    adapter = activity.adapter
                }

            } else {
                // Apply only the changes between the old and the new call list
                val callsDiffCallback =
                    RecentCallsAdapter.CallsDiffCallback(activity.adapter!!.calls, activity.pendingState)
                // The diff is computed against the adapter's old list before calls is replaced,
                // and dispatched after, so the rebinding rows read the new data.
                val diffResult = DiffUtil.calculateDiff(callsDiffCallback)
                activity.adapter!!.calls = activity.pendingState
                diffResult.dispatchUpdatesTo(activity.adapter!!)
            }
            // The scroll happens once per trigger: the flag is cleared even when the list is empty
            // and no scroll is made.
            if (activity.showClearButton) {
                if (activity.pendingState.isNotEmpty()){
                    activity.binding.recentCallsList.scrollToPosition(0) }
                activity.showClearButton = false
            }
        }

    }
}
