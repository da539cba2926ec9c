/*
 * Fills row_website rows from a list of ContactWebsite, one per entry. onCreateViewHolder inflates
 * a row and finds its url and label TextViews once. onBindViewHolder writes the entry's url and
 * label into them and sets the row's click handler.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.ContactWebsite
import app.contacts.model.LinkInfo
import com.selmevo.contacts.dialer.R

/** Website rows of ContactInfoActivity; a row click hands the url, as a LinkInfo, to listener (which opens it). */
class WebsiteAdapter(val websites: List<ContactWebsite>, val listener: (LinkInfo) -> Any?) : RecyclerView.Adapter<WebsiteAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstText: TextView = view.findViewById(R.id.websiteUrlText)
        val secondText: TextView = view.findViewById(R.id.websiteLabelText)
    }

    override fun getItemCount(): Int = websites.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_website, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ContactWebsite = websites[position]
        holder.firstText.text = item.url
        holder.secondText.text = item.label
        // Every bind sets a fresh handler on the row, so a recycled row always hands on the url it
        // currently shows.
        holder.itemView.setOnClickListener { listener(LinkInfo(item.url)) }
    }
}
