/*
 * Read-only adapter for a fixed list of ContactEvent rows. onCreateViewHolder inflates
 * row_contact_event, and onBindViewHolder copies the event text and its type into the two
 * TextViews. No click handling is set.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.ContactEvent
import com.selmevo.contacts.dialer.R

/** Event rows (birthday, anniversary...) of ContactInfoActivity: the date and its type label. */
class ContactEventAdapter(val adList: List<ContactEvent>) : RecyclerView.Adapter<ContactEventAdapter.ItemViewHolder>() {

    /**
     * The views are looked up once per holder at creation, not on every bind.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstText: TextView = view.findViewById(R.id.eventDateText)
        val secondText: TextView = view.findViewById(R.id.eventTypeText)
    }

    override fun getItemCount(): Int = adList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_contact_event, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ContactEvent = adList[position]
        holder.firstText.text = item.event
        holder.secondText.text = item.type
    }
}
