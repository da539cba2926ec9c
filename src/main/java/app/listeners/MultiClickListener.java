/*
 * Handles clicks for five different views, choosing by action code and casting the stored target
 * to match. Action 0 is a call-screen button whose meaning depends on swapButtons. Action 1
 * toggles blocking for a recent call's number, and action 2 triggers speed dial slot "1". Action 3
 * is the keypad action button, and any other code asks before clearing the recent calls log.
 */
package app.listeners;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.telecom.Call;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.ads2.AdsUtilsKt;
import app.callnotify.CallHolder;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.contacts.model.RecentCall;
import app.dialer.fragments.CancelListener;
import app.dialer.fragments.ClearLogListener;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.RecentCallsFragment;
import app.ringtone.RingtonePlayer;
import app.ui.binding.KeypadBinding;

public final class MultiClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CallActivity callActivity = (CallActivity) target;
                // With swapButtons set, the button answers the call held in CallHolder and stops
                // the ringtone; otherwise it stops the call service. The ringtone stops even when
                // no call is held.
                if (callActivity.swapButtons) {
                    Call call = CallHolder.call;
                    if (call != null) {
                        call.answer(0);
                    }
                    RingtonePlayer.stopRinging();
                } else {
                    CallActivity.stopCallService(callActivity);
                }
                return;
            }
            case 1: {
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) target;
                RecentCall recentCall = contactInfoActivity.recentCall;
                if (recentCall != null) {
                    // Passes the inverse of the screen's isBlocked flag, so each click toggles,
                    // and updateBlockButton then redraws; with no recent call the click is
                    // ignored.
                    DialerUtils.blockNumber(contactInfoActivity, recentCall.number, !contactInfoActivity.isBlocked);
                    contactInfoActivity.updateBlockButton();
                }
                return;
            }
            case 2: {
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) target;
                int defaultIndex = SpeedDialActivity.DEFAULT_INDEX;
                speedDialActivity.onSpeedDialClick("1");
                return;
            }
            case 3: {
                KeypadFragment keypadFragment = (KeypadFragment) target;
                KeypadBinding keypadBinding = keypadFragment.binding;
                if (keypadBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The button's tag, compared without regard to case, picks the mode. "insert" adds
                // the typed number as a new contact; any other tag fills in from the first matched
                // contact.
                if (StringsKt.equals(keypadBinding.actionButton.getTag().toString(), "insert", true)) {
                    Context context = keypadFragment.mContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                    KeypadBinding keypadBinding2 = keypadFragment.binding;
                    if (keypadBinding2 != null) {
                        DialerUtils.addContact(context, keypadBinding2.numberField.getText().toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Only the first matched contact and its first phone are used. number stays
                    // empty when there is no match, no phone list or no phone number, and then the
                    // keypad is left unchanged.
                    Contact contact = (Contact) CollectionsKt.firstOrNull(keypadFragment.items);
                    String number = "";
                    if (contact != null && contact.myPhones != null) {
                        ContactPhone phone = (ContactPhone) contact.myPhones.get(0);
                        if (phone != null && phone.number != null) {
                            number = phone.number;
                        }
                    }
                    if (number.length() > 0) {
                        // deleteDigit(true) runs before the number, normalized by
                        // normalizeNumber2, is appended, so the append starts from whatever text
                        // that call leaves.
                        keypadFragment.deleteDigit(true);
                        keypadFragment.appendDigits(DialerUtils.normalizeNumber2(number), true);
                    }
                }
                return;
            }
            default: {
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) target;
                Context context = recentCallsFragment.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The message and both button labels come from string resources through the
                // fragment's context, which must already be set or the branch throws.
                String string = AdsUtilsKt.getStringRes(context, 2131951779);
                String stringRes = AdsUtilsKt.getStringRes(context, 2131951975);
                String stringRes2 = AdsUtilsKt.getStringRes(context, 2131951735);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(string);
                builder.setCancelable(true);
                // The positive button hands the fragment to ClearLogListener. Because the dialog
                // is cancelable, back or an outside tap dismisses it without running either button
                // listener.
                builder.setPositiveButton(stringRes, new ClearLogListener(recentCallsFragment));
                builder.setNegativeButton(stringRes2, new CancelListener());
                builder.create().show();
            }
        }
    }
}
