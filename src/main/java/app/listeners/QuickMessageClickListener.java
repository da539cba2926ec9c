/*
 * Handles the choice of a quick-response message in the call screen's dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.callnotify.CallHolder;
import com.selmevo.contacts.dialer.activities.CallActivity;

/**
 * A quick response picked in CallMessageDialogTask's list: the call is rejected with it as the
 * reply message.
 */
public final class QuickMessageClickListener implements DialogInterface.OnClickListener {
    /**
     * Kept by reference; the dialog's list must have the same order, or a click sends a different
     * message.
     */
    public final String[] messages;

    public QuickMessageClickListener(CallActivity callActivity, String[] messages) {
        this.messages = messages;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The index matches the list the dialog was built from.
        CallHolder.Actions.selectNumber(this.messages[i], true);
        // Runs after selectNumber returns. An index outside messages throws first and leaves the
        // dialog open.
        dialogInterface.dismiss();
    }
}
