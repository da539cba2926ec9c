/*
 * Opens a two-choice dialog from the flash-on-call add button and, for the number choice, a second
 * input dialog. Both are ThemeDialogs filled from bindings and widened by setWidth before being
 * shown, while the listeners attached to their buttons do the storing and picking.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.ads.RingtoneDialogBinding;
import app.ads2.AdsUtilsKt;
import app.dialogs.ThemeDialog;
import app.listeners.ChoiceClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.FlashOnCallSendClickListener;
import app.ui.binding.InputDialogBinding;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;

/**
 * The add button of the flash-on-call list (action 1). Like the call blocker's add button, it
 * offers two ways in one dialog: the first button types a number (FlashOnCallSendClickListener
 * stores it), the second picks a contact (ChoiceClickListener 0 opens the contact picker).
 */
public final class FabClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FabClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Every action value reaches this branch; target must be a FlashOnCallActivity or
                // the cast throws.
                FlashOnCallActivity activity = (FlashOnCallActivity) this.target;
                ThemeDialog dialog = new ThemeDialog(activity, 0);
                RingtoneDialogBinding binding = RingtoneDialogBinding.inflate(dialog.getLayoutInflater());
                dialog.setContentView(binding.root);
                setWidth(dialog);
                // The choice dialog is dismissed before the number dialog is built, so the two are
                // never shown together.
                binding.blockButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    showNumberDialog(activity);
                });
                // The contact choice hands the choice dialog to ChoiceClickListener along with the
                // activity.
                binding.cancelButton.setOnClickListener(new ChoiceClickListener(dialog, 0, activity));
                dialog.show();
                break;
            }
        }
    }

    private static void showNumberDialog(FlashOnCallActivity activity) {
        ThemeDialog inputDialog = new ThemeDialog(activity, 0);
        InputDialogBinding binding = InputDialogBinding.inflate(inputDialog.getLayoutInflater());
        inputDialog.setContentView(binding.root);
        setWidth(inputDialog);
        binding.titleText.setText(AdsUtilsKt.getLocalizedString(activity, R.string.flash_add_number));
        binding.confirmButton.setOnClickListener(new FlashOnCallSendClickListener(binding, activity, inputDialog));
        binding.cancelButton.setOnClickListener(new DialogActionClickListener(0, inputDialog));
        inputDialog.show();
    }

    // 90% of the screen width, wrap-content height, as the app's other small dialogs.
    private static void setWidth(ThemeDialog dialog) {
        // widthPixels times 0.9, cut toward zero: 1080 px gives 972, and 1081 gives 972 as well.
        int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        Window window = dialog.getWindow();
        // Without a window the dialog keeps its default size.
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
