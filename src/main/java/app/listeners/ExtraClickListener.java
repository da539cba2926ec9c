/*
 * Routes one view click to one of four actions by actionId. These are the '#' DTMF tone, closing
 * SetCallButtonActivity, opening the calendar app, and building the theme picker dialog for
 * SettingsFragment. The theme branch inflates a layout, looks up six views in turn, preselects a
 * radio button from the fragment's appTheme, and hands the result to DialogConfirmListener. If any
 * view is missing it throws NullPointerException naming that view.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callend.fragments.CallEndCardsFragment;
import app.dialer.dialogs.RadioGroupHolder;
import app.dialer.fragments.DialogConfirmListener;
import app.dialer.fragments.SettingsFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    // Constructor to init the target and action variables
    public ExtraClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // Play the '#' DTMF (Dual-Tone Multi-Frequency) tone when clicked
                CallActivity activity = (CallActivity) target;
                // The character goes straight to playDtmf.
                activity.playDtmf('#');
                break;

            case 1:
                // Close the SetCallButtonActivity when clicked
                SetCallButtonActivity setCallButtonActivity = (SetCallButtonActivity) target;
                // finish() closes the activity without setting a result.
                setCallButtonActivity.finish();
                break;

            case 2: {
                // Launch the calendar app when clicked
                CallEndCardsFragment callEndCardsFragment = (CallEndCardsFragment) target;
                
                // Ensure context is valid before proceeding
                if (callEndCardsFragment.mContext != null) {
                    // Only this branch checks the context. A null context throws below instead of
                    // the calendar launch being skipped.
                    Context context = callEndCardsFragment.mContext;
                    try {
                        // Create intent to open calendar app
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_APP_CALENDAR);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through a
                        // Context that need not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Start calendar app activity
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Catch any exceptions and prevent crash
                    }
                } else {
                    // Handle case where context is uninitialized
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    // throwUninitializedPropertyAccessException always throws. throw null is never
                    // reached.
                    throw null;
                }
                break;
            }

            default:
                // Show custom dialog with theme options
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // The theme dialog needs the fragment's context, so an unset context throws before
                // anything is inflated.
                Context context = settingsFragment.mContext;

                // Ensure context is valid before proceeding
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                AppCompatDialog themeDialog = new AppCompatDialog(context, 0);
                // Inflating with a null parent and attach false leaves the root unattached until
                // setContentView below.
                View dialogView = themeDialog.getLayoutInflater().inflate(2131558486, null, false);

                // Each required view is looked up in turn; id holds the one that is missing
                int id = 2131361949;
                // Each lookup updates id before it runs, so when a view is null, id names the one
                // that failed. For example, if button1 and radio1 are found but radio2 is null, id
                // keeps radio2's id for the exception message.
                MaterialButton button1 = (MaterialButton) ViewBindings.findChildViewById(dialogView, 2131361949);
                if (button1 != null) {
                    id = 2131362501;
                    MaterialRadioButton radio1 = (MaterialRadioButton) ViewBindings.findChildViewById(dialogView, 2131362501);
                    if (radio1 != null) {
                        id = 2131362504;
                        MaterialRadioButton radio2 = (MaterialRadioButton) ViewBindings.findChildViewById(dialogView, 2131362504);
                        if (radio2 != null) {
                            id = 2131362508;
                            MaterialRadioButton radio3 = (MaterialRadioButton) ViewBindings.findChildViewById(dialogView, 2131362508);
                            if (radio3 != null) {
                                id = 2131362510;
                                RadioGroup themeOption = (RadioGroup) ViewBindings.findChildViewById(dialogView, 2131362510);
                                if (themeOption != null) {
                                    id = 2131362798;
                                    MaterialTextView themeTitle = (MaterialTextView) ViewBindings.findChildViewById(dialogView, 2131362798);
                                    if (themeTitle != null) {
                                        // Holder object to hold references to UI elements
                                        RadioGroupHolder holder = new RadioGroupHolder();
                                        // The holder carries the radio group to
                                        // DialogConfirmListener, which reads the checked button
                                        // when the confirm button is pressed.
                                        holder.radioGroup = themeOption;
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout, or the cast throws here.
                                        themeDialog.setContentView((ConstraintLayout) dialogView);

                                        // Set the dialog's width to 90% of screen width
                                        int width = (int) (themeDialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                                        // The width is 90% of the screen, truncated: 720 px gives
                                        // 648. The window is sized only after setContentView and
                                        // only if it is not null.
                                        Window window = themeDialog.getWindow();
                                        if (window != null) {
                                            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        }

                                        // Set default theme selection
                                        int themeId = settingsFragment.appTheme;
                                        // An appTheme of -1 is treated the same as 0.
                                        if (themeId == -1) {
                                            themeId = 0;
                                        }

                                        // Select the appropriate radio button based on theme
                                        if (themeId != 0) {
                                            // The mapping runs backwards: theme 0 checks radio3, 1
                                            // checks radio2, and 2 checks radio1. Any other value
                                            // leaves no button checked.
                                            if (themeId != 1) {
                                                if (themeId == 2) {
                                                    themeOption.check(2131362501);
                                                }
                                            } else {
                                                themeOption.check(2131362504);
                                            }
                                        } else {
                                            themeOption.check(2131362508);
                                        }

                                        // Set button click listener to save the theme selection
                                        button1.setOnClickListener(new DialogConfirmListener(settingsFragment, holder, themeDialog));
                                        themeDialog.show();
                                        // This return is the only way out of the lookup chain
                                        // without reaching the throw below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }

                // Throw exception if required view is not found
                String resourceName = dialogView.getResources().getResourceName(id);
                String msg = "Missing required view with ID: ".concat(resourceName);
                throw new NullPointerException(msg);
        }
    }
}
