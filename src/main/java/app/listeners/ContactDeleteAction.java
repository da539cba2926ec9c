/*
 * Captures the adapter, a kind code and one row's contact when the row is bound. onClick ignores
 * kind and passes that contact to the adapter's callListener, reading the field at click time.
 */
package app.listeners;

import android.view.View;

import app.contacts.list.ContactsAdapter2;
import app.contacts.model.Contact;

/**
 * The favourite row's action button (kind 1): hands the row's contact to the adapter's
 * callListener, FavoriteContactHandler, which unstars it.
 */
public final class ContactDeleteAction implements View.OnClickListener {
    public final ContactsAdapter2 adapter;
    public final int kind;
    public final Contact contact;

    public ContactDeleteAction(ContactsAdapter2 adapter, int kind, Contact contact) {
        this.adapter = adapter;
        this.kind = kind;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // Whatever listener the adapter holds when the click happens gets this contact.
        this.adapter.callListener.invoke(this.contact);
    }
}
