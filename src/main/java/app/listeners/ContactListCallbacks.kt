/*
 * Serves as both a FirebaseMessaging success listener and a SideBarView letter listener. owner is
 * cast to FirebaseMessaging in onSuccess and to SelectContactActivity in onLetterSelected, so an
 * instance only works with the callback that matches its owner; the other cast throws
 * ClassCastException. onSuccess can start a topic sync, and a letter touch scrolls the contact
 * list.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSubscriber
import com.selmevo.contacts.dialer.activities.SelectContactActivity
import com.selmevo.contacts.dialer.views.SideBarView

internal class ContactListCallbacks(
    private val owner: Any,
) : SideBarView.OnTouchLetterChangeListener, OnSuccessListener<Any?> {
    /**
     * Does nothing unless auto-init is on and the store still holds a pending topic operation.
     */
    override fun onSuccess(task: Any?) {
        val control = owner as FirebaseMessaging
        val result = task as TopicsSubscriber
        if (control.isAutoInitEnabled) {
            val snapshot = result.store.getNextTopicOperation()
            if (snapshot != null) {
                val ready =
                    synchronized(result) {
                        result.syncScheduledOrRunning
                    }
                // syncScheduledOrRunning is read under the result's lock, and
                // syncWithDelaySecondsInternal(0L) is called only while it is still false.
                if (!ready) {
                    result.syncWithDelaySecondsInternal(0L)
                }
            }
        }
    }

    // SideBarView calls onLetterChanged when a letter is touched.
    override fun onLetterChanged(letter: String?) = onLetterSelected(letter)

    fun onLetterSelected(text: String?) {
        val activity = owner as SelectContactActivity
        // Scroll to the first contact filed under the touched letter
        var targetPosition =
            activity.contacts.indexOfFirst { it.firstChar.equals(text!!, ignoreCase = true) }

        // indexOfFirst returns -1 when no contact matches, which equals RecyclerView.NO_POSITION,
        // so an unmatched letter leaves the list where it is. For example, touching "b" matches a
        // contact whose firstChar is "B", and offset 0 brings that row to the top.
        if (targetPosition != RecyclerView.NO_POSITION) {
            val layoutManager = activity.binding.rvContacts.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(targetPosition, 0)
        }
    }
}
