/*
 * Top-level helpers for the call-ended ad code, each forwarding to a single call. One reads the ad
 * config, one stops a shimmer, one writes a formatted log message and one sends an analytics
 * event.
 */
package ads.callend

import android.content.Context
import android.os.Bundle
import app.ads2.logMessage
import app.callend.util.CallEndUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/** The call-ended ad config, as CallEndUtils reads it. */
internal fun getAdConfig(): JSONObject = CallEndUtils.getAdConfig()

/** Stops the placeholder shimmer once the ad has arrived or failed. */
internal fun ShimmerFrameLayout.stopShimmerAnimation() = stopShimmer()

/** Writes a failed load to the ads log: a title, the error message and the details. */
internal fun logExceptionMessage(title: String, message: String, details: String) {
    // For example, title "load", message "timeout" and details "x" log "load: timeout" followed by
    // "x" on the next line.
    CallEndedNativeAds4.logMessage("$title: $message\n$details")
}

/** Logs an ad click as a select_content event with the given params. */
internal fun unsuspendAdClickCoroutine(params: Bundle, context: Context) {
    FirebaseAnalytics.getInstance(context).logEvent("select_content", params)
}
