/*
 * invoke gets the clipboard service from the activity and replaces the primary clip with a
 * plain-text clip. The same text serves as both the clip's label and its content.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.selmevo.contacts.dialer.activities.ContactInfoActivity

/**
 * Puts the text of a phone row of ContactInfoActivity (its number) on the clipboard.
 */
class ClipboardCopyAction(private val activity: ContactInfoActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
