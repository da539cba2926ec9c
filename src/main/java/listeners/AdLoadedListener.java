/*
 * Implements Kotlin's Function1 raw, so AdManager can call it with the loaded ad type and discard
 * the Unit it returns; the type becomes one Firebase Analytics event with an empty parameter
 * bundle.
 */
package listeners;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * AdManager's loaded callback for the feature screens opened from Settings: action 0 for
 * FlashOnCallActivity, 1 for WallpaperActivity. Like the ringtone screen's callback, it logs the
 * loaded ad type with "_settings" appended, so "banner" logs "banner_settings".
 */
public final class AdLoadedListener implements Function1 {
    public final int action;
    public final Activity target;

    public AdLoadedListener(int action, Activity target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null String; anything else fails at the cast or at concat.
        String event = ((String) obj).concat("_settings");
        FirebaseAnalytics.getInstance(this.target).logEvent(event, new Bundle());
        return Unit.INSTANCE;
    }
}
