/*
 * Forwards a row click to the adapter's listener together with the row's item, choosing the types
 * by classId. 0 treats the pair as a CallHistoryAdapter and an AudioRouteState, and any other
 * value treats it as a ContactDetailAdapter and a ContactDetail. The adapter and item must match
 * the case or the casts throw.
 */
package app.contacts.list;

import app.adapters.ContactDetailAdapter;
import app.contacts.model.AudioRouteState;
import app.contacts.model.ContactDetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactItemClickListener implements View.OnClickListener {
    public final int classId;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ContactItemClickListener(RecyclerView.Adapter adapter, Object item, int classId) {
        this.classId = classId;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 0: {
                CallHistoryAdapter historyAdapter = (CallHistoryAdapter) this.adapter;
                AudioRouteState routeState = (AudioRouteState) this.item;
                historyAdapter.listener.invoke(routeState);
                return;
            }
            default: {
                ContactDetailAdapter detailAdapter = (ContactDetailAdapter) this.adapter;
                ContactDetail detail = (ContactDetail) this.item;
                detailAdapter.listener.invoke(detail);
                return;
            }
        }
    }
}
