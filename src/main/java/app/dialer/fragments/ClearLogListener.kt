/*
 * Starts the deletion in a new coroutine on the IO dispatcher and returns at once, so the dialog
 * click never waits for it.
 */
package app.dialer.fragments

import android.content.DialogInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Positive button of the "clear call log" dialog (MultiClickListener(4)): deletes every entry the
 * list shows, through RecentDeleteCallsJob, off the main thread. The call-log observer reloads the
 * list afterwards.
 */
class ClearLogListener(private val fragment: RecentCallsFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The scope is made for each click and is not tied to the fragment's lifecycle, so the job
        // runs to its end even after the fragment goes away.
        CoroutineScope(Dispatchers.IO).launch {
            RecentDeleteCallsJob.run(fragment)
        }
    }
}
