package app.listeners

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.selmevo.contacts.dialer.activities.SelectContactActivity
import com.selmevo.contacts.dialer.views.SideBarView
import R5.U_2

/**
 * Each override casts owner to a different type, so a method may only be called on an instance
 * built with the matching owner.
 */
internal class ContactListCallbacks(
    private val owner: Any,
) : SideBarView.OnTouchLetterChangeListener, a4.f_2<Any?>, p5.a_2 {
    override fun a(arg: Bundle?) {
        (owner as n5.a_2).a.a(arg)
    }

    override fun b(task: Any?) {
        val control = owner as FirebaseMessaging
        val result = task as U_2
        if (control.f.a()) {
            val snapshot = result.h.a()
            if (snapshot != null) {
                val ready =
                    synchronized(result) {
                        result.g
                    }
                // g is read under the result's lock, and f(0L) is called only while it is still
                // false.
                if (!ready) {
                    result.f(0L)
                }
            }
        }
    }

    override fun onLetterSelected(text: String?) {
        val activity = owner as SelectContactActivity
        // Scroll to the first contact filed under the touched letter
        var targetPosition =
            activity.contacts.indexOfFirst { V7.i.k(it.firstChar, text!!) }

        if (targetPosition != RecyclerView.NO_POSITION) {
            val layoutManager = activity.binding.rvContacts.layoutManager as LinearLayoutManager
            // Offset 0 places the matched contact at the top of the list.
            layoutManager.scrollToPositionWithOffset(targetPosition, 0)
        }
    }
}
