/*
 * RecyclerView adapter over a fixed list of ContactDetail rows. onCreateViewHolder inflates
 * row_contact_detail, and onBindViewHolder writes the name and account name into its two texts. It
 * also installs a ContactItemClickListener built from this adapter, the item and index 1.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.list.ContactItemClickListener
import app.contacts.model.ContactDetail
import com.selmevo.contacts.dialer.R

/** Detail rows (e.g. WhatsApp data rows) of ContactInfoActivity; a row click hands the detail to listener. */
class ContactDetailAdapter(val adList: List<ContactDetail>, onClick: (ContactDetail) -> Any?) : RecyclerView.Adapter<ContactDetailAdapter.ItemViewHolder>() {

    @JvmField
    val listener: (ContactDetail) -> Any? = onClick

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstText: TextView = view.findViewById(R.id.detailNameText)
        val secondText: TextView = view.findViewById(R.id.detailTypeText)
    }

    override fun getItemCount(): Int = adList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_contact_detail, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ContactDetail = adList[position]
        holder.firstText.text = item.name
        holder.secondText.text = item.accountName
        // A new listener is set on every bind, so a recycled row never keeps the previous item.
        holder.itemView.setOnClickListener(ContactItemClickListener(this, item, 1))
    }
}
