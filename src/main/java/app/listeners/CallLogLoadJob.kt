/*
 * Builds the entry list on the calling dispatcher and switches to Main only to attach the layout
 * manager and adapter. Without a recent call it returns before querying, and the list is left
 * untouched.
 */
package app.listeners

import android.provider.CallLog
import androidx.recyclerview.widget.LinearLayoutManager
import app.contacts.list.CallLogAdapter
import app.contacts.model.CallLogEntry
import app.contacts.queryCursor
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The block ContactInfoActivity launches on IO when it was opened for a recent call: reads the
 * call log rows of that number (newest first, QuickResponseHandler kind 1 maps each row to a
 * CallLogEntry) and shows them with CallLogAdapter in the call-history list.
 */
class CallLogLoadJob(private val activity: ContactInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recentCall = activity.recentCall ?: return
        val entries = ArrayList<CallLogEntry>()
        // The reader fills entries row by row, so the newest-first query order becomes the list
        // order.
        val rowReader = QuickResponseHandler(1, entries)
        // The selection is an exact string match, so the same number stored in another format is
        // not included.
        activity.queryCursor(
            CallLog.Calls.CONTENT_URI,
            null,
            "${CallLog.Calls.NUMBER} = ?",
            arrayOf(recentCall.number),
            "${CallLog.Calls.DATE} DESC",
        ) { rowReader.invoke(it) }
        // The list is shown only after every row is read. No rows gives an empty adapter.
        withContext(Dispatchers.Main) {
            activity.binding.primaryList.layoutManager = LinearLayoutManager(activity)
            activity.binding.primaryList.adapter = CallLogAdapter(activity, entries)
        }
    }
}
