/*
 * Places a call when a SIM entry in the picker dialog is tapped. It dismisses the dialog, takes
 * the PhoneAccountHandle at the tapped position in accounts, and passes it with the number to
 * DialerUtils.placeCall. The accounts list must be in the same order as the dialog items, as
 * SimPickerDialogTask builds them.
 */
package app.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.telecom.PhoneAccountHandle;

import app.contacts.model.PhoneAccountInfo;

import java.util.ArrayList;

public final class SimSelectClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ArrayList accounts;
    public final String number;

    /**
     * flag is accepted but not stored.
     */
    public SimSelectClickListener(Context context, ArrayList accounts, String number, boolean flag) {
        this.context = context;
        this.accounts = accounts;
        this.number = number;
    }

    public final void onClick(DialogInterface dialog, int index) {
        dialog.dismiss();
        // The tapped item position indexes accounts directly, so an index outside the list throws.
        PhoneAccountHandle handle = ((PhoneAccountInfo) this.accounts.get(index)).handle;
        String number = this.number;
        DialerUtils.placeCall(this.context, handle, number);
    }
}
