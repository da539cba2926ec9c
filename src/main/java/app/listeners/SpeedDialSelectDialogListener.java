/*
 * Dismisses any dialog passed in, then launches SelectContactActivity through SpeedDialActivity's
 * launcher so the pick returns to that launcher's callback. Every button behaves the same, since
 * the index is ignored.
 */
package app.listeners;

import androidx.activity.result.ActivityResultLauncher;

import android.content.DialogInterface;
import android.content.Intent;

import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

public final class SpeedDialSelectDialogListener implements DialogInterface.OnClickListener {

    public final SpeedDialActivity activity;

    public SpeedDialSelectDialogListener(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With a null dialog, the dismiss step is skipped and the picker still launches.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }

        SpeedDialActivity context = this.activity;
        ActivityResultLauncher activityResultLauncher = context.launcher;
        activityResultLauncher.launch(new Intent(context, SelectContactActivity.class));
    }
}
