package app.listeners

import androidx.recyclerview.widget.DiffUtil
import app.contacts.contactDatabase
import app.contacts.list.QuickResponseAdapter
import com.selmevo.contacts.dialer.activities.QuickResponseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

suspend fun QuickResponseActivity.loadQuickResponses() {
    val activity = this
    contactDatabase(context = activity).getAllResponses().collectLatest { list ->
        withContext(Dispatchers.Main) {
            activity.responseAdapter?.let { adapter ->
                val diff = DiffUtil.calculateDiff(QuickResponseAdapter.QuickResponseDiffCallback(adapter.responses, list))
                adapter.responses = list
                diff.dispatchUpdatesTo(adapter)
            }
        }
    }
}
