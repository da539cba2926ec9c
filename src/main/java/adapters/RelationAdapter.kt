/*
 * Fills row_relation rows from a list of ContactRelation, one row per entry. RecyclerView gets the
 * size from getItemCount, and onCreateViewHolder inflates a row and looks up its two TextViews
 * once. onBindViewHolder then copies the name and type of the entry at that position into them.
 * These rows have no click handling.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts.model.ContactRelation
import com.selmevo.contacts.dialer.R

/** Relation rows of ContactInfoActivity: the related person's name and the relation type. */
class RelationAdapter(val relations: List<ContactRelation>) : RecyclerView.Adapter<RelationAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstText: TextView = view.findViewById(R.id.relationNameText)
        val secondText: TextView = view.findViewById(R.id.relationTypeText)
    }

    override fun getItemCount(): Int = relations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_relation, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ContactRelation = relations[position]
        holder.firstText.text = item.name
        holder.secondText.text = item.type
    }
}
