/*
 * Resets a stored click counter to zero when invoked as a Kotlin no-argument callback. The remote
 * config flag contactInfoIntGlobal picks the counter: all_activity_click_count when true,
 * contact_info_click_count otherwise.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import app.ads2.AdsUtilsKt;
import config.RemoteConfig;

public final class ClickCountResetter implements Function0 {

    public final ContactInfoActivity activity;

    public ClickCountResetter(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int defaultCode = ContactInfoActivity.DEFAULT_CODE;
        String key = "contactInfoIntGlobal";

        RemoteConfig remoteConfig = RemoteConfig.getInstance();

        // The flag is read on each invocation and not cached here, so a changed config value
        // applies on the next reset.
        boolean getBoolean = remoteConfig.getBoolean(key);

        ContactInfoActivity contactInfoActivity = activity;
        if (getBoolean) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(contactInfoActivity), "all_activity_click_count", 0);
        } else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(contactInfoActivity), "contact_info_click_count", 0);
        }
        return Unit.INSTANCE;
    }
}
