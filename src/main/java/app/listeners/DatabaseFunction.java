package app.listeners;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import java.util.UUID;

import app.callend.fragments.CallLogFragment;
import app.contacts.DialerUtils;
import app.contacts.model.RecentCall;

/**
 * Callback picked by action. 0 logs an analytics event, 1 deletes a reminder row by work ID, and
 * any other value redials a call-log entry.
 */
public final class DatabaseFunction implements N7.l_2 {

    public final int action;
    public final Object target;

    public DatabaseFunction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object g(Object p0) {
        switch (action) {
            case 0: {
                ContactInfoActivity activity = (ContactInfoActivity) target;
                String it = (String) p0;
                int defaultCode = ContactInfoActivity.DEFAULT_CODE;
                O7.j_2.e(it, "it");
                O7.j_2.e(activity, "<this>");
                // Event name is the argument plus a suffix, for example "call" becomes
                // "call_contact_info".
                String event = it + "_contact_info";
                O7.j_2.e(event, "event");
                FirebaseAnalytics.getInstance(activity).logEvent(event, new Bundle());
                return z7.l_2.a;
            }
            case 1: {
                UUID workId = (UUID) target;
                O0.a_2 connection = ((O0.a_2) p0);
                final String sql = "DELETE FROM callend_reminder WHERE work_id=?";
                O0.c_2 statement = connection.u0(sql);
                try {
                    // work_id is matched as bytes, so the UUID has to be encoded the same way as
                    // when the row was written.
                    final byte[] workIdBytes = E7.b_2.b(workId);
                    statement.f(1, workIdBytes);
                    statement.p0();
                    // Returns null rather than a row count. The statement is closed in finally
                    // even if the delete throws.
                    return null;
                } finally {
                    statement.close();
                }
            }
            default: {
                CallLogFragment fragment = (CallLogFragment) this.target;
                RecentCall myRecentCall = (RecentCall) p0;
                O7.j_2.e(myRecentCall, "myRecentCall");
                Context context = fragment.context;
                // Without a context the branch throws and no call is placed.
                if (context != null) {
                    DialerUtils.callNumber(context, myRecentCall.number, 6);
                    return z7.l_2.a;
                }
                O7.j_2.g("mContext");
                throw null;
            }
        }
    }
}
