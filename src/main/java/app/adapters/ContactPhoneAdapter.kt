/*
 * Binds each ContactPhone into row_contact_phone and rewires its listeners on every bind. Row
 * clicks go through CallEndedClickListener and block-button clicks through ActionClickListener.
 * Each listener is built from this adapter, the phone and index 2, and reaches its callback
 * through the @JvmField properties. The long click is a local lambda around copyListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads2.setGone
import app.contacts.list.ActionClickListener
import app.contacts.list.CallEndedClickListener
import app.contacts.model.ContactPhone
import com.selmevo.contacts.dialer.R

/**
 * Phone rows of ContactInfoActivity, listeners in the order ContactInfoActivity passes them: the
 * block button (shown only with withBlockState) hands the phone to primaryActionListener (block
 * toggle), a row click to secondaryActionListener (call), and a long click copies the number
 * through copyListener.
 */
class ContactPhoneAdapter(
    val context: Context,
    val phones: List<ContactPhone>,
    val withBlockState: Boolean,
    @JvmField val primaryActionListener: (ContactPhone) -> Any?,
    @JvmField val secondaryActionListener: (ContactPhone) -> Any?,
    val copyListener: (String) -> Any?
) : RecyclerView.Adapter<ContactPhoneAdapter.PhoneViewHolder>() {

    class PhoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView = view.findViewById(R.id.phoneNumberText)
        val typeText: TextView = view.findViewById(R.id.phoneTypeText)
        val blockButton: TextView = view.findViewById(R.id.phoneBlockButton)
    }

    override fun getItemCount(): Int = phones.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder =
        PhoneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_contact_phone, parent, false))

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = phones[position]
        holder.numberText.text = phone.number
        holder.typeText.text = phone.type
        // withBlockState is fixed for the whole adapter, so the button shows on every row or on
        // none.
        holder.blockButton.setGone(!withBlockState)
        // The label is read from isBlocked only at bind time, so it changes only when the row is
        // bound again.
        holder.blockButton.text = if (phone.isBlocked) "Unblock" else context.getString(R.string.block)
        holder.itemView.setOnClickListener(CallEndedClickListener(this, phone, 2))
        holder.blockButton.setOnClickListener(ActionClickListener(this, phone, 2))
        holder.itemView.setOnLongClickListener {
            copyListener(phone.number)
            // Returning true consumes the long press, so no ordinary click fires after the number
            // is copied.
            true
        }
    }
}
