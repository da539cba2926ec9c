/*
 * A fresh KeypadFragment.CancelClickListener is made for each click, so this button and the
 * keypad's dialogs share one cancel behaviour.
 */
package app.dialer.fragments;

import android.content.DialogInterface;

/**
 * Negative button of the "clear call log" dialog; the same as KeypadFragment.CancelClickListener:
 * it cancels the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new KeypadFragment.CancelClickListener().onClick(dialog, which);
    }
}
