/*
 * Loads the starred contacts and, on the main thread, hides the progress bar, shows either the
 * list or the empty message, and installs a newly built adapter. The adapter's click, favorite and
 * info handlers are wired to this fragment. Each call replaces the adapter outright.
 */
package app.dialer.fragments

import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.setGone
import app.ads2.setVisible
import app.contacts.getStarredContacts
import app.contacts.list.ContactsAdapter2
import app.listeners.ContactEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun FavoriteFragment.initFavorites() {

    // The query runs before switching to the main thread.
    val contacts = mContext.getStarredContacts()

    withContext(Dispatchers.Main) {

        binding.progressBar.hide()

        // show contact list
        if (!contacts.isEmpty()) {
            // The list is only made visible here, never hidden, so with no favorites it keeps
            // whatever visibility it had.
            binding.recyclerView.setVisible(true)
        }

        binding.emptyMessage.setGone(contacts.isNotEmpty())

        favoriteAdapter = ContactsAdapter2(
            mContext, contacts,
            ContactEventListener(fragment = this@initFavorites),
            FavoriteContactHandler(this@initFavorites),
            ContactInfoOpener(this@initFavorites)
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = favoriteAdapter
        }

    }
}

/** Java launches this with a null continuation; it runs initFavorites for the fragment. */
class FavoriteInitCoroutine(private val fragment: FavoriteFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.initFavorites()
}
