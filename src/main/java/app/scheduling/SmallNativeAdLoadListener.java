/*
 * Runs when the native ad request finishes and stores the ad in SmallNativeAdPreloader's static
 * fields. If the ad gate allows ads, it reads the ad source name from the response. It then
 * attaches a paid-event listener that starts a PaidImpressionCoroutine on a fresh IO-dispatcher
 * scope each time revenue is reported.
 */
package app.scheduling;

import ads.preload.SmallNativeAdPreloader;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.ads2.PaidImpressionCoroutine;

import android.content.Context;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Receives the small native ad SmallNativeAdPreloader asked for: the ad is held for the next
 * SmallNativeAd to show and loading cleared, as the language and native preloaders do; the paid
 * listener is attached only when ads are allowed.
 */
public final class SmallNativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Kept for the lifetime of the listener and handed to every PaidImpressionCoroutine that the
     * paid listener starts.
     */
    public final Context context;

    public SmallNativeAdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsUtilsKt.logMessage(SmallNativeAdPreloader.instance, "---ADS---:PreloadSmallNativeAds:adLoaded:" + SmallNativeAdPreloader.adUnitId);
        SmallNativeAdPreloader.loading = false;
        // Overwrites any ad the preloader already held; the earlier ad is not destroyed here.
        SmallNativeAdPreloader.loadedAd = nativeAd;
        if (AdConfig.AdGate.isAdsAllowed()) {
            // Stays null when either the response info or its loaded adapter info is missing, and
            // null is then passed on.
            String adapterName = null;
            ResponseInfo responseInfo = nativeAd.getResponseInfo();
            if (responseInfo != null) {
                AdapterResponseInfo adapterInfo = responseInfo.getLoadedAdapterResponseInfo();
                if (adapterInfo != null) {
                    adapterName = adapterInfo.getAdSourceName();
                }
            }
            final String adapter = adapterName;
            // Reported like the other preloaded ads, with the unit id read when the event fires.
            nativeAd.setOnPaidEventListener(value -> BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new PaidImpressionCoroutine(value, false, adapter, "NATIVE", SmallNativeAdPreloader.adUnitId, this.context, null)));
        }
    }
}
