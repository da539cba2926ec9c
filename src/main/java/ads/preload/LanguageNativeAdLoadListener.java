package ads.preload;

import K3.Xi;
import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import ads.callend.CallEndedSmallNativeAdsCallbacks;

import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;
import com.selmevo.contacts.dialer.activities.SplashActivity;

/**
 * Receives the loaded native ad for the language preloader.
 */
public final class LanguageNativeAdLoadListener implements NativeAd.c_2 {
    public final SplashActivity activity;

    public LanguageNativeAdLoadListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void a(Xi ad) {
        Y2.q_2 responseInfo;
        Y2.j_2 adapterInfo;
        AdsUtilsKt.logMessage(LanguageAdPreloader.instance, "---ADS---:PreloadLanguageAds:adLoaded:" + LanguageAdPreloader.adUnitId);
        // The ad is stored and loading cleared even when ads are not allowed; only the callback
        // depends on that check.
        LanguageAdPreloader.loading = false;
        LanguageAdPreloader.loadedAd = ad;
        SharedPreferences adPrefs = AdConfig.adPrefs;
        if (AdConfig.AdGate.isAdsAllowed()) {
            Xi unifiedNativeAd = LanguageAdPreloader.loadedAd;
            String adapterName = null;
            // The adapter name stays null if any link in the chain is missing and is passed on as
            // is.
            if (unifiedNativeAd != null && (responseInfo = unifiedNativeAd.g()) != null && (adapterInfo = responseInfo.c) != null) {
                adapterName = adapterInfo.a.A;
            }
            Xi unifiedNativeAd2 = LanguageAdPreloader.loadedAd;
            if (unifiedNativeAd2 != null) {
                unifiedNativeAd2.i(new CallEndedSmallNativeAdsCallbacks(this.activity, adapterName));
            }
        }
    }
}
