/*
 * Handles clicks for three screens, casting the stored activity by action code. Action 0 stops a
 * CallActivity's call service. Action 1 starts an SMS from ContactInfoActivity. Any other code
 * triggers speed dial slot "3" on a SpeedDialActivity. The activity must be the type its action
 * expects, or the cast throws ClassCastException.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.ads2.AdConfig;
import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.contacts.model.RecentCall;

public final class ContactClickListener implements View.OnClickListener {

    public final int action;
    public final AppCompatActivity activity;

    public ContactClickListener(AppCompatActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                CallActivity.stopCallService((CallActivity) this.activity);
                return;
            }
            case 1: {
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.activity;
                // isAppContact picks the source of the number: myContact for app contacts,
                // recentCall otherwise. When there is no recent call either, the click does
                // nothing.
                if (contactInfoActivity.isAppContact) {
                    Contact contact = contactInfoActivity.myContact;
                    if (contact == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myContact");
                        throw null;
                    }
                    // With more than one number the user chooses through the "sms" action dialog;
                    // with exactly one, that number is used directly.
                    if (contact.myPhones.size() > 1) {
                        contactInfoActivity.showActionDialog("sms");
                    } else {
                        // Each direct send first sets the shared static
                        // AdConfig.adsEnabledByDefault from isAppOpenAction("message"); the dialog
                        // path leaves it unchanged.
                        AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("message");
                        Contact contact2 = contactInfoActivity.myContact;
                        if (contact2 != null) {
                            DialerUtils.sendSms(contactInfoActivity, ((ContactPhone) contact2.myPhones.get(0)).number, false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myContact");
                            throw null;
                        }
                    }
                } else if (contactInfoActivity.recentCall != null) {
                    AdConfig.adsEnabledByDefault = DialerUtils.isAppOpenAction("message");
                    RecentCall recentCall = contactInfoActivity.recentCall;
                    Intrinsics.checkNotNull(recentCall);
                    DialerUtils.sendSms(contactInfoActivity, recentCall.number, false);
                }
                return;
            }
            default: {
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) this.activity;
                int defaultIndex = SpeedDialActivity.DEFAULT_INDEX;
                speedDialActivity.onSpeedDialClick("3");
            }
        }
    }
}
