/*
 * Handles clicks for four views, picked by action code with the target cast to match. Action 0
 * clears CallActivity's destroyed flag and redraws its main call UI and state from the call in
 * CallHolder. Action 1 builds and shows a dialog on a QuickResponseActivity for entering a quick
 * response. Action 2 triggers speed dial slot "2", and any other code forwards to
 * KeypadFragment.onCallButtonClick.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBindings;

import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.ads.QuickResponseBinding;
import app.callnotify.CallHolder;
import app.dialer.fragments.KeypadFragment;

public final class ViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CallActivity callActivity = (CallActivity) target;
                callActivity.destroyed = false;
                callActivity.updateMainCallUi(CallHolder.call);
                callActivity.updateState();
                return;
            }
            case 1: {
                QuickResponseActivity quickResponseActivity = (QuickResponseActivity) target;
                int noPosition = QuickResponseActivity.noPosition;
                final AppCompatDialog bottomSheetDialog = new AppCompatDialog(quickResponseActivity, 0);
                // Inflates the layout without a parent, then looks up its required children one at
                // a time by id.
                final View root = bottomSheetDialog.getLayoutInflater().inflate(2131558474, null, false);
                // missingId always holds the id being looked up, so when a lookup returns null the
                // exception below names exactly that view.
                int missingId = 2131361918;
                final MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131361918);
                if (saveButton != null) {
                    missingId = 2131361929;
                    final MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131361929);
                    if (cancelButton != null) {
                        missingId = 2131362077;
                        final TextInputEditText responseInput = (TextInputEditText) ViewBindings.findChildViewById(root, 2131362077);
                        if (responseInput != null) {
                            missingId = 2131362798;
                            final MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362798);
                            if (titleView != null) {
                                final QuickResponseBinding bind = new QuickResponseBinding((ConstraintLayout) root, saveButton, cancelButton, responseInput);
                                bottomSheetDialog.setContentView((ConstraintLayout) root);
                                final Resources resources = bottomSheetDialog.getContext().getResources();
                                // Sizes the dialog to 90% of the screen width, cut down to an int:
                                // for example 972 pixels on a display 1080 pixels wide.
                                final int widthPixels = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
                                final Window window = bottomSheetDialog.getWindow();
                                if (window != null) {
                                    // setLayout runs after setContentView, and only when the
                                    // dialog has a window.
                                    window.setLayout(widthPixels, -2);
                                }
                                // Save gives the binding, the activity and the dialog to
                                // SaveQuickResponseListener; cancel uses MultiActionClickListener
                                // with action 2 and the dialog.
                                saveButton.setOnClickListener(new SaveQuickResponseListener(bind, quickResponseActivity, bottomSheetDialog));
                                cancelButton.setOnClickListener(new MultiActionClickListener(2, bottomSheetDialog));
                                bottomSheetDialog.show();
                                return;
                            }
                        }
                    }
                }
                // Reached only when one of the four views is absent from the inflated layout; the
                // message gives that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            case 2: {
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) target;
                int defaultIndex = SpeedDialActivity.DEFAULT_INDEX;
                speedDialActivity.onSpeedDialClick("2");
                return;
            }
            default: {
                // Any code other than 0, 1 or 2 lands here, so the target must be a
                // KeypadFragment.
                KeypadFragment.onCallButtonClick((KeypadFragment) target);
            }
        }
    }
}
