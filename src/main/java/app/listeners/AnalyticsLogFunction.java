/*
 * Kotlin one-argument function whose action is chosen by a type code. Type 0 takes a string and
 * logs a Firebase Analytics event with a "_settings" suffix from CallBlockerActivity. Every other
 * type takes a LinkInfo and opens its URL in a custom tab from ContactInfoActivity. Both cases
 * return Unit, and the target must be the activity its case casts to.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import app.ads2.AdsUtilsKt;
import app.contacts.model.LinkInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

public final class AnalyticsLogFunction implements Function1 {
    public final int type;
    public final FullscreenActivity target;

    public AnalyticsLogFunction(FullscreenActivity fullscreenActivity, int i) {
        this.type = i;
        this.target = fullscreenActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                CallBlockerActivity callBlockerActivity = (CallBlockerActivity) this.target;
                String str = (String) obj;
                int i = CallBlockerActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(str, "it");
                Intrinsics.checkNotNullParameter(callBlockerActivity, "<this>");
                // For example, "block" becomes the event name "block_settings", which is logged
                // with an empty Bundle.
                String m = str.concat("_settings");
                Intrinsics.checkNotNullParameter(m, "event");
                FirebaseAnalytics.getInstance(callBlockerActivity).logEvent(m, new Bundle());
                return Unit.INSTANCE;
            default:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.target;
                LinkInfo linkInfo = (LinkInfo) obj;
                AdsUtilsKt.openCustomTab(contactInfoActivity, linkInfo.url);
                return Unit.INSTANCE;
        }
    }
}
