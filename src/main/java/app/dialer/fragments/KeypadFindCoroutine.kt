package app.dialer.fragments

import androidx.core.content.ContextCompat
import app.ads2.getStringRes
import app.ads2.hide
import app.ads2.setVisible
import app.contacts.searchPhoneContacts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DialerFragment.findNumber() {

    items = ArrayList()
    items.addAll(
        mContext.searchPhoneContacts(binding.numberInput.text.toString())
    )

    withContext(Dispatchers.Main) {
        // With no match, the name line offers inserting a contact. The tag marks this state apart
        // from a matched name.
        if (items.isEmpty()) {

            binding.nameText.text = mContext.getStringRes(R.string.insert_to_contact)
            binding.nameText.tag = "insert"
            binding.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
            binding.moreText.hide()

        } else {

            if (items.size > 1) {

                val more = mContext.getStringRes(R.string.dialer_target_more)
                // Counts only the matches beyond the one shown by name. With 3 matches, 2 is
                // formatted.
                binding.moreText.text = String.format(more, items.size-1)
                binding.moreText.setVisible(true)

            }else {
                binding.moreText.hide()
            }

            binding.nameText.text = items.firstOrNull()?.name
            binding.nameText.tag = "none"
            binding.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.facebook_grey))
        }

        binding.nameText.setVisible(true)
    }
}
