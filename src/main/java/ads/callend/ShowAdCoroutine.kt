/*
 * Keeps the call-ended container in step with CallEndedNativeAds3's loading state by collecting
 * isLoading for as long as the caller's scope lives. While loading, it shows the placeholder. Once
 * loading stops, it shows the cached ad, or, when there is none, hides the whole card or shows the
 * placeholder, as the remote config's hideViewOnFail decides. ShowAdCoroutine wraps the function
 * as a suspend lambda so it can be passed to launch.
 */
package ads.callend

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads2.logMessage
import app.ads2.setGone
import app.callend.util.CallEndUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

suspend fun showAdCoroutine(
    scope : CoroutineScope,
    activity: CallEndedActivity,
    placeholderContainer: FrameLayout,
    cardView: MaterialCardView
) {
    // The StateFlow emits its current value first, so the view is drawn at once. It never
    // completes, so this suspends until the scope is cancelled.
    CallEndedNativeAds3.isLoading.collectLatest { isLoading ->
        logMessage(
            scope,
            "---ADS---:CallEndedNativeAds:showNativeAd:isLoading:$isLoading"
        )
        if (!isLoading) {
            if (CallEndedNativeAds3.nativeAd != null) {
                // native ad layout
                val adView = LayoutInflater.from(activity).inflate(2131558579, null) as NativeAdView
                CallEndedNativeAds3.populateAdView(CallEndedNativeAds3.nativeAd!!, adView)

                // Skips the swap if the container has left the window.
                if (placeholderContainer.isAttachedToWindow) {
                    placeholderContainer.removeAllViews()
                    placeholderContainer.addView(adView)
                }
            } else {
                val adConfig = CallEndUtils.getAdConfig()
                // A missing or non-boolean key counts as false, so the placeholder is shown.
                val hideViewOnFail = try {
                    adConfig.getBoolean("hideViewOnFail")
                } catch (e: Exception) {
                    false
                }
                if (hideViewOnFail) {
                    cardView.setGone(true)
                } else {
                    placeholderContainer.removeAllViews()
                    CallEndedNativeAds3.addPlaceholder(activity, placeholderContainer)
                }
            }
        } else {
            // Loading still runs, so the placeholder holds the space.
            CallEndedNativeAds3.addPlaceholder(activity, placeholderContainer)
        }
    }
}

/**
 * CallEndedActivity launches this (continuation null first) to show the native ad in the container;
 * it runs showAdCoroutine in the launched scope.
 */
class ShowAdCoroutine(
    completion: Continuation<*>?,
    private val placeholderContainer: FrameLayout,
    private val cardView: MaterialCardView,
    private val activity: CallEndedActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is used only as the log tag.
     */
    override suspend fun invoke(scope: CoroutineScope) = showAdCoroutine(scope, activity, placeholderContainer, cardView)
}
