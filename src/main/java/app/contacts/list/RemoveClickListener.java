/*
 * Click handler for a recent-call row that forwards its captured RecentCall to the owning
 * adapter's onDeleteClick callback whenever the view is tapped.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.RecentCall;

public final class RemoveClickListener implements View.OnClickListener {
    public final RecentCallsAdapter owner;
    public final RecentCall contact;

    public RemoveClickListener(RecentCallsAdapter adapter, RecentCall contact) {
        this.owner = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onDeleteClick.invoke(this.contact);
    }
}
