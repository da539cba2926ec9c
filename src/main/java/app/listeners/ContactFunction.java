package app.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.contacts.model.ContactPhone;

/**
 * Callback on a FullscreenActivity. Action 0 needs a ContactInfoActivity and a ContactPhone. Any
 * other value needs a SpeedDialActivity and a String, otherwise the cast throws.
 */
public final class ContactFunction implements N7.l_2 {

    public final int action;
    public final FullscreenActivity activity;

    public ContactFunction(FullscreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object g(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) activity;
                ContactPhone myPhone = (ContactPhone) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                O7.j_2.e(myPhone, "myPhone");
                // The chosen number is stored on the activity before callNow runs.
                contactInfoActivity.phoneNumber = myPhone.number;
                contactInfoActivity.callNow();
                return z7.l_2.a;
            }
            default: {
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) activity;
                String it = (String) p0;
                int defaultIndex = SpeedDialActivity.DEFAULT_INDEX;
                O7.j_2.e(it, "it");
                O7.j_2.e(speedDialActivity, "<this>");
                // Event name is the argument plus a suffix, for example "speed" becomes
                // "speed_settings".
                String event = it + "_settings";
                O7.j_2.e(event, "event");
                FirebaseAnalytics.getInstance(speedDialActivity).logEvent(event, new Bundle());
                return z7.l_2.a;
            }
        }
    }
}
