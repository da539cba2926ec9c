/*
 * Receives the small call-end native ad and its paid events for CallEndedNativeAds4, imported as
 * CallEndedSmallNativeAds. When an ad loads, it is stored on that object, loadingState is cleared,
 * a paid-event listener is attached if ads are allowed, and the ad is shown here unless
 * isFirstLoad is set. The constructor takes untyped arguments and each callback casts them to the
 * type it needs, so a cast throws ClassCastException if the instance was built with other types.
 */
package ads.callend

import ads.callend.CallEndedNativeAds4 as CallEndedSmallNativeAds
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.PaidImpressionCoroutine
import app.ads2.logMessage
import ads.preload.LanguageAdPreloader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallEndedSmallNativeAdsCallbacks(val context: Any, val placeholderContainer: Any?):NativeAd.OnNativeAdLoadedListener ,OnPaidEventListener
{

    override fun onNativeAdLoaded(ad: NativeAd) {
         val context1 = context as Context
         val placeholderContainer1 = placeholderContainer as FrameLayout?
        logMessage(
            CallEndedSmallNativeAds,
            "---ADS---:CallEndedSmallNativeAds:adLoaded:${CallEndedSmallNativeAds.adUnitId}"
        )
        // Stored before loadingState drops, so showSmallAdCoroutine finds the ad when it reacts to
        // false.
        CallEndedSmallNativeAds.adLoader = ad as NativeAd
        CallEndedSmallNativeAds.loadingState.value = false
        if (AdConfig.AdGate.isAdsAllowed()) {
            // Any link in this chain may be null, so adapterName can be null.
            val adapterName = CallEndedSmallNativeAds.adLoader?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            CallEndedSmallNativeAds.adLoader?.setOnPaidEventListener(
                NativeAdLoaderSmall(
                    context1,
                    adapterName
                )
            )
        }
        // On a first load nothing is inflated here; showSmallAdCoroutine, collecting loadingState,
        // shows the ad instead.
        if (!CallEndedSmallNativeAds.isFirstLoad) {
            val adView =
                LayoutInflater.from(context1)
                    .inflate(R.layout.ad_native_topic_small, null) as NativeAdView
            CallEndedSmallNativeAds.populateNativeAdView(CallEndedSmallNativeAds.adLoader!!, adView)

            placeholderContainer1?.let {
                // A detached container is left alone; both this path and showSmallAdCoroutine
                // clear before adding, so the container holds one ad view.
                if (it.isAttachedToWindow) {
                    it.removeAllViews()
                    it.addView(adView)
                }
            }
        }
    }

    override fun onPaidEvent(err: AdValue) {
         val context1 = context as SplashActivity
         val placeholderContainer1 = placeholderContainer as String

        val adId = LanguageAdPreloader.adUnitId

        // Runs on a new IO scope with the ad value, the second constructor argument as a String,
        // the "NATIVE" format and LanguageAdPreloader's unit id.
        CoroutineScope(Dispatchers.IO).launch(
            block = PaidImpressionCoroutine(err, false, placeholderContainer1, "NATIVE", adId, context1)
        )
    }


}
