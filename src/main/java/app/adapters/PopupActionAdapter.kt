/*
 * Adapter that shows one label per ContactDetail and forwards the tapped row to the callback
 * passed in. The label is chosen only from the end of the row's mimetype string.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.ContactDetail
import com.selmevo.contacts.dialer.R

/**
 * The rows of the call-ended quick-action popup: one per WhatsApp data row of the last caller,
 * labelled by its kind; a click hands the row to listener.
 */
class PopupActionAdapter(val actions: List<ContactDetail>, private val listener: (ContactDetail) -> Unit) :
    RecyclerView.Adapter<PopupActionAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelText: TextView = view.findViewById(R.id.popupActionText)
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_popup_action, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = actions[position]
        // getWhatsAppDetails keeps only the row's mimetype, so the label comes from its kind.
        holder.labelText.setText(
            when {
                // The video suffix is checked first. For example, a mimetype ending ".voip.call"
                // gets popup_action_voice_call, and any other ending, including an empty string,
                // gets popup_action_message.
                item.mimetype.endsWith(".video.call") -> R.string.popup_action_video_call
                item.mimetype.endsWith(".voip.call") -> R.string.popup_action_voice_call
                else -> R.string.popup_action_message
            }
        )
        // A fresh lambda per bind ties the click to the item bound to this row now.
        holder.itemView.setOnClickListener { listener(item) }
    }
}
