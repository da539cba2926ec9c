/*
 * Saves a new quick response typed in a dialog, then closes the dialog on the main thread.
 * ResponseSaver carries the activity, message and dialog so the save can be launched as a suspend
 * block.
 */
package app.listeners

import androidx.appcompat.app.AppCompatDialog
import app.contacts.contactDatabase
import app.contacts.model.QuickResponse
import com.selmevo.contacts.dialer.activities.QuickResponseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun QuickResponseActivity.saveResponse(message: String, dialog: AppCompatDialog) {
    val activity = this
    val quickresponse = QuickResponse(null, message, false)

    contactDatabase(context = activity).insert(quickresponse)
    // The dialog is dismissed only after insert returns; if the insert throws, this step is not
    // reached and the dialog stays open.
    withContext(Dispatchers.Main) {
        dialog.dismiss()
    }
}

/** Java launches this with a null continuation; it saves the message and closes the dialog. */
class ResponseSaver(
    private val activity: QuickResponseActivity,
    private val message: String,
    private val dialog: AppCompatDialog,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is accepted but not stored.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.saveResponse(message, dialog)
}
