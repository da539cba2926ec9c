/*
 * Routes one view click to one of six screen actions, chosen by the actionId fixed at
 * construction. Each branch casts target to the type it needs: CallActivity, CallBlockerActivity,
 * ContactInfoActivity, CallEndSettingsFragment, KeypadFragment or SettingsFragment. If the id and
 * the target do not match, the click throws ClassCastException. Call state is shared through the
 * static CallHolder fields, and lateinit-style fields of the target are checked before they are
 * read.
 */
package app.listeners;

import app.ads.RingtoneDialogBinding;
import app.callend.fragments.CallEndSettingsFragment;
import app.callend.util.CallEndUtils;
import app.callnotify.CallHolder;
import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;
import app.dialogs.ThemeDialog;

import android.content.Intent;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Set once. Values 0 to 4 select their own cases, and every other value, negative ones
     * included, falls to the SettingsFragment default branch.
     */
    public final int actionId;
    /**
     * Held as Object and cast inside onClick, so its runtime type must be the one that the
     * actionId's branch casts to.
     */
    public final Object target;

    // Constructor to init the variables
    public ActionClickListener2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Using switch to check the action type
        switch (actionId) {
            case 0: {
                // Action 0: Mute/Unmute functionality
                CallActivity activity = (CallActivity) target;
                
                // The new state is the negation of what AudioManager reports now, so each click
                // flips it. For example, an unmuted microphone (false) gives isMuted = true, and
                // the next click gives false again.
                boolean isMuted = !DialerUtils.getAudioManager(activity).isMicrophoneMute();
                DialerUtils.getAudioManager(activity).setMicrophoneMute(isMuted);

                // When no call service is bound, only the AudioManager microphone flag changes.
                // The toggle still works because it is read from AudioManager, not from the
                // service.
                if (CallHolder.callService != null) {
                    CallHolder.callService.setMuted(isMuted);
                }
                
                break;
            }
            case 1: {
                // Action 1: Show the block number dialog
                CallBlockerActivity activity = (CallBlockerActivity) target;
                
                // Check if the app is the default dialer
                if (DialerUtils.isDefaultDialer(activity)) {
                    // Check if the user can block numbers
                    if (BlockedNumberContract.canCurrentUserBlockNumbers(activity)) {
                        // Show dialog for blocking the number
                        RingtoneDialogBinding binding;
                        // The dialog is built only when the app is the default dialer and blocking
                        // is allowed. If it is the default dialer but canCurrentUserBlockNumbers
                        // returns false, the click does nothing.
                        ThemeDialog dialog = new ThemeDialog(activity, 0);
                        binding = RingtoneDialogBinding.inflate(dialog.getLayoutInflater());
                        // The binding root becomes the content view before the size is set and
                        // before the block and cancel buttons, both children of that root, get
                        // their listeners.
                        dialog.setContentView((ConstraintLayout) binding.root);
                        
                        // Set the size of the dialog
                        int width = (int) (dialog.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                        // The width is 90% of the screen width, truncated to an int: 1080 px gives
                        // 972. A null window leaves the dialog at its default size.
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }

                        // Action for block button in the dialog
                        ((MaterialTextView) binding.blockButton).setOnClickListener(new ShowBlockDialogClickListener(dialog, activity));

                        // Action for cancel button in the dialog
                        ((MaterialTextView) binding.cancelButton).setOnClickListener(new CallBlockerClickListener(dialog, 0, activity));

                        dialog.show();
                    }
                } else {
                    // Without the dialer role no dialog is shown on this click; the role is
                    // requested instead.
                    activity.requestDialerRole();
                }

                break;
            }
            case 2: {
                // Action 2: Share contact
                ContactInfoActivity activity = (ContactInfoActivity) target;
                
                // This check sits outside the try, so a missing contact throws
                // UninitializedPropertyAccessException rather than showing the toast. The throw
                // null is never reached and only ends the branch for Java's flow analysis.
                if (activity.myContact == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myContact");
                    throw null;
                }

                try {
                    String lookupKey = activity.myContact.lookUpKey;
                    // Appending the contact's lookup key to the vCard content URI lets the
                    // receiving app read the contact as a vCard stream. The contact name goes
                    // along as the subject.
                    Uri shareUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/x-vcard");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.myContact.name);

                    activity.startActivity(shareIntent);
                } catch (Exception e) {
                    // Any exception thrown while building or starting the share, such as
                    // ActivityNotFoundException when no app accepts ACTION_SEND, is turned into a
                    // toast instead of a crash.
                    AdsUtilsKt.showToastRes(activity, 2131952063);
                }
                
                break;
            }
            case 3: {
                // Action 3: Send SMS
                CallEndSettingsFragment fragment = (CallEndSettingsFragment) target;
                
                if (fragment.mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                
                // Get the phone number and send SMS
                String phoneNumber = fragment.binding.phoneField.getText().toString();
                // Both lateinit checks run first, so neither field is read while unset. The raw
                // phoneField text, empty or not, is passed unchanged.
                CallEndUtils.sendSms(fragment.mContext, phoneNumber);
                break;
            }
            case 4: {
                // Action 4: Play tone and append digits for the '4' button in the keypad
                KeypadFragment fragment = (KeypadFragment) target;
                
                // The tone plays before the digit is added. The true flag goes to appendDigits as
                // is.
                fragment.playTone(4);
                fragment.appendDigits("4", true);
                break;
            }
            default: {
                // Default action: Launch the selected activity in the settings screen
                SettingsFragment fragment = (SettingsFragment) target;
                
                // pendingScreen is assigned before the launch call, so the value 3 is already in
                // place when launchSelectedActivity runs.
                fragment.pendingScreen = 3;
                fragment.launchSelectedActivity();
                break;
            }
        }
    }
}
