/*
 * Adapter over a fixed list of ContactEmail rows. Each bind writes the address and its type into
 * row_contact_email's two texts. It then sets an ActionClickListener that passes the item to one
 * shared EmailActionHandler, which wraps the onClick callback given at construction.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.emails.EmailActionHandler
import app.contacts.model.ContactEmail
import app.listeners.ActionClickListener
import com.selmevo.contacts.dialer.R

/** E-mail rows of ContactInfoActivity; a row click hands the e-mail to onClick (through EmailActionHandler). */
class ContactEmailAdapter(val adList: List<ContactEmail>, onClick: (ContactEmail) -> Any?) : RecyclerView.Adapter<ContactEmailAdapter.ItemViewHolder>() {

    /**
     * One handler per adapter, shared by every row; only the per-row listener carries the item.
     */
    val handler = EmailActionHandler(onClick)

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstText: TextView = view.findViewById(R.id.emailText)
        val secondText: TextView = view.findViewById(R.id.emailTypeText)
    }

    override fun getItemCount(): Int = adList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_contact_email, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ContactEmail = adList[position]
        holder.firstText.text = item.email
        holder.secondText.text = item.type
        // Rebound rows get a fresh listener with the current item, so a recycled row cannot send a
        // stale address.
        holder.itemView.setOnClickListener(ActionClickListener(handler, 2, item))
    }
}
