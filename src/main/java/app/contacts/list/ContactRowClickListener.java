/*
 * Passes the Contact captured for one row to the messageListener of a ContactsAdapter2 whenever
 * that row is clicked.
 */
package app.contacts.list;

import app.contacts.model.Contact;

import android.view.View;

public final class ContactRowClickListener implements View.OnClickListener {
    public final ContactsAdapter2 adapter;
    public final Contact contactItem;

    public ContactRowClickListener(ContactsAdapter2 adapter, Contact contact) {
        this.adapter = adapter;
        this.contactItem = contact;
    }

    @Override
    public final void onClick(View view) {
        Contact contact = this.contactItem;
        this.adapter.messageListener.invoke(contact);
    }
}
