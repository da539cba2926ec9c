/*
 * Ad-event listener that steers NativeAdPreloader's static state for each preload request. A
 * failure clears the loading flag and the ad, then retries with the next unit id. An impression
 * reports it, clears the ad, stamps lastAdTime, schedules the next preload and runs readyCallback.
 * A click is only logged and reported.
 */
package ads.preload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import app.analytics.AdUtils;

public final class PreloadAdListener extends AdListener {
    public final Context context;

    public PreloadAdListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError e) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdFailedToLoad:" + e.getMessage());
        AdUtils.logAdLoadFailure(this.context, "native", e);
        // Both fields are cleared before retrying, because loadGoogleAd returns early while
        // isLoading is true or currentAd is set.
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.currentAd = null;
        NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdImpression");
        AdUtils.logAdInteraction(this.context, false);
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        AdConfig.AdGate.applyAdPreference();
        // The shown ad is dropped so that the preload scheduled below is not stopped by the
        // currentAd guard.
        NativeAdPreloader.currentAd = null;
        AdConfig.lastAdTime = System.currentTimeMillis();
        NativeAdPreloader.preloadDelayed(this.context);
        NativeAdPreloader.readyCallback.invoke();
    }

    @Override
    public final void onAdClicked() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdClicked");
        AdUtils.logAdInteraction(this.context, true);
    }
}
