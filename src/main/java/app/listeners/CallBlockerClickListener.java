/*
 * Click listener with two behaviours chosen by type. Type 0 closes a dialog and starts contact
 * selection through CallBlockerActivity's result launcher. Any other type blocks the number of a
 * CallHistoryAdapter row through the adapter's click handler. The roles of target and data differ
 * between the cases: dialog then activity for type 0, adapter then blocker for the rest.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import app.ads.ActivityClickHandler;
import app.contacts.DialerUtils;
import app.contacts.adapter.CallHistoryAdapter;
import app.contacts.model.CallBlocker;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;

public final class CallBlockerClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object data;

    public CallBlockerClickListener(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AppCompatDialog dialog = (AppCompatDialog) this.target;
                CallBlockerActivity callBlockerActivity = (CallBlockerActivity) this.data;
                int i = CallBlockerActivity.DEFAULT_INDEX;
                // The dialog is dismissed before the launcher check, so it closes even when the
                // launcher is not yet set and the click then throws.
                dialog.dismiss();
                ActivityResultLauncher activityResultLauncher = callBlockerActivity.callLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(new Intent(callBlockerActivity, (Class<?>) SelectContactActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                    throw null;
                }
            default:
                CallHistoryAdapter callHistoryAdapter = (CallHistoryAdapter) this.target;
                CallBlocker callBlocker = (CallBlocker) this.data;
                ActivityClickHandler activityClickHandler = callHistoryAdapter.clickListener;
                if (activityClickHandler != null) {
                    // The handler's activity field is cast to CallBlockerActivity, and false is
                    // passed to blockNumber as is. If the adapter has no click listener, a row
                    // click is ignored.
                    DialerUtils.blockNumber((CallBlockerActivity) activityClickHandler.activity, callBlocker.number, false);
                    return;
                }
                return;
        }
    }
}
