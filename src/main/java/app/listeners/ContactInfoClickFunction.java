package app.listeners;

import android.os.Bundle;

import app.contacts.model.RecentCall;
import app.dialer.fragments.RecentCallsFragment;
import app.dialer.fragments.RecentOpenActivityJob;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

/**
 * Type 0 logs a contact-info analytics event. Any other type opens a recent call's entry in a
 * background job.
 */
public final class ContactInfoClickFunction implements N7.l_2 {
    public final int type;
    public final Object target;

    public ContactInfoClickFunction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.type) {
            case 0:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.target;
                String str = (String) obj;
                int i = ContactInfoActivity.DEFAULT_CODE;
                O7.j_2.e(str, "it");
                O7.j_2.e(contactInfoActivity, "<this>");
                // For input "call" the event name is "call_contact_info".
                String m = str.concat("_contact_info");
                O7.j_2.e(m, "event");
                FirebaseAnalytics.getInstance(contactInfoActivity).a(m, new Bundle());
                return z7.l_2.a;
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) this.target;
                RecentCall recentCall = (RecentCall) obj;
                O7.j_2.e(recentCall, "myRecentCall");
                String str2 = recentCall.lookupKey;
                // An empty lookup key is passed as null, so the job only has to handle one kind of
                // absent key.
                String str3 = str2.length() == 0 ? null : str2;
                L7.b_2.g(X7.C_2.a(X7.P_2.b), null, null, new RecentOpenActivityJob(str3, recentCallsFragment, recentCall, null), 3);
                return z7.l_2.a;
        }
    }
}
