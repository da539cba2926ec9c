/*
 * Routes a click by classId. Case 0 passes a ConferenceCall's call to a ContactsAdapter's
 * callListener. Case 1 has DialerUtils.sendSms message a recent call's number from
 * CallEndedActivity. Any other id passes a ContactPhone to a ContactPhoneAdapter's
 * secondaryActionListener. target and data must match the types of the chosen case.
 */
package app.contacts.list;

import app.adapters.ContactPhoneAdapter;
import app.contacts.DialerUtils;
import app.contacts.model.ConferenceCall;
import app.contacts.model.ContactPhone;
import app.contacts.model.RecentCall;

import android.os.Parcelable;
import android.view.View;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

public final class CallEndedClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;
    public final Parcelable data;

    public CallEndedClickListener(Object target, Parcelable data, int classId) {
        this.classId = classId;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (classId) {
            case 0: {
                ContactsAdapter adapter = (ContactsAdapter) this.target;
                ConferenceCall conferenceCall = (ConferenceCall) this.data;
                // ContactsAdapter attaches this with classId 0 to each row's split button.
                adapter.callListener.invoke(conferenceCall.call);
                return;
            }
            case 1: {
                CallEndedActivity activity = (CallEndedActivity) this.target;
                RecentCall recentCall = (RecentCall) this.data;
                int instanceId = CallEndedActivity.instanceId;
                DialerUtils.sendSms(activity, recentCall.number, true);
                return;
            }
            default: {
                ContactPhoneAdapter adapter = (ContactPhoneAdapter) this.target;
                ContactPhone phone = (ContactPhone) this.data;
                adapter.secondaryActionListener.invoke(phone);
                return;
            }
        }
    }
}
