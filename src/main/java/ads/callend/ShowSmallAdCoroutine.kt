/*
 * Mirrors the large-ad flow for the small native ad held by CallEndedNativeAds4, imported as
 * CallEndedSmallNativeAds. showSmallAdCoroutine collects loadingState and redraws the container on
 * each value. When it is true, the small layout from setupSmallLayout is shown. When it is false,
 * the stored ad is inflated into the small layout, or, with no ad, the card is hidden or the small
 * layout is restored, depending on hideViewOnFail. ShowSmallAdCoroutine wraps the function for
 * launch.
 */
package ads.callend

import ads.callend.CallEndedNativeAds4 as CallEndedSmallNativeAds
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads2.logMessage
import app.ads2.setGone
import app.callend.util.CallEndUtils
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

suspend fun showSmallAdCoroutine(
    scope : CoroutineScope,
    activity: CallEndedActivity,
    placeholderContainer: FrameLayout,
    cardView: MaterialCardView
) {
    // The current value arrives first and the flow never completes, so this runs until the scope
    // is cancelled; collectLatest drops an unfinished redraw when a newer value comes.
    CallEndedSmallNativeAds.loadingState.collectLatest { isLoading ->
        logMessage(
            scope,
            "---ADS---:CallEndedNativeAds:showSmallNativeAd:isLoading:$isLoading"
        )
        if (!isLoading) {
            // The ad stored by CallEndedSmallNativeAdsCallbacks.onNativeAdLoaded before it set
            // loadingState to false.
            if (CallEndedSmallNativeAds.adLoader != null) {
                val adView = LayoutInflater.from(activity).inflate(R.layout.ad_native_topic_small, null) as NativeAdView
                CallEndedSmallNativeAds.populateNativeAdView(CallEndedSmallNativeAds.adLoader!!, adView)

                // The callback may already have placed a view, so clearing first leaves exactly
                // one ad view.
                if (placeholderContainer.isAttachedToWindow) {
                    placeholderContainer.removeAllViews()
                    placeholderContainer.addView(adView)
                }
            } else {
                val adConfig = CallEndUtils.getAdConfig()
                // Example: config without hideViewOnFail throws here, gives false, and the small
                // layout is shown again.
                val hideViewOnFail = try {
                    adConfig.getBoolean("hideViewOnFail")
                } catch (e: Exception) {
                    false
                }
                if (hideViewOnFail) {
                    // The whole card disappears, not just the container.
                    cardView.setGone(true)
                } else {
                    placeholderContainer.removeAllViews()
                    CallEndedSmallNativeAds.setupSmallLayout(activity, placeholderContainer)
                }
            }
        } else {
            // While loading, the small layout keeps the slot filled.
            CallEndedSmallNativeAds.setupSmallLayout(activity, placeholderContainer)
        }
    }
}

/**
 * CallEndedActivity launches this (continuation null first) to show the small native ad in the container;
 * it runs showSmallAdCoroutine in the launched scope.
 */
class ShowSmallAdCoroutine(
    completion: Continuation<*>?,
    private val placeholderContainer: FrameLayout,
    private val cardView: MaterialCardView,
    private val activity: CallEndedActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launched scope serves only as the log tag.
     */
    override suspend fun invoke(scope: CoroutineScope) = showSmallAdCoroutine(scope, activity, placeholderContainer, cardView)
}
