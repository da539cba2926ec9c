/*
 * Handles a loaded ad for SmallNativeAd. It stores the ad on the owner, fills a NativeAdView
 * inflated from the owner's layoutId, and shows it in the owner's container if that container is
 * attached. It then stamps AdConfig.lastAdRetryTime and asks SmallNativeAdPreloader to schedule
 * the next preload.
 */
package ads.preload

import android.app.Activity
import app.ads2.AdConfig
import app.ads2.logMessage
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdLoadListener(private val owner: SmallNativeAd) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adUnitId = owner.loadedAdUnitId
        val adContainer = owner.adContainer

        owner.logMessage("---ADS---:AdMobSmallNativeAds:showGoogleAd:adLoaded: $adUnitId")
        owner.nativeAd = nativeAd

        val context = owner.context
        // The owner's context must be an Activity, or this cast throws ClassCastException.
        val adView = (context as Activity).layoutInflater.inflate(owner.layoutId, null) as NativeAdView
        if (AdConfig.AdGate.isAdsAllowed()) {
            // Paid events are routed to NativeAdLoader only while ads are allowed.
            nativeAd.setOnPaidEventListener(NativeAdLoader(nativeAd, owner))
        }
        SmallNativeAd.Companion.populateNativeAdView(nativeAd, adView)
        if (adContainer.isAttachedToWindow) {
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }

        AdConfig.AdGate.applyAdPreference()
        AdConfig.lastAdRetryTime = System.currentTimeMillis()

        // Schedule next preload
        SmallNativeAdPreloader.instance.scheduleNextPreload(context)
    }
}
