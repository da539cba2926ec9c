/*
 * run counts matching call-log rows on the caller's dispatcher, keeping only the count, then moves
 * to Main to change the bottom-navigation badge. The selection requires both the new flag and the
 * missed type. The cursor is closed by use, and a null cursor also counts as zero.
 */
package app.listeners

import android.provider.CallLog
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Counts the new missed calls in the call log (the rows ClearMissedCallsCoroutine marks read) and
 * shows the count as a badge on the Recents tab, or removes the badge when there are none.
 */
class BadgeUpdateJob(private val activity: MainActivity) {
    suspend fun run() {
        // A failed query (no call-log access) counts as no missed calls.
        val count = try {
            activity.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                arrayOf(CallLog.Calls._ID),
                "new = ? AND type = ?",
                arrayOf("1", CallLog.Calls.MISSED_TYPE.toString()),
                null,
            )?.use { it.count } ?: 0
        } catch (_: Exception) {
            0
        }
        // The badge is a view, so it is changed on the main thread.
        withContext(Dispatchers.Main) {
            val nav = activity.binding.bottomNav
            if (count > 0) {
                // Three matching rows show 3. With zero rows the badge is removed rather than
                // showing 0.
                nav.getOrCreateBadge(R.id.recent_call).number = count
            } else {
                nav.removeBadge(R.id.recent_call)
            }
        }
    }
}
