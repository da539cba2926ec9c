/*
 * Shows a list of strings as single-TextView rows inflated from row_action_list. RecyclerView
 * sizes the list with getItemCount, inflates rows in onCreateViewHolder and fills them in
 * onBindViewHolder, which also sets the row's click handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.contacts.dialer.R

/**
 * The numbers or e-mails listed in ContactInfoActivity's action dialog; a row click hands the
 * chosen entry to listener.
 */
class ActionListAdapter(val items: List<String?>, val listener: (String) -> Any?) :
    RecyclerView.Adapter<ActionListAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemText: TextView = view.findViewById(R.id.actionItemText)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_action_list, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A null entry shows as an empty row, and clicking it hands the listener an empty string,
        // so the listener is never given null.
        val item = items[position].orEmpty()
        holder.itemText.text = item
        holder.itemView.setOnClickListener { listener(item) }
    }
}
