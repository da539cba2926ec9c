/*
 * Routes one view click to one of three actions by actionId. Case 0 requests runtime permissions
 * for SelectContactActivity through EasyPermissions. Case 1 opens contact creation from
 * CallEndCardsFragment. Any other id is the keypad '8' key. target must be the type its branch
 * casts to.
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import app.callend.fragments.CallEndCardsFragment;
import app.contacts.DialerUtils;
import app.dialer.fragments.KeypadFragment;
import pub.devrel.easypermissions.EasyPermissions;

import android.content.Context;
import android.view.View;

import com.selmevo.contacts.dialer.activities.SelectContactActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ContactPickerClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    // Constructor to init the variables
    public ContactPickerClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Request the required permissions
                SelectContactActivity activity = (SelectContactActivity) target;

                // The string resource is used as the rationale shown if the user has to be asked
                // again.
                String permissionMessage = AdsUtilsKt.getStringRes(activity, 2131951989);
                String[] permissions = activity.permissions;
                // The request code 123 is what the activity's permission result callbacks receive.
                // Arrays.copyOf passes a copy, so the request cannot change activity.permissions.
                EasyPermissions.requestPermissions(activity, permissionMessage, 123, Arrays.copyOf(permissions, permissions.length));
                break;
            }
            case 1: {
                // Add a new contact
                CallEndCardsFragment fragment = (CallEndCardsFragment) target;

                // Ensure context is available
                if (fragment.mContext == null) {
                    // An unset context throws UninitializedPropertyAccessException, and throw null
                    // only ends the branch for Java.
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }

                // null is passed as addContact's second argument.
                Context context = fragment.mContext;

                // Launch contact addition in device
                DialerUtils.addContact(context, null);
                break;
            }
            default: {
                // Play tone and append digit to the keypad fragment
                KeypadFragment keypadFragment = (KeypadFragment) target;

                // The tone plays before "8" is appended, the same order the '4' and '5' keys use
                // in the other listeners.
                keypadFragment.playTone(8);
                keypadFragment.appendDigits("8", true);
                break;
            }
        }
    }
}
