/*
 * Click handler with six actions chosen by id, each casting target to its own host. The actions
 * are: DTMF digit 6 on a call screen, a block-confirmation dialog on the contact info screen,
 * dismissing a dialog, SetDefaultActivity's secondary button, and opening the contact picker from
 * FavoriteFragment. Any id above 4 sets a pending screen on SettingsFragment and launches it.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.activities.SetDefaultActivity;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.FavoriteFragment;
import app.dialer.fragments.SettingsFragment;
import app.dialogs.ThemeDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

public final class OptionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public OptionClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                CallActivity callActivity = (CallActivity) obj;
                callActivity.playDtmf('6');
                return;
            case 1:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) obj;
                // All three texts are resolved before the dialog is built. Because the dialog is
                // cancelable, back closes it without reaching BlockCheckClickListener. Only the
                // positive button runs that listener, which is handed the activity.
                String stringRes = AdsUtilsKt.getStringRes(contactInfoActivity, R.string.you_will_not_get_blocked_calls_and_messages_from_this_contact);
                String stringRes2 = AdsUtilsKt.getStringRes(contactInfoActivity, R.string.block);
                String stringRes3 = AdsUtilsKt.getStringRes(contactInfoActivity, R.string.cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(contactInfoActivity);
                builder.setMessage(stringRes);
                builder.setCancelable(true);
                builder.setPositiveButton(stringRes2, new ContactInfoActivity.BlockCheckClickListener(contactInfoActivity));
                builder.setNegativeButton(stringRes3, new ContactInfoActivity.CancelClickListener());
                builder.create().show();
                return;
            case 2:
                ThemeDialog dialog = (ThemeDialog) obj;
                dialog.dismiss();
                return;
            case 3:
                SetDefaultActivity setDefaultActivity = (SetDefaultActivity) obj;
                setDefaultActivity.onSecondaryClick();
                return;
            case 4:
                FavoriteFragment favoriteFragment = (FavoriteFragment) obj;
                Context context2 = favoriteFragment.mContext;
                // The picker's result returns to the callback registered with
                // activityResultLauncher. mContext and the launcher must both be set; otherwise
                // Kotlin's uninitialized-property error is thrown.
                if (context2 != null) {
                    ActivityResultLauncher launcher = favoriteFragment.activityResultLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
                        throw null;
                    }
                    launcher.launch(new Intent(context2, SelectContactActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                // pendingScreen is stored before launchSelectedActivity is called, so the field
                // already holds 6 when that method runs.
                settingsFragment.pendingScreen = 6;
                settingsFragment.launchSelectedActivity();
                return;
        }
    }
}
