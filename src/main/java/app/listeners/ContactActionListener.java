/*
 * Routes one view click to one of five actions, chosen by actionId. The actions are an audio route
 * change in CallActivity, a contact edit in ContactInfoActivity, an SMS from
 * CallEndSettingsFragment, the keypad '5' key, and a SettingsFragment screen launch. target must
 * have the type its branch casts to, or the click throws ClassCastException. Audio routing reads
 * and writes the shared CallHolder state.
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import app.callend.fragments.CallEndSettingsFragment;
import app.callend.util.CallEndUtils;
import app.callnotify.CallHolder;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.SettingsFragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.services.CallService;

import kotlin.jvm.internal.Intrinsics;

public final class ContactActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    // Constructor to init the target and action variables
    public ContactActionListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Handling audio route based on available routes
                CallActivity activity = (CallActivity) target;

                // With more than two available routes the user chooses from a sheet: three routes
                // gives length 3 > 2. With two or fewer the click switches directly.
                boolean multipleRoutes = CallHolder.State.getAvailableRoutes().length > 2;

                if (multipleRoutes) {
                    activity.showCallListSheet(true);
                } else {
                    // speakerOn true sends route 5 and false sends route 8. Nothing is sent when
                    // no call service is bound.
                    int targetRoute = activity.speakerOn ? 5 : 8;

                    CallService callService3 = CallHolder.callService;
                    if (callService3 != null) {
                        callService3.setAudioRoute(targetRoute);
                    }
                }

                break;
            }
            case 1: {
                // Handling contact editing
                ContactInfoActivity activity = (ContactInfoActivity) target;

                // The null check stands outside the try, so an unset contact throws instead of
                // showing the error toast.
                if (activity.myContact == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myContact");
                    throw null;
                } else {
                    try {
                        // getLookupUri combines the numeric contact id and the lookup key into one
                        // contact URI. The edit intent opens it with the single-contact item MIME
                        // type.
                        Uri contactUri = ContactsContract.Contacts.getLookupUri(activity.myContact.contactId, activity.myContact.lookUpKey);
                        Intent editIntent = new Intent(Intent.ACTION_EDIT);
                        editIntent.setDataAndType(contactUri, "vnd.android.cursor.item/contact");
                        activity.startActivity(editIntent);
                    } catch (Exception e) {
                        // A failure to build or start the edit intent, such as no editor being
                        // installed, shows a toast and the screen stays open.
                        AdsUtilsKt.showToastRes(activity, 2131951791);
                    }
                }

                break;
            }
            case 2: {
                // Sending SMS to the phone number
                CallEndSettingsFragment fragment = (CallEndSettingsFragment) target;

                if (fragment.mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                } else if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // This reads smsField, while ActionClickListener2 reads phoneField on the same
                    // fragment. The text is sent as typed, empty included.
                    String phoneNumber = fragment.binding.smsField.getText().toString();
                    CallEndUtils.sendSms(fragment.mContext, phoneNumber);
                }
                
                break;
            }
            case 3: {
                // Handling tone for digit 5 in the keypad
                KeypadFragment keypadFragment = (KeypadFragment) target;

                // The tone plays first and then "5" is appended. The true flag is passed through
                // unchanged.
                keypadFragment.playTone(5);
                keypadFragment.appendDigits("5", true);
                
                break;
            }
            default: {
                // Launching selected screen for number field
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // pendingScreen is set to 4 before launchSelectedActivity runs, so the value is in
                // place for that call.
                settingsFragment.pendingScreen = 4;
                settingsFragment.launchSelectedActivity();

                break;
            }
        }
    }
}
