/*
 * Handles events for the small native ad that SmallNativeAdPreloader loads. Clicks and impressions
 * are tracked. A failed load logs the error, resets the preloader's load state and retries with
 * the next ad unit id. An impression drops the cached ad, stamps lastAdRetryTime and schedules the
 * next preload before running onPreloaded.
 */
package ads.preload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;
import app.analytics.AdUtils;

public final class SmallNativeAdListener extends AdListener {
    public final Context context;

    public SmallNativeAdListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdClicked() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadSmallNativeAds:onAdClicked");
        AdUtils.trackAdEvent(this.context, true);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadSmallNativeAds:onAdFailedToLoad:" + loadAdError.getMessage());
        AdUtils.trackAdFailure(this.context, "small_native", loadAdError);
        SmallNativeAdPreloader.loading = false;
        SmallNativeAdPreloader.loadedAd = null;
        SmallNativeAdPreloader.instance.loadGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadSmallNativeAds:onAdImpression");
        Context context = this.context;
        AdUtils.trackAdEvent(context, false);
        SharedPreferences adPrefs = AdConfig.adPrefs;
        AdConfig.AdGate.applyAdPreferenceDefault();
        SmallNativeAdPreloader.loadedAd = null;
        AdConfig.lastAdRetryTime = System.currentTimeMillis();
        // Runs after the cached ad is cleared; with a zero delay preload runs at once, and
        // loadGoogleAd would skip it if an ad were still cached.
        SmallNativeAdPreloader.instance.scheduleNextPreload(context);
        SmallNativeAdPreloader.onPreloaded.invoke();
    }
}
