/*
 * Click listener whose three untyped fields change meaning with action. For 0 they are an
 * input-dialog binding, a CallBlockerActivity and that dialog, and the tap blocks the typed
 * number. For any other code they are a RewardDialogManager, a tag string and a LoadCallback, and
 * the tap replaces the reward dialog with a rewarded ad.
 */
package app.listeners;

import android.view.View;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.rewards.RewardDialogManager;
import app.rewards.callbacks.LoadCallback;
import app.ui.binding.InputDialogBinding;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import app.dialogs.ThemeDialog;

public final class ConfirmNumberClickListener implements View.OnClickListener {
    public final int action;
    public final Object binding;
    public final Object activity;
    public final Object dialog;

    public ConfirmNumberClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.binding = obj;
        this.activity = obj2;
        this.dialog = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                InputDialogBinding inputBinding = (InputDialogBinding) this.binding;
                CallBlockerActivity blockerActivity = (CallBlockerActivity) this.activity;
                ThemeDialog themeDialog = (ThemeDialog) this.dialog;
                String number = String.valueOf(inputBinding.inputField.getText());
                // A blank entry only shows a toast and leaves the dialog open, so the number can
                // be corrected and confirmed again.
                if (AdsUtilsKt.isBlank(number)) {
                    AdsUtilsKt.showToast(blockerActivity, 2131951966);
                } else {
                    themeDialog.dismiss();
                    DialerUtils.blockNumber(blockerActivity, number, true);
                }
                break;
            }
            default: {
                RewardDialogManager manager = (RewardDialogManager) this.binding;
                String tag = (String) this.activity;
                LoadCallback callback = (LoadCallback) this.dialog;
                // The reward dialog is closed first so it is no longer open once the rewarded ad
                // is requested.
                manager.dismissDialog();
                manager.showRewardedAd(tag, callback, false);
                break;
            }
        }
    }
}
