package app.contacts.list;

import app.contacts.model.Contact;

import android.view.View;

/**
 * Forwards the contact captured at bind time to the adapter's clickListener. The clicked view is
 * ignored.
 */
public final class ContactRowClickListener implements View.OnClickListener {
    public final ContactListAdapter adapter;
    public final Contact contactItem;

    public ContactRowClickListener(ContactListAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contactItem = contact;
    }

    @Override
    public final void onClick(View view) {
        Contact contact = this.contactItem;
        this.adapter.clickListener.invoke(contact);
    }
}
