/*
 * The fragment assigns reminders directly and applies a DiffCallback result itself, so the adapter
 * never diffs. Each bind reads the reminder at its position and formats its timestamp in the
 * device's date and time style.
 */
package app.callend.adapters

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.tables.CallEndReminder
import com.selmevo.contacts.dialer.R

/**
 * Reminder rows of CallEndReminderFragment: colour tag, message and time; the delete button hands
 * the reminder to onDelete. The fragment replaces reminders and dispatches a DiffCallback result.
 */
class CallEndReminderAdapter(val context: Context, val onDelete: (CallEndReminder) -> Any?) :
    RecyclerView.Adapter<CallEndReminderAdapter.ReminderViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until the fragment assigns reminders.
     */
    var reminders: List<CallEndReminder> = emptyList()

    /**
     * Looks up the four row views once per inflated row, so later binds reuse them.
     */
    class ReminderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.reminderIcon)
        val titleText: TextView = view.findViewById(R.id.reminderTitleText)
        val timeText: TextView = view.findViewById(R.id.reminderTimeText)
        val deleteButton: ImageButton = view.findViewById(R.id.reminderDeleteButton)
    }

    override fun getItemCount(): Int = reminders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder =
        ReminderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_call_end_reminder, parent, false))

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminder = reminders[position]
        // color is passed as a drawable resource id, not as a colour value.
        holder.icon.setImageResource(reminder.color)
        holder.titleText.text = reminder.title
        // Medium date, one space, then the time in the user's 12- or 24-hour setting; both parts
        // read the same timestamp.
        holder.timeText.text = DateFormat.getMediumDateFormat(context).format(reminder.timestamp) + " " +
            DateFormat.getTimeFormat(context).format(reminder.timestamp)
        // The listener is set again on every bind and captures this position's reminder, so a
        // recycled row never deletes the reminder it showed before.
        holder.deleteButton.setOnClickListener { onDelete(reminder) }
    }

    /** Rows match by id; a match is unchanged when message, colour and time are equal. */
    class DiffCallback(val oldList: List<CallEndReminder>, val newList: List<CallEndReminder>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // A change in any field other than these three leaves the row undrawn, since the id
            // was already matched in areItemsTheSame.
            return old.title == new.title && old.color == new.color && old.timestamp == new.timestamp
        }
    }
}
