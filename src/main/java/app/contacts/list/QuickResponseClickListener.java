/*
 * Click handler for a quick-response icon button: every tap hands the QuickResponse captured at
 * bind time to the adapter's QuickResponseHandler, with no further check.
 */
package app.contacts.list;

import android.view.View;

import app.contacts.model.QuickResponse;

public final class QuickResponseClickListener implements View.OnClickListener {
    public final QuickResponseAdapter adapter;
    public final QuickResponse response;

    public QuickResponseClickListener(QuickResponseAdapter adapter, QuickResponse response) {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public final void onClick(View view) {
       this.adapter.listener.invoke(this.response);
    }
}
