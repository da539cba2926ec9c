/*
 * Searches the phone contacts for the number typed on the keypad, then updates the name line on
 * the main thread. With no match it shows an insert prompt in blue and tags it "insert". Otherwise
 * it shows the first match's name, tagged "none", plus a count of the other matches.
 */
package app.dialer.fragments

import com.selmevo.contacts.dialer.R
import androidx.core.content.ContextCompat
import app.ads2.getStringRes
import app.ads2.hide
import app.ads2.setVisible
import app.contacts.searchPhoneContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun KeypadFragment.findNumber() {

    val query = binding.numberInput.text.toString()
    val results = mContext.searchPhoneContacts(query)

    withContext(Dispatchers.Main) {
        // The result is dropped if the input changed while the search ran. For example, if the
        // search for "12" finishes after the user has typed "123", it cannot overwrite the newer
        // state.
        if (binding.numberInput.text.toString() != query) return@withContext
        items = ArrayList()
        items.addAll(results)
        if (items.isEmpty()) {

            binding.nameText.text = mContext.getStringRes(R.string.insert_to_contact)
            binding.nameText.tag = "insert"
            binding.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            binding.moreText.hide()

        } else {

            if (items.size > 1) {

                val more = mContext.getStringRes(R.string.dialer_target_more)
                // With 3 matches the first is named and the text reports 2 more.
                binding.moreText.text = String.format(more, items.size-1)
                binding.moreText.setVisible(true)

            }else {
                binding.moreText.hide()
            }

            // The list is non-empty in this branch, so the first item is always present.
            binding.nameText.text = items.firstOrNull()?.name
            binding.nameText.tag = "none"
            binding.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.facebook_grey))
        }

        // Both branches leave the name line visible.
        binding.nameText.setVisible(true)
    }
}

/**
 * The keypad's search job: Java launches it with a null continuation on every change of the
 * number, and it runs findNumber for the fragment.
 */
class KeypadFindCoroutine(private val fragment: KeypadFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.findNumber()
}
