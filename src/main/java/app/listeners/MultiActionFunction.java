/*
 * One-argument function with three behaviours picked by type. Type 0 logs a Firebase "_settings"
 * event from CallButtonActivity. Type 1 receives an app-update check result for MainActivity and
 * may start UpdateCheckJob in its lifecycle scope. Any other type reads the "starred" column of a
 * cursor row into a shared BooleanRef. The target must be the class its case casts to.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.database.Cursor;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import app.contacts.DialerUtils;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class MultiActionFunction implements Function1 {
    public final int type;
    public final Object target;

    public MultiActionFunction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                CallButtonActivity callButtonActivity = (CallButtonActivity) this.target;
                String str = (String) obj;
                int i = CallButtonActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(str, "it");
                Intrinsics.checkNotNullParameter(callButtonActivity, "<this>");
                // For example, "swap" becomes the event "swap_settings", which is logged with an
                // empty Bundle.
                String m = str.concat("_settings");
                Intrinsics.checkNotNullParameter(m, "event");
                FirebaseAnalytics.getInstance(callButtonActivity).logEvent(m, new Bundle());
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                AppUpdateInfo resultInfo = (AppUpdateInfo) obj;
                String str2 = MainActivity.currentFragmentName;
                // UpdateCheckJob starts only when updateAvailability() equals 2 and an immediate (1)
                // update is allowed. Otherwise nothing happens.
                if (resultInfo.updateAvailability() == 2 && resultInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                    // Unlike the IO-scope launches in the other listeners, this job uses the
                    // activity's lifecycle scope, so it is cancelled when MainActivity is
                    // destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckJob(mainActivity, resultInfo, null));
                }
                return Unit.INSTANCE;
            default:
                // The result leaves this lambda through the shared BooleanRef's element, since
                // invoke itself returns Unit.
                Ref.BooleanRef booleanRef = (Ref.BooleanRef) this.target;
                Cursor cursor = (Cursor) obj;
                // A null cursor throws here, before any column is read.
                Intrinsics.checkNotNullParameter(cursor, "it");
                // element becomes true only when starred reads exactly 1. Any other value sets it to
                // false.
                booleanRef.element = DialerUtils.getIntColumn(cursor, "starred") == 1;
                return Unit.INSTANCE;
        }
    }
}
