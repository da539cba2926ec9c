/*
 * Routes one view click to one of eight actions by actionId, each on its own target type. The
 * actions cover DTMF '*', the default-dialer request, dialog dismissal, saving or unlocking a call
 * button style, returning to the splash screen, opening an email app, requesting contact
 * permissions, and the keypad '9' key. Kind 1 also accepts a SettingsFragment target, checked with
 * instanceof before the DialerActivity cast. Preferences and analytics are written through
 * AdsUtilsKt and FirebaseAnalytics.
 */
package app.listeners;

import app.ads.ActionArgs;
import app.ads2.AdsUtilsKt;
import app.callend.fragments.CallEndCardsFragment;
import app.dialer.fragments.ContactFragment;
import app.dialer.fragments.KeypadFragment;
import app.roles.RoleIntentFactory;
import app.contacts.DialerUtils;
import app.permissions.PermissionHelper;
import app.rewards.RewardDialogManager;
import bundles.BundleUtils;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.DialerActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases, and anything else takes the keypad default.
     */
    public final int actionId;
    public final Object target;

    // Constructor to init action and target
    public SettingsClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Handle different actions based on the action type
        switch (actionId) {
            case 0:
                CallActivity callActivity = (CallActivity) target;

                // Play DTMF tone on the call activity
                callActivity.playDtmf('*');
                break;

            case 1:
                // The Settings default-dialer row uses this kind too; the fragment holds its own
                // launcher.
                if (target instanceof app.dialer.fragments.SettingsFragment) {
                    ((app.dialer.fragments.SettingsFragment) target).requestDefaultDialer();
                    // The SettingsFragment path returns before the DialerActivity cast, so it
                    // never reaches the cast or the catch below.
                    break;
                }
                DialerActivity dialerActivity = (DialerActivity) target;

                // Check for role request and handle accordingly
                try {
                    // On API 29 and above the dialer role is requested through the role manager.
                    // Older versions use the telecom change-default-dialer intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityResultLauncher<Intent> launcher = dialerActivity.callLauncher;
                        // This throw happens inside the try, so an unset launcher is caught below
                        // and shown as the toast rather than a crash.
                        if (launcher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                            throw null;
                        }
                        Intent roleIntent = RoleIntentFactory.createRequestRoleIntent(DialerUtils.getRoleManager(dialerActivity));
                        launcher.launch(roleIntent);
                    } else {
                        Intent changeDialerIntent = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
                        // The package name passed here is the one the system dialog is asked to
                        // make the default.
                        changeDialerIntent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", "com.example.contacts.dialer");

                        ActivityResultLauncher<Intent> launcher = dialerActivity.callLauncher;
                        if (launcher != null) {
                            launcher.launch(changeDialerIntent);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialerResultLauncher");
                            throw null;
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including an unset launcher or an intent no app handles, ends
                    // in a toast.
                    AdsUtilsKt.showToastRes(dialerActivity, 2131951785);
                }
                break;

            case 2:
                // target must be the dialog itself. The click only dismisses it.
                AppCompatDialog dialog = (AppCompatDialog) target;
                
                // Dismiss the dialog on click
                dialog.dismiss();
                break;

            case 3:
                SetCallButtonActivity setCallButtonActivity = (SetCallButtonActivity) target;

                // Handle button click based on position
                if (setCallButtonActivity.callButtonPosition < 2) {
                    // Positions 0 and 1 are saved at once. For example, position 1 logs the event,
                    // stores 1 under "call_button_position", and finishes the activity. Position 2
                    // or more goes to the reward dialog instead, and nothing is saved yet.
                    Bundle bundle = BundleUtils.of("item_name", "set_call_style");
                    FirebaseAnalytics.getInstance(setCallButtonActivity).logEvent("set_call_style", bundle);

                    // Save the selected position to preferences
                    AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(setCallButtonActivity), "call_button_position", setCallButtonActivity.callButtonPosition);

                    // Show success message and finish activity
                    AdsUtilsKt.showToastRes(setCallButtonActivity, 2131951696);
                    // -1 is Activity.RESULT_OK, so the caller sees success when this activity
                    // finishes.
                    setCallButtonActivity.setResult(-1);
                    setCallButtonActivity.finish();
                } else {
                    // Show reward dialog for more premium options
                    RewardDialogManager rewardDialogManager = new RewardDialogManager(setCallButtonActivity);
                    // The ActionArgs pair an action kind with this activity so the reward dialog
                    // can call it back. The preference is not written on this path.
                    String tag = "SetCallButtonActivity";
                    String message = AdsUtilsKt.getStringRes(setCallButtonActivity, 2131952051);
                    ActionArgs actionArgs = new ActionArgs(8, setCallButtonActivity);
                    rewardDialogManager.showRewardDialog(tag, message, actionArgs);
                }
                break;

            case 4:
                CallEndedActivity callEndedActivity = (CallEndedActivity) target;

                // Move to the splash screen activity
                Intent splashIntent = new Intent(callEndedActivity, SplashActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash screen
                // becomes its only activity and Back does not return to the call-ended screen.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The custom fade animations travel as an options Bundle with the start request.
                callEndedActivity.startActivity(splashIntent, 
                    ActivityOptions.makeCustomAnimation(callEndedActivity, com.selmevo.contacts.dialer.R.anim.fade_in, com.selmevo.contacts.dialer.R.anim.fade_out).toBundle());
                break;

            case 5: {
                CallEndCardsFragment agreeFragment = (CallEndCardsFragment) target;

                // Ensure the context is initialized
                Context context = agreeFragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                try {
                    // Create the intent to send an email
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    // A bare "mailto:" URI without an address limits the chooser to email apps,
                    // and the message opens with no recipient.
                    intent.setData(Uri.parse("mailto:"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Start the activity
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Handle any exceptions quietly
                }
                break;
            }

            case 6:
                ContactFragment contactFragment = (ContactFragment) target;

                // Ensure the context is initialized
                Context context = contactFragment.mContext;
                // The context check runs before the string lookup, because getStringRes needs the
                // context for the rationale.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                // Request the required permissions
                PermissionHelper.requestPermissions(
                    contactFragment, 
                    AdsUtilsKt.getStringRes(context, 2131951989), 
                    Arrays.copyOf(contactFragment.permissions, contactFragment.permissions.length)
                );
                break;

            default:
                KeypadFragment keypadFragment = (KeypadFragment) target;

                // Play DTMF tone and append digit on keypad fragment
                keypadFragment.playTone(9);
                // The tone for 9 plays before "9" is appended.
                keypadFragment.appendDigits("9", true);
                break;
        }
    }
}
