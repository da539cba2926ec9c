package app.listeners;

import android.view.View;

import app.ads.QuickResponseBinding;
import app.ads2.AdsUtilsKt;

import com.google.android.material.textfield.TextInputEditText;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;

/**
 * Click handler for the quick-response save button: reads the input text and,
 * through {@link ResponseSaver}, persists it, or shows a toast when the text is blank.
 */
public final class SaveQuickResponseListener implements View.OnClickListener {
    public final QuickResponseBinding binding;
    public final QuickResponseActivity activity;
    public final h.u_2 dialog;

    public SaveQuickResponseListener(QuickResponseBinding binding, QuickResponseActivity activity, h.u_2 dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int i = QuickResponseActivity.noPosition;
        QuickResponseBinding binding = this.binding;
        String text = String.valueOf(((TextInputEditText) binding.input).getText());
        // Blank input is rejected with a toast; nothing is saved and the dialog is not dismissed
        // here.
        if (AdsUtilsKt.isBlank(text)) {
            AdsUtilsKt.showToastRes(activity, R.string.pleaseEnterProperText);
            return;
        }
        // The text is passed to ResponseSaver together with the activity and the dialog.
        L7.b_2.g(X7.C_2.a(X7.P_2.b), null, null, new ResponseSaver(activity, text, dialog, null), 3);
    }
}
