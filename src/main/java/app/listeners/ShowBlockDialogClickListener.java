/*
 * Click listener that replaces one dialog with another: it closes the dialog it was given and
 * opens a ThemeDialog with a number input. The new dialog's confirm button blocks the typed number
 * through ConfirmNumberClickListener action 0. Its cancel button dismisses it through
 * DialogActionClickListener action 0.
 */
package app.listeners;

import android.view.View;
import android.view.Window;

import app.ads2.AdsUtilsKt;
import app.ui.binding.InputDialogBinding;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import app.dialogs.ThemeDialog;

public final class ShowBlockDialogClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;
    public final CallBlockerActivity activity;

    public ShowBlockDialogClickListener(ThemeDialog themeDialog, CallBlockerActivity callBlockerActivity) {
        this.dialog = themeDialog;
        this.activity = callBlockerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        CallBlockerActivity activity = this.activity;
        ThemeDialog inputDialog = new ThemeDialog(activity, 0);
        InputDialogBinding binding = InputDialogBinding.inflate(inputDialog.getLayoutInflater());
        inputDialog.setContentView(binding.root);
        // The dialog spans 90% of the screen width, e.g. 972 pixels on a 1080-pixel-wide screen;
        // the -2 below is WRAP_CONTENT for the height.
        int width = (int) (inputDialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        Window window = inputDialog.getWindow();
        if (window != null) {
            window.setLayout(width, -2);
        }
        binding.titleText.setText(AdsUtilsKt.getLocalizedString(activity, 2131951674));
        binding.confirmButton.setOnClickListener(new ConfirmNumberClickListener(binding, activity, inputDialog, 0));
        binding.cancelButton.setOnClickListener(new DialogActionClickListener(0, inputDialog));
        inputDialog.show();
    }
}
