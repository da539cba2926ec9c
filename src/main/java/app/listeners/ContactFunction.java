/*
 * Serves as a Kotlin one-argument callback on a FullscreenActivity that is cast per action code.
 * Action 0 takes a ContactPhone, stores its number in ContactInfoActivity.phoneNumber and calls
 * callNow. Any other code takes a string and logs a Firebase Analytics event named after it plus
 * "_settings" on a SpeedDialActivity.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import app.contacts.model.ContactPhone;

public final class ContactFunction implements Function1 {

    public final int action;
    public final FullscreenActivity activity;

    public ContactFunction(FullscreenActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) activity;
                ContactPhone myPhone = (ContactPhone) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(myPhone, "myPhone");
                // The number is assigned before callNow runs; the shared field is how the chosen
                // number is handed over here.
                contactInfoActivity.phoneNumber = myPhone.number;
                contactInfoActivity.callNow();
                return Unit.INSTANCE;
            }
            default: {
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) activity;
                String it = (String) p0;
                int defaultIndex = SpeedDialActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(speedDialActivity, "<this>");
                // For example, the argument "reset" logs the event "reset_settings" with an empty
                // bundle.
                String event = it + "_settings";
                Intrinsics.checkNotNullParameter(event, "event");
                FirebaseAnalytics.getInstance(speedDialActivity).logEvent(event, new Bundle());
                return Unit.INSTANCE;
            }
        }
    }
}
