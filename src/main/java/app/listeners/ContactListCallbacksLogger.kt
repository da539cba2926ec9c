// The Crashlytics side of ContactListCallbacks in the first commit: a Crashlytics-internal analytics
// logger (left out of the build, see README).
package app.listeners

import android.os.Bundle
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger

/**
 * Forwards every event, name and Bundle unchanged, to the analyticsEventLogger of owner. Owner
 * must be an AnalyticsDeferredProxy, or each call throws ClassCastException; construction does not
 * check it.
 */
internal class ContactListCallbacksLogger(
    private val owner: Any,
) : AnalyticsEventLogger {
    override fun logEvent(name: String, arg: Bundle?) {
        (owner as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, arg)
    }
}
