/*
 * Listens to banner ad callbacks for the call-ended screen, logging each event and writing load
 * success or failure into CallEndedBannerAds2.loadingState, which CallEndedBannerShowAd collects
 * to put either the banner or a placeholder in place. On load it moves the shared
 * CallEndedBannerAds2.bannerAd into container; on failure it may clear the ad area, depending on
 * remote config.
 */
package ads.callend

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.ads2.logMessage
import app.ads2.setGone
import app.analytics.AdUtils
import app.callend.util.CallEndUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * adView and container are nullable, so each view change below is skipped for whichever of them
 * the caller left null.
 */
class CallEndedBannerAds(
    private val adView: View?,
    private val container: FrameLayout?,
    private val context: Context
) : AdListener() {

    override fun onAdClicked() {
        logMessage("---ADS---:CallEndedBannerAds:loadAd:onAdClicked")
        AdUtils.logAdEvent(context, true)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        logMessage("---ADS---:CallEndedBannerAds:loadAd:onAdFailedToLoad:${adError.message}:${CallEndedBannerAds2.adUnitId}")
        // false tells collectors of loadingState that loading ended without an ad, so they show
        // the placeholder.
        CallEndedBannerAds2.loadingState.value = false
        AdUtils.logAdLoadFailed(context, "inline_banner", adError)
        val config = CallEndUtils.getAdConfig()
        // A missing key, or any exception while reading it, counts as false, so the view stays
        // visible.
        val hideViewOnFail = try {config.getBoolean("hideViewOnFail")}catch (e: Exception){false}
        if (hideViewOnFail) {
            container?.removeAllViews()
            adView?.setGone(true)
        }
    }

    override fun onAdImpression() {
        logMessage("---ADS---:CallEndedBannerAds:loadAd:onAdImpression")
        AdUtils.logAdEvent(context, false)
        CallEndedBannerAds2.adSupplier()
    }

    override fun onAdLoaded() {
        logMessage("---ADS---:CallEndedBannerAds:loadAd:onAdLoaded:${CallEndedBannerAds2.adUnitId}")
        CallEndedBannerAds2.loadingState.value = true

        // The banner is moved into container only while hasAd is false.
        if (!CallEndedBannerAds2.hasAd) {
            adView?.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
            (CallEndedBannerAds2.bannerAd?.parent as? ViewGroup)?.removeView(CallEndedBannerAds2.bannerAd)
            container?.removeAllViews()
            container?.addView(CallEndedBannerAds2.bannerAd)
        }
    }
}
