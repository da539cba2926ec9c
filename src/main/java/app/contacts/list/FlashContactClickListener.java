/*
 * Click handler for a flash-contact row button: each tap hands the FlashContact captured at bind
 * time to the adapter's ContactEventListener through handleEvent.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.FlashContact;

public final class FlashContactClickListener implements View.OnClickListener {
    public final FlashContactsAdapter adapter;
    public final FlashContact contact;

    public FlashContactClickListener(FlashContactsAdapter adapter, FlashContact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.handleEvent(this.contact);
    }
}
