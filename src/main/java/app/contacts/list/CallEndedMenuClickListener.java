/*
 * Routes a click by classId: 0 passes a ConferenceCall's call to a ContactsAdapter's
 * contactListener, and any other id hands a recent call's number to DialerUtils.blockNumber from
 * CallEndedActivity. The casts assume that target and data match the chosen case.
 */
package app.contacts.list;

import app.contacts.DialerUtils;
import app.contacts.model.ConferenceCall;
import app.contacts.model.RecentCall;

import android.os.Parcelable;
import android.view.View;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

public final class CallEndedMenuClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;
    public final Parcelable data;

    public CallEndedMenuClickListener(Object target, Parcelable data, int classId) {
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
                // ContactsAdapter attaches this with classId 0 to each row's end button.
                adapter.contactListener.invoke(conferenceCall.call);
                return;
            }
            default: {
                CallEndedActivity activity = (CallEndedActivity) this.target;
                RecentCall recentCall = (RecentCall) this.data;
                int instanceId = CallEndedActivity.instanceId;
                DialerUtils.blockNumber(activity, recentCall.number, true);
                return;
            }
        }
    }
}
