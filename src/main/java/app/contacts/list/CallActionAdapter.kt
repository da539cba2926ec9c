/*
 * Drives a RecyclerView of call-button styles with a fixed row count. Row 0 shows group2 and hides
 * group1. Every other row shows group1 with two ripple icons and labels, built from index position
 * - 1, and swapButtons decides which comes first. Selection and filtering live in the mutable
 * fields selectedPosition and filteredList. After changing them, callers either call refresh for a
 * full rebind or notify with "select_position"/"unselect_position" payloads, which only toggle
 * selectedMark. A tap reports the row position to listener.onAction.
 */
package app.contacts.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.getRippleDrawable
import app.ads2.getStringRes
import app.ads2.setGone
import app.ads2.setVisible
import app.contacts.getAvatarResId
import app.contacts.getBadgeResId
import app.listeners.CallButtonPositionAction
import app.ui.binding.CallActionBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.CallButtonActivity
import com.selmevo.contacts.dialer.slide.SlideToActionView

class CallActionAdapter(
    val activity: CallButtonActivity,
    var selectedPosition: Int,
    var filteredList: List<Int>,
    var swapButtons: Boolean,
    val listener: CallButtonPositionAction
) : RecyclerView.Adapter<CallActionAdapter.CallActionViewHolder>() {

    class CallActionViewHolder(val binding: CallActionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The count is fixed and does not follow filteredList or selectedPosition.
     */
    override fun getItemCount(): Int = 17

    /** Rebinds every row after swapButtons or filteredList changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Each required child is looked up in turn, and missingId is updated just before each lookup,
     * so the first lookup that returns null decides which id the exception names. Several children
     * are only checked for presence and are not kept in the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallActionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558500, parent, false)
        // Id of the child view that could not be found, reported in the exception below
        var missingId = 2131361939
        val icon1 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361939)
        if (icon1 != null) {
            missingId = 2131361940
            val icon2 = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361940)
            if (icon2 != null) {
                missingId = 2131361944
                if ((ViewBindings.findChildViewById<SlideToActionView>(view, 2131361944)) != null) {
                    missingId = 2131361945
                    if ((ViewBindings.findChildViewById<MaterialTextView>(view, 2131361945)) != null) {
                        missingId = 2131362119
                        val group1 = ViewBindings.findChildViewById<Group>(view, 2131362119)
                        if (group1 != null) {
                            missingId = 2131362137
                            val group2 = ViewBindings.findChildViewById<Group>(view, 2131362137)
                            if (group2 != null) {
                                missingId = 2131362150
                                if ((ViewBindings.findChildViewById<Guideline>(view, 2131362150)) != null) {
                                    missingId = 2131362200
                                    if ((ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362200)) != null) {
                                        missingId = 2131362205
                                        val selectedMark = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362205)
                                        if (selectedMark != null) {
                                            missingId = 2131362221
                                            val filteredMark = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362221)
                                            if (filteredMark != null) {
                                                missingId = 2131362239
                                                if ((ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362239)) != null) {
                                                    // The inflated root must be a MaterialCardView; any
                                                    // other type makes this cast throw
                                                    // ClassCastException.
                                                    val root = view as MaterialCardView
                                                    missingId = 2131362732
                                                    val label1 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362732)
                                                    if (label1 != null) {
                                                        missingId = 2131362733
                                                        val label2 = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362733)
                                                        if (label2 != null) {
                                                            val binding = CallActionBinding(
                                                                root, icon1, icon2, group1, group2,
                                                                selectedMark, filteredMark, root, label1, label2
                                                            )
                                                            return CallActionViewHolder(binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Payload path: each payload must be a String, or the cast throws. "select_position" shows
     * selectedMark and "unselect_position" hides it, ignoring case, and any other string does
     * nothing. With no payloads, the full bind runs instead.
     */
    override fun onBindViewHolder(
        holder: CallActionViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        with(holder.binding) {
            if (payloads.isNotEmpty()) {
                payloads.forEach { word ->
                    (word as String).run {
                        when {
                            equals("select_position", true) -> selectedMark.setVisible(true)
                            equals("unselect_position", true) -> selectedMark.setGone(true)
                        }
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: CallActionViewHolder, position: Int) {
        with(holder.binding) {
            // Only the row equal to selectedPosition shows selectedMark, and filteredMark shows
            // only when filteredList holds this exact zero-based position.
            selectedMark.setGone(position != selectedPosition)
            filteredMark.setGone(!filteredList.contains(position))
            if (position == 0) {
                group2.setVisible(true)
                group1.setGone(true)
            } else {
                group2.setGone(true)
                group1.setVisible(true)
                // Rows after the first map to zero-based indexes: position 1 uses index 0,
                // position 16 uses index 15.
                val index = position - 1
                val iconRouterDrawable = activity.getRippleDrawable(
                    R.drawable.shape_border_gray_circle,
                    getAvatarResId(index)
                )
                val iconBadgeDrawable = activity.getRippleDrawable(
                    2131231210,
                    getBadgeResId(index)
                )
                // Swapped rows put the badge icon and label first and the backup icon and label
                // second; otherwise the order is reversed.
                if (swapButtons) {
                    icon1.setImageDrawable(iconBadgeDrawable)
                    icon2.setImageDrawable(iconRouterDrawable)
                    label1.text = activity.getStringRes(R.string.button_badge)
                    label2.text = activity.getStringRes(R.string.button_backup_cc)
                } else {
                    icon1.setImageDrawable(iconRouterDrawable)
                    icon2.setImageDrawable(iconBadgeDrawable)
                    label1.text = activity.getStringRes(R.string.button_backup_cc)
                    label2.text = activity.getStringRes(R.string.button_badge)
                }
            }
            // The click listener is set again on every full bind and captures that bind's
            // position; payload-only binds leave the earlier listener in place.
            clickArea.setOnClickListener {
                listener.onAction(position)
            }
        }
    }
}
