/*
 * Click handler that forwards the captured RecentCall to the adapter's onCallClick callback; it
 * reads selectionMode at click time and skips the call while that flag is true.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.RecentCall;

public final class GuardedMessageClickListener implements View.OnClickListener {
    public final RecentCallsAdapter owner;
    public final RecentCall contact;

    public GuardedMessageClickListener(RecentCallsAdapter adapter, RecentCall contact) {
        this.owner = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        if (!this.owner.selectionMode) {
            this.owner.onCallClick.invoke(this.contact);
        }
    }
}
