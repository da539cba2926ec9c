/*
 * Cancels the dialog whichever button is pressed, running any cancel listener it has.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
