/*
 * Dialog item listener that selects the number at the tapped index through CallHolder.Actions and
 * then dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.callnotify.CallHolder;
import com.selmevo.contacts.dialer.activities.CallActivity;

public final class NumberChoiceClickListener implements DialogInterface.OnClickListener {
    public final String[] numbers;

    public NumberChoiceClickListener(CallActivity callActivity, String[] strArr) {
        this.numbers = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index i is the tapped item, so the dialog's items must be in the same order as this
        // array.
        String number = this.numbers[i];
        CallHolder.Actions.selectNumber(number, true);
        dialogInterface.dismiss();
    }
}
