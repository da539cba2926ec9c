/*
 * Validates the dialog's input before saving. Blank text stops at a toast and nothing else
 * happens. Otherwise a ResponseSaver receives the activity, the text and the dialog, and is
 * launched on a fresh IO-dispatcher scope. The click returns at once, leaving the save and any
 * handling of the dialog to that coroutine.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
    public final AppCompatDialog dialog;

    public SaveQuickResponseListener(QuickResponseBinding binding, QuickResponseActivity activity, AppCompatDialog dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int i = QuickResponseActivity.noPosition;
        QuickResponseBinding binding = this.binding;
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String text = String.valueOf(((TextInputEditText) binding.input).getText());
        // Blank input returns here, so no coroutine starts.
        if (AdsUtilsKt.isBlank(text)) {
            AdsUtilsKt.showToastRes(activity, R.string.pleaseEnterProperText);
            return;
        }
        // The text is captured now, so later edits to the field do not reach the saver.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResponseSaver(activity, text, dialog, null));
    }
}
