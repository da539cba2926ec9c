package app.callnotify

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import app.contacts.getNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks new missed calls in the call log as read, then dismisses the
 * missed-call notification on the main thread.
 */
internal suspend fun clearMissedCallsCoroutine(context: Context) {
    val values =
        ContentValues().apply {
            put("new", 0)
            put("is_read", 1)
        }

    // Any failure, such as missing call-log permission, is ignored so the notification below is
    // still dismissed.
    try {
        context.contentResolver.update(
            CallLog.Calls.CONTENT_URI,
            values,
            "new = ? AND type = ?",
            arrayOf("1", CallLog.Calls.MISSED_TYPE.toString()),
        )
    } catch (_: Exception) {
    }
    withContext(Dispatchers.Main) {
        // This id must match the one the missed-call notification was posted with.
        context.getNotificationManager().cancel(1)
    }
}

/** The clearing as a job: run() marks the missed calls read and dismisses the notification. */
class ClearMissedCallsCoroutine(private val context: Context) {
    suspend fun run() = clearMissedCallsCoroutine(context)
}
