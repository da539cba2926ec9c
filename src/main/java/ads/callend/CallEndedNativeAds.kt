/*
 * Receives native ad loads and paid events for the call-ended screen. A loaded ad is stored in
 * CallEndedNativeAds3.nativeAd and isLoading is cleared. When ads are allowed, a NativeAdLoader is
 * set as its paid-event listener, and while CallEndedNativeAds3.enabled is false the ad is
 * rendered into container at once. container is typed Any? because each callback casts it
 * differently: onNativeAdLoaded to FrameLayout and onPaidEvent to String.
 */
package ads.callend

import ads.preload.SmallNativeAdPreloader
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.logMessage
import app.ads2.paidImpressionCoroutine
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selmevo.contacts.dialer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallEndedNativeAds(
    private val context: Context,
    private val container: Any?
) : NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        // A nullable cast, so a null container gives null here, but a non-null value that is not a
        // FrameLayout throws.
        val parentLayout = container as FrameLayout?
        CallEndedNativeAds3.logMessage("---ADS---:CallEndedNativeAds:adLoaded:${CallEndedNativeAds3.adUnitId}")
        CallEndedNativeAds3.nativeAd = ad
        CallEndedNativeAds3.isLoading.value = false

        (context).run {
            if (AdConfig.AdGate.isAdsAllowed()) {
                // adSourceName is null when any link of the response chain is null, and is passed
                // on as is.
                val adSourceName = CallEndedNativeAds3.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                CallEndedNativeAds3.nativeAd?.setOnPaidEventListener(NativeAdLoader(this, adSourceName))
            }
        }

        if (!CallEndedNativeAds3.enabled) {
            // We need to use the LayoutInflater from the context
            val inflater = LayoutInflater.from(context)
            // With a null root the layout's own root layout params are not applied; the view takes
            // its params from parentLayout on addView.
            val adView = inflater.inflate(R.layout.googlemobile_ads_native_ad, null) as NativeAdView
            // The non-null assertion relies on nativeAd having been set to ad at the top of this
            // method.
            CallEndedNativeAds3.populateAdView(CallEndedNativeAds3.nativeAd!!, adView)
            // If the container is missing or detached, the ad stays stored in nativeAd but is not
            // shown here.
            if (parentLayout != null && parentLayout.isAttachedToWindow) {
                parentLayout.removeAllViews()
                parentLayout.addView(adView)
            }

        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // This cast throws ClassCastException unless the instance was built with a String as
        // container.
        val key = container as String
        val ad = SmallNativeAdPreloader.adUnitId
        // Values are copied into locals so the launched coroutine captures them rather than
        // reading fields later.
        val ct = context
        // paidImpressionCoroutine runs on the IO dispatcher in a new scope tied to no lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            paidImpressionCoroutine(adValue,false,key,"NATIVE",ad,ct)
        }
    }
}
