package ads.callend

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import K3.Xi
import N2.k_2
import T2.o_2
import V2.b_2
import X7.P_2
import Y2.h_2
import Y2.n_2
import app.ads2.AdConfig
import app.ads2.PaidImpressionCoroutine
import app.ads2.logMessage
import ads.preload.LanguageAdPreloader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.activities.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One class serves three callbacks. Each method casts context and placeholderContainer to
 * different types, so a mismatched pair throws ClassCastException.
 */
class CallEndedSmallNativeAdsCallbacks(val context: Any, val placeholderContainer: Any?):NativeAd.OnNativeAdLoadedListener, b_2.a_2 ,n_2
{

    override fun onNativeAdLoaded(ad: NativeAd) {
         val context1 = context as Context
         val placeholderContainer1 = placeholderContainer as FrameLayout?
        logMessage(
            CallEndedSmallNativeAds,
            "---ADS---:CallEndedSmallNativeAds:adLoaded:${CallEndedSmallNativeAds.adUnitId}"
        )
        // The ad is stored before the flag is cleared, so collectors of loadingState find it set
        // when they see false.
        CallEndedSmallNativeAds.adLoader = ad as Xi
        CallEndedSmallNativeAds.loadingState.value = false
        if (AdConfig.AdGate.isAdsAllowed) {
            // Null if any link in the chain is null.
            val adapterName = CallEndedSmallNativeAds.adLoader?.g()?.c?.a?.A
            CallEndedSmallNativeAds.adLoader?.i(
                NativeAdLoaderSmall(
                    context1,
                    adapterName
                )
            )
        }
        // A first load only stores the ad. Later loads also render it here, in place of whatever
        // the container holds.
        if (!CallEndedSmallNativeAds.isFirstLoad) {
            val adView =
                LayoutInflater.from(context1)
                    .inflate(R.layout.ad_native_topic_small, null) as NativeAdView
            CallEndedSmallNativeAds.populateNativeAdView(CallEndedSmallNativeAds.adLoader!!, adView)

            placeholderContainer1?.let {
                if (it.isAttachedToWindow) {
                    it.removeAllViews()
                    it.addView(adView)
                }
            }
        }
    }

    override fun b(err: h_2) {
         val context1 = context as SplashActivity
         val placeholderContainer1 = placeholderContainer as String

        val adId = LanguageAdPreloader.adUnitId

        // Reported asynchronously, using the preloader's unit id rather than
        // CallEndedSmallNativeAds.adUnitId.
        CoroutineScope(P_2.b).launch(
            block = PaidImpressionCoroutine(err, false, placeholderContainer1, "NATIVE", adId, context1)
        )
    }

    override fun c(): Any? {
        val request = context as o_2
        val adConfig = placeholderContainer as k_2
        return request.c.v(adConfig)
    }

}
