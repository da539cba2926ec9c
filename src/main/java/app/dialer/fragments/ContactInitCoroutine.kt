/*
 * Loads the phone contacts that match the fragment's search query, then refreshes the contact
 * screen on the main thread. That refresh covers the progress bar, the empty message, the search
 * hint with the count, the search listener and the list itself. The first run builds the adapter
 * and the section decoration. Later runs diff the adapter's old list against the new one and
 * dispatch only the changes. The decoration is attached while the query is blank and removed while
 * it is not, and the isLoaded flag tracks whether it is currently attached.
 */
package app.dialer.fragments

import com.selmevo.contacts.dialer.R
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.getStringRes
import app.ads2.isBlank
import app.ads2.setGone
import app.ads2.setVisible
import app.ads2.showViews
import app.contacts.searchPhoneContacts
import app.contacts.list.AlphabetIndexedContactAdapter
import app.decoration.ContactItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ContactFragment.initContacts() {
    // A new list is needed rather than clearing the old one. The adapter holds the previous list
    // by reference after the swap below, so reusing it would make the diff compare a list with
    // itself.
    contacts = ArrayList()
    contacts.addAll(mContext.searchPhoneContacts(searchQuery))

    // Only the view work runs on the main thread; the search above runs on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        binding.progressBar.hide()
        // show contact list
        if (!contacts.isEmpty()) {
            showViews(binding.searchView, binding.recyclerView, binding.placeholder)
        }

        binding.emptyMessage.setGone(contacts.isNotEmpty())

        // The count is formatted into the string resource; with 12 contacts the argument is "12".
        binding.searchView.setHint(
            String.format(mContext.getStringRes(R.string.people_in_phone), contacts.size.toString())
        )

        binding.searchView.setOnSearchListener(ContactSearchListener(this@initContacts))

        // The adapter is null only on the first run, so the adapter and decoration are built once
        // and later runs diff instead.
        if (itemAdapter == null) {
            //first visit
            itemAdapter = AlphabetIndexedContactAdapter(
                this@initContacts.contacts, ContactClickHandler(this@initContacts)
            )

            // The decoration is only created here; it is attached further down, and only when the
            // query is blank.
            contactsAdapter = ContactItemDecoration(mContext, sectionHelper)

            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = itemAdapter
            }

        } else {

            itemAdapter?.apply {

                // The diff must be computed before the adapter's list is replaced, and the updates
                // dispatched after the replacement, so the adapter reports the new data.
                val result = DiffUtil.calculateDiff(
                    AlphabetIndexedContactAdapter.ContactsDiffCallback(
                        this.contacts,
                        this@initContacts.contacts
                    )
                )

                this.contacts = this@initContacts.contacts
                result.dispatchUpdatesTo(this)

            }
        }

        mContext.apply {
            // isLoaded stops the same decoration from being added twice on repeated blank-query
            // runs. Removing it during a search resets the flag, so clearing the query attaches it
            // again.
            if (isBlank(searchQuery)){

                binding.placeholder.setVisible(true)
                if (!isLoaded){
                    binding.recyclerView.addItemDecoration(contactsAdapter!!)
                    isLoaded = true
                }

            }else {

                binding.placeholder.setGone(true)
                binding.recyclerView.removeItemDecoration(contactsAdapter!!)
                isLoaded = false
            }

        }

        // call this method after setting the alphabet indexed list
        binding.recyclerView.invalidateItemDecorations()
    }
}

/** Java launches this with a null continuation; it runs initContacts for the fragment. */
class ContactInitCoroutine(private val fragment: ContactFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.initContacts()
}
