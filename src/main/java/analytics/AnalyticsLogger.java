/*
 * Two stateless static entry points for Firebase Analytics. The plain event goes through
 * AdUtils.logEvent. The event with a parameter is logged straight to FirebaseAnalytics with a
 * bundle holding one entry.
 */
package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AdUtils;
import bundles.BundleUtils;

/**
 * The call-ended screen's event logging (CallEndedActivity.logCallEndEvent).
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    /** The event with no parameters. */
    public static void logEvent(Context context, String eventName) {
        AdUtils.logEvent(context, eventName);
    }

    /** The event with its one parameter as item_name, like the screen's other milestone events. */
    public static void logEventWithParam(Context context, String eventName, String param) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, BundleUtils.bundleOf("item_name", param));
    }
}
