/*
 * Reads the quick messages from the contact database on the caller's dispatcher, then builds and
 * shows a list dialog of them on the main thread.
 */
package app.listeners

import app.contacts.getContactDatabase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selmevo.contacts.dialer.activities.CallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CallMessageDialogTask(private val activity: CallActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /** Java launches this with a null continuation. */
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val fast = activity.getContactDatabase().getQuickMessages()
        // Each row of the dialog lines up with the same index in this array, so
        // QuickMessageClickListener gets the same array to look up the tapped text.
        val quickMessages = fast.map { it.message }.toTypedArray()
        withContext(Dispatchers.Main) {
            activity.remindDialog = MaterialAlertDialogBuilder(activity)
                    .setItems(quickMessages, QuickMessageClickListener(activity, quickMessages))
                    .create()
            activity.remindDialog?.show()
        }
    }
}
