package app.listeners;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.callend.fragments.CallLogFragment;
import app.dialer.fragments.RecentCallsFragment;
import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;

/**
 * Dispatches on type. 0 starts a message dialog task from CallActivity. 1 presses key "8" on speed
 * dial. 2 restarts at the splash screen. Any other type switches recent calls to missed.
 */
public final class CallActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CallActivityClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CallActivity callActivity = (CallActivity) this.target;
                int i = CallActivity.DEFAULT_INDEX;
                L7.b_2.g(X7.C_2.a(X7.P_2.b), null, null, new CallMessageDialogTask(callActivity, null), 3);
                return;
            case 1:
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) this.target;
                int i2 = SpeedDialActivity.DEFAULT_INDEX;
                speedDialActivity.pressKey("8");
                return;
            case 2:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                Context context = callLogFragment.context;
                if (context == null) {
                    O7.j_2.g("mContext");
                    // throw null raises NullPointerException when the fragment's context was never
                    // set.
                    throw null;
                }
                Intent intent = new Intent(context, (Class<?>) SplashActivity.class);
                intent.setFlags(268468224);
                context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, 2130772012, 2130772013).toBundle());
                return;
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) this.target;
                // Acts only while the filter is "all". Once it is "missed", further taps do
                // nothing.
                if (V7.i.k(recentCallsFragment.filter, "all")) {
                    recentCallsFragment.updateClearState(true);
                    recentCallsFragment.setFilter("missed");
                    Context context2 = recentCallsFragment.context;
                    if (context2 != null) {
                        ((MainActivity) context2).cleanupRecentTab();
                        return;
                    } else {
                        O7.j_2.g("mContext");
                        throw null;
                    }
                }
                return;
        }
    }
}
