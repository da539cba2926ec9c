/*
 * Three top-level preloads, each called with a CallEndedAdsWorker for its mContext. The native and
 * small native ones read their unit id from CallEndUtils.getAdConfig() and fall back to the first
 * id of the matching AdUnitIds list. Each starts an AdLoader only when the format's shared state
 * shows no load under way. The third hands straight to CallEndedBannerAds2.loadAd.
 */
package com.selmevo.contacts.dialer.callend.worker

import ads.callend.CallEndedBannerAds2
import ads.callend.CallEndedNativeAds
import ads.callend.CallEndedNativeAds2
import ads.callend.CallEndedNativeAds3
import ads.callend.CallEndedNativeAds4
import ads.callend.CallEndedSmallNativeAds
import ads.callend.CallEndedSmallNativeAdsCallbacks
import app.ads2.AdUnitIds
import app.ads2.logMessage
import app.callend.util.CallEndUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/*
 * The worker's preloads: each starts the same load as the call-ended screen's loadAd, but with no
 * container or card, so the listeners only store the ad in the shared state that the screen's
 * preload path (ShowAdCoroutine, ShowSmallAdCoroutine, CallEndedBannerShowAd) collects.
 */

/** Format 1: loads the big native ad into CallEndedNativeAds3.nativeAd. */
fun preloadNativeAd(worker: CallEndedAdsWorker) {
    logMessage(worker, "---ADS---:CallEndedNativeAds:preloadAd")
    val mContext = worker.mContext
    // This lookup sits outside the try, so a config with no "native" object throws JSONException
    // out of this function before any load starts.
    val adNative = CallEndUtils.getAdConfig().getJSONObject("native")
    // As in CallEndedNativeAds3.loadAd, an empty id falls back to the first native id.
    val id = try { adNative.getString("admobId") } catch (_: Exception) { "" }
    // Example: a missing or "" admobId gives nativeIds()[0]; any other value is used as it is.
    CallEndedNativeAds3.adUnitId = if (id.isEmpty()) AdUnitIds.nativeIds()[0] as String else id

    // isLoading is set true before the request, so a second call made before the result arrives,
    // or made with an ad already stored, starts nothing.
    if (CallEndedNativeAds3.nativeAd == null && !CallEndedNativeAds3.isLoading.value) {
        CallEndedNativeAds3.isLoading.value = true
        val adLoader = AdLoader.Builder(mContext, CallEndedNativeAds3.adUnitId)
            .forNativeAd(CallEndedNativeAds(mContext, null))
            .withAdListener(CallEndedNativeAds2(mContext, null))
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}

/** Format 2: loads the small native ad, as CallEndedNativeAds4.loadAd does. */
fun preloadSmallNativeAd(worker: CallEndedAdsWorker) {
    logMessage(worker, "---ADS---:CallEndedSmallNativeAds:preloadAd")
    val mContext = worker.mContext
    val adConfigObj = CallEndUtils.getAdConfig().getJSONObject("smallNative")
    CallEndedNativeAds4.adUnitId = try { adConfigObj.getString("admobId") } catch (e: Exception) { "" }
    if (CallEndedNativeAds4.adUnitId.isEmpty()) CallEndedNativeAds4.adUnitId = AdUnitIds.smallNativeIds()[0] as String

    // Unlike the native preload, this one skips whenever an adLoader object is held, not when an
    // ad is stored.
    if (CallEndedNativeAds4.loadingState.value || CallEndedNativeAds4.adLoader != null) return
    CallEndedNativeAds4.loadingState.value = true
    val loader = AdLoader.Builder(mContext, CallEndedNativeAds4.adUnitId)
        .forNativeAd(CallEndedSmallNativeAdsCallbacks(mContext, null))
        .withAdListener(CallEndedSmallNativeAds(mContext, null))
        .build()
    loader.loadAd(AdRequest.Builder().build())
}

/**
 * Format 3: the call-ended screen shows the inline banner for it, so this loads that banner into
 * CallEndedBannerAds2.bannerAd (its listener takes null views).
 */
fun preloadInterstitialAd(worker: CallEndedAdsWorker) {
    // Both view arguments are null, and no unit id is read here.
    CallEndedBannerAds2.loadAd(worker.mContext, null, null)
}
