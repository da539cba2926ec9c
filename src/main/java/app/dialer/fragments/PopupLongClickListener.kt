/*
 * Handles a long press by inflating the dialer popup layout and showing it as a focusable popup
 * anchored to the number input. Its speed-call text is wired to PopupItemClickListener with type 1
 * and a reference to the popup window.
 */
package app.dialer.fragments

import com.selmevo.contacts.dialer.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.popup.PopupItemClickListener
import com.google.android.material.textview.MaterialTextView

class PopupLongClickListener(private val fragment: KeypadFragment) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {

        val anchor = fragment.binding.numberInput

        //Create a View object yourself through inflater
        val inflater = anchor.context
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.long_click_popup_dialer, null)

        //Specify the length and width through constants
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT

        //Create a popupWindow
        val popupWindow = PopupWindow(popupView, width, height, true)

        // The listener receives the window itself along with the fragment.
        val listener = PopupItemClickListener(
            fragment = fragment,
            type = 1,
            popupWindow = popupWindow
        )

        val callSpeedTextView =
            popupView.findViewById<View>(R.id.callSpeedTextView) as MaterialTextView
        callSpeedTextView.setOnClickListener(listener)

        // The x offset is half the anchor width and the y offset is minus twice its height. For a
        // 400×100 anchor, the popup's top-left sits 200 to the right of its left edge and 100
        // above its top.
        popupWindow.showAsDropDown(anchor, anchor.width / 2, -anchor.height * 2)

        // Returning true marks the long press as handled.
        return true
    }
}
