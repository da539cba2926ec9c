/*
 * Click handler for a recent-call row that forwards its captured RecentCall to the owning
 * adapter's onEditClick callback on every tap, ignoring the tapped view.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.RecentCall;

public final class ShareClickListener implements View.OnClickListener {
    public final RecentCallsAdapter owner;
    public final RecentCall contact;

    public ShareClickListener(RecentCallsAdapter adapter, RecentCall contact) {
        this.owner = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onEditClick.invoke(this.contact);
    }
}
