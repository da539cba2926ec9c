/*
 * Reloads the starred contacts and applies the changes to the existing favorites adapter through
 * DiffUtil, while also toggling the empty message. If no adapter has been created yet, only the
 * empty message changes.
 */
package app.dialer.fragments

import androidx.recyclerview.widget.DiffUtil
import app.ads2.setGone
import app.contacts.getStarredContacts
import app.contacts.list.ContactsAdapter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun FavoriteFragment.updateFavorites() {

    val contacts = mContext.getStarredContacts()
    withContext(Dispatchers.Main) {

        binding.emptyMessage.setGone(contacts.isNotEmpty())

        favoriteAdapter?.apply {

            // The diff compares the adapter's current list with the fresh one before the swap. The
            // updates are then dispatched after the swap, so the animations match the new data.
            val result = DiffUtil.calculateDiff(

                ContactsAdapter2.ContactsDiffCallback(this.contacts, contacts)
            )

            this.contacts = contacts
            result.dispatchUpdatesTo(this)

        }
    }

}

/** Java launches this with a null continuation when the contacts change; it runs updateFavorites. */
class FavoriteUpdateCoroutine(private val fragment: FavoriteFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.updateFavorites()
}
