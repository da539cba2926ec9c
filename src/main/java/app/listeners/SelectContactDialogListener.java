/*
 * Dismisses the dialog, when one is given, then starts SelectContactActivity through the
 * speed-dial activity's launcher. The chosen contact is delivered to that launcher's result
 * callback. The button index is ignored, so every button does the same thing.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;

import android.content.DialogInterface;
import android.content.Intent;

import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

public final class SelectContactDialogListener implements DialogInterface.OnClickListener {

    public final SpeedDialActivity activity;

    public SelectContactDialogListener(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The null check lets the listener run with no dialog; the contact picker still opens.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }

        SpeedDialActivity context = this.activity;
        ActivityResultLauncher activityResultLauncher = context.launcher;
        activityResultLauncher.launch(new Intent(context, SelectContactActivity.class));
    }
}
