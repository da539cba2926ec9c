/*
 * Handles clicks on the keypad's long-press popup.
 */
package app.popup

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import app.dialer.fragments.KeypadFragment

/**
 * The item of the keypad's long-press popup (type 1): pastes the clipboard's text into the number
 * display in place of what it shows, then closes the popup.
 */
class PopupItemClickListener(
    private val fragment: KeypadFragment,
    private val type: Int,
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any other type only closes the popup.
        if (type == 1) {
            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Null when there is no clip or it is empty; coerceToText also turns a URI or intent
            // item into text.
            val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(fragment.requireContext())
            // A null or empty clip leaves the display unchanged, and the popup still closes.
            if (!text.isNullOrEmpty()) {
                fragment.appendDigits(text.toString(), false)
            }
        }
        // Runs on every path, so any click closes the popup.
        popupWindow.dismiss()
    }
}
