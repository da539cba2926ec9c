package app.listeners;

import android.database.Cursor;
import android.os.Bundle;

import app.contacts.DialerUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Three behaviours by type. 0 logs a settings analytics event. 1 reacts to a result in
 * MainActivity. Any other type reads a Cursor's starred column into a holder.
 */
public final class MultiActionFunction implements N7.l_2 {
    public final int type;
    public final Object target;

    public MultiActionFunction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.type) {
            case 0:
                CallButtonActivity callButtonActivity = (CallButtonActivity) this.target;
                String str = (String) obj;
                int i = CallButtonActivity.DEFAULT_INDEX;
                O7.j_2.e(str, "it");
                O7.j_2.e(callButtonActivity, "<this>");
                // For input "swap" the event name is "swap_settings".
                String m = str.concat("_settings");
                O7.j_2.e(m, "event");
                FirebaseAnalytics.getInstance(callButtonActivity).a(m, new Bundle());
                return z7.l_2.a;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                R4.a_2 resultInfo = (R4.a_2) obj;
                String str2 = MainActivity.currentFragmentName;
                // UpdateCheckJob starts only when field a equals 2 and the lookup is non-null.
                // Otherwise nothing happens.
                if (resultInfo.a == 2 && resultInfo.a(R4.c_2.c(1).a()) != null) {
                    L7.b_2.g(P5.a_2.e(mainActivity), null, null, new UpdateCheckJob(mainActivity, resultInfo, null), 3);
                }
                return z7.l_2.a;
            default:
                O7.o_2 booleanRef = (O7.o_2) this.target;
                Cursor cursor = (Cursor) obj;
                O7.j_2.e(cursor, "it");
                // w becomes true only when starred reads exactly 1. Any other value sets it to
                // false.
                booleanRef.w = DialerUtils.getIntColumn(cursor, "starred") == 1;
                return z7.l_2.a;
        }
    }
}
