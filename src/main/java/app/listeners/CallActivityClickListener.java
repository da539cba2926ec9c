/*
 * Click listener shared by four screens, with the branch picked by the type code passed first to
 * the constructor. Type 0 starts a message dialog task for CallActivity on an IO-dispatcher
 * coroutine. Type 1 presses the "8" key on the speed-dial screen. Type 2 restarts the app at
 * SplashActivity from the call-log fragment. Any other type switches the recent-calls filter from
 * "all" to "missed". Each case casts target to its own class.
 */
package app.listeners;

import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                // A fresh CoroutineScope is built on every click, so the job has no parent tied to
                // the activity, and nothing here keeps a handle to cancel it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallMessageDialogTask(callActivity, null));
                return;
            case 1:
                SpeedDialActivity speedDialActivity = (SpeedDialActivity) this.target;
                int i2 = SpeedDialActivity.DEFAULT_INDEX;
                speedDialActivity.pressKey("8");
                return;
            case 2:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                Context context = callLogFragment.context;
                // If the fragment's context property has not been set yet, the click throws an
                // uninitialized-property exception naming "mContext" rather than a
                // NullPointerException.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                Intent intent = new Intent(context, (Class<?>) SplashActivity.class);
                intent.setFlags(268468224);
                context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, com.selmevo.contacts.dialer.R.anim.fade_in, com.selmevo.contacts.dialer.R.anim.fade_out).toBundle());
                return;
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) this.target;
                // The comparison ignores case, so "ALL" or "All" also trigger the switch. When the
                // filter holds any other value, the click does nothing.
                if (StringsKt.equals(recentCallsFragment.filter, "all", true)) {
                    recentCallsFragment.updateClearState(true);
                    recentCallsFragment.setFilter("missed");
                    Context context2 = recentCallsFragment.context;
                    if (context2 != null) {
                        ((MainActivity) context2).cleanupRecentTab();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
                return;
        }
    }
}
