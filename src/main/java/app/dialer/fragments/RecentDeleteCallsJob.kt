package app.dialer.fragments

import app.contacts.DialerUtils

object RecentDeleteCallsJob {
    suspend fun run(activity: RecentFragment) {
        // Deletes every entry in the last loaded list, so the active filter limits what is
        // removed.
        DialerUtils.deleteCallLogs(activity.mContext, activity.pendingState)
    }
}
