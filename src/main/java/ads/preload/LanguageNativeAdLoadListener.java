/*
 * Receives the native ad loaded for LanguageAdPreloader, ends the pending load and caches the ad
 * in the preloader's static state. When AdConfig.AdGate allows ads, it attaches a paid-event
 * listener built from the splash activity and the name of the ad source that filled the request.
 */
package ads.preload;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import ads.callend.CallEndedSmallNativeAdsCallbacks;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.selmevo.contacts.dialer.activities.SplashActivity;

public final class LanguageNativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final SplashActivity activity;

    public LanguageNativeAdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        ResponseInfo responseInfo;
        AdapterResponseInfo adapterInfo;
        AdsUtilsKt.logMessage(LanguageAdPreloader.instance, "---ADS---:PreloadLanguageAds:adLoaded:" + LanguageAdPreloader.adUnitId);
        // Loading is cleared and the ad cached before the gate check, so the ad stays cached even
        // when ads are not allowed.
        LanguageAdPreloader.loading = false;
        LanguageAdPreloader.loadedAd = ad;
        SharedPreferences adPrefs = AdConfig.adPrefs;
        if (AdConfig.AdGate.isAdsAllowed()) {
            NativeAd unifiedNativeAd = LanguageAdPreloader.loadedAd;
            String adapterName = null;
            // A null anywhere in the response chain leaves adapterName null, and that null is
            // still passed to the paid-event listener.
            if (unifiedNativeAd != null && (responseInfo = unifiedNativeAd.getResponseInfo()) != null && (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) != null) {
                adapterName = adapterInfo.getAdSourceName();
            }
            NativeAd unifiedNativeAd2 = LanguageAdPreloader.loadedAd;
            if (unifiedNativeAd2 != null) {
                unifiedNativeAd2.setOnPaidEventListener(new CallEndedSmallNativeAdsCallbacks(this.activity, adapterName));
            }
        }
    }
}
