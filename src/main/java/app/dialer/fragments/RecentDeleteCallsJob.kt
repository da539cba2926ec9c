/*
 * Deletes the call-log entries currently held in the fragment's pendingState.
 */
package app.dialer.fragments

import app.contacts.deleteCallLogs

object RecentDeleteCallsJob {
    suspend fun run(activity: RecentCallsFragment) {
        activity.mContext.deleteCallLogs(activity.pendingState)
    }
}
