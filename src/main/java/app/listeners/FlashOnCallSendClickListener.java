/*
 * Handles the send button of a text-input dialog. A non-empty entry closes the dialog and passes
 * the text to the flash activity's notifyFlashEvent, while an empty entry keeps the dialog open
 * and shows a toast.
 */
package app.listeners;

import android.view.View;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

import app.ads2.AdsUtilsKt;
import app.dialogs.ThemeDialog;
import app.ui.binding.InputDialogBinding;

public final class FlashOnCallSendClickListener implements View.OnClickListener {
    public final InputDialogBinding binding;
    public final FlashOnCallActivity context;
    public final ThemeDialog dialog;

    public FlashOnCallSendClickListener(InputDialogBinding inputDialogBinding, FlashOnCallActivity flashOnCallActivity, ThemeDialog themeDialog) {
        this.binding = inputDialogBinding;
        this.context = flashOnCallActivity;
        this.dialog = themeDialog;
    }

    @Override
    public final void onClick(View view) {
        String text = String.valueOf(this.binding.inputField.getText());
        // Whitespace counts as content, so only a zero-length entry triggers the toast.
        if (!(text.length() == 0)) {
            this.dialog.dismiss();
            FlashOnCallActivity.notifyFlashEvent$default(this.context, null, text, 1);
            return;
        }
        AdsUtilsKt.showToastRes(this.context, R.string.message_cant_be_empty);
    }
}
