/*
 * One-argument function with two behaviours picked by type. Type 0 logs a Firebase event named
 * after the string plus "_contact_info" from ContactInfoActivity. Any other type takes a
 * RecentCall and starts RecentOpenActivityJob on an IO coroutine to open it from
 * RecentCallsFragment. invoke returns Unit in both cases.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.os.Bundle;

import app.contacts.model.RecentCall;
import app.dialer.fragments.RecentCallsFragment;
import app.dialer.fragments.RecentOpenActivityJob;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

public final class ContactInfoClickFunction implements Function1 {
    public final int type;
    public final Object target;

    public ContactInfoClickFunction(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.target;
                String str = (String) obj;
                int i = ContactInfoActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(str, "it");
                Intrinsics.checkNotNullParameter(contactInfoActivity, "<this>");
                // For instance, "call" is logged as "call_contact_info" with an empty Bundle.
                String m = str.concat("_contact_info");
                Intrinsics.checkNotNullParameter(m, "event");
                FirebaseAnalytics.getInstance(contactInfoActivity).logEvent(m, new Bundle());
                return Unit.INSTANCE;
            default:
                RecentCallsFragment recentCallsFragment = (RecentCallsFragment) this.target;
                RecentCall recentCall = (RecentCall) obj;
                Intrinsics.checkNotNullParameter(recentCall, "myRecentCall");
                String str2 = recentCall.lookupKey;
                // An empty lookup key is turned into null before it reaches the job, so the job
                // sees null rather than "" for calls without a contact key.
                String str3 = str2.length() == 0 ? null : str2;
                // The job runs in a scope created here, with no parent tied to the fragment's
                // lifecycle.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentOpenActivityJob(str3, recentCallsFragment, recentCall, null));
                return Unit.INSTANCE;
        }
    }
}
