/*
 * Function0 callback whose action code picks the target. Code 0 logs the "native_language"
 * Firebase Analytics event for a LanguageActivity. Any other code resets a click counter in
 * preferences for a RecentCallsFragment.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.RecentCallsFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import kotlin.jvm.functions.Function0;
import config.RemoteConfig;
import kotlin.Unit;

public final class ResetClickCountAction implements Function0 {
    public final int action;
    public final Object target;

    public ResetClickCountAction(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                LanguageActivity activity = (LanguageActivity) this.target;
                FirebaseAnalytics.getInstance(activity).logEvent("native_language", new Bundle());
                return Unit.INSTANCE;
            }
            default: {
                Context context = ((RecentCallsFragment) this.target).mContext;
                // The remote config flag "contactInfoIntGlobal" decides which counter is zeroed:
                // true resets "all_activity_click_count", false resets "contact_info_click_count".
                if (RemoteConfig.getInstance().getBoolean("contactInfoIntGlobal")) {
                    AdsUtilsKt.putInt(AdsUtilsKt.getPrefs(context), "all_activity_click_count", 0);
                } else {
                    AdsUtilsKt.putInt(AdsUtilsKt.getPrefs(context), "contact_info_click_count", 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
