/*
 * Reacts to events for the splash native ad that LanguageAdPreloader loads. Clicks and impressions
 * are tracked. A failed load resets the shared load state and retries with the next ad unit id. An
 * impression uses up the cached ad, stamps the last ad time and runs onPreloaded.
 */
package ads.preload;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.analytics.AdUtils;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.selmevo.contacts.dialer.activities.SplashActivity;

public final class LanguageAdListener extends AdListener {
    public final SplashActivity activity;

    public LanguageAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdClicked() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadLanguageAds:onAdClicked");
        AdUtils.trackAdEvent(this.activity, true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadLanguageAds:onAdFailedToLoad");
        AdUtils.trackAdFailure(this.activity, "native", loadAdError);
        // loading must be false before the retry, or loadGoogleAd would skip the request.
        LanguageAdPreloader.loading = false;
        LanguageAdPreloader.loadedAd = null;
        LanguageAdPreloader.instance.loadGoogleAd(this.activity, true);
    }

    @Override
    public final void onAdImpression() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadLanguageAds:onAdImpression");
        AdUtils.trackAdEvent(this.activity, false);
        SharedPreferences adPrefs = AdConfig.adPrefs;
        AdConfig.AdGate.applyAdPreference();
        // Clearing the cached ad lets a later loadGoogleAd call fetch another one.
        LanguageAdPreloader.loadedAd = null;
        AdConfig.lastAdTime = System.currentTimeMillis();
        LanguageAdPreloader.onPreloaded.invoke();
    }
}
