package ads.preload;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import analytics.AdUtils;

public final class PreloadAdListener extends Y2.d_2 {
    public final Context context;

    public PreloadAdListener(Context context) {
        this.context = context;
    }

    /**
     * On failure the state is cleared and the next ad unit is tried, until loadGoogleAd runs out
     * of ids.
     */
    @Override
    public final void b(Y2.l_2 e) {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdFailedToLoad:" + e.b);
        AdUtils.logAdLoadFailure(this.context, "native", e);
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.currentAd = null;
        NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void c() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdImpression");
        AdUtils.logAdInteraction(this.context, false);
        // Reading the field initializes the config class
        SharedPreferences preferences = AdConfig.prefs;
        AdConfig.AdGate.applyAdPreference();
        // Must be cleared before preloadDelayed, otherwise loadGoogleAd returns without loading.
        NativeAdPreloader.currentAd = null;
        AdConfig.lastAdTime = System.currentTimeMillis();
        NativeAdPreloader.preloadDelayed(this.context);
        // Runs after the next preload is scheduled or started.
        NativeAdPreloader.readyCallback.b();
    }

    @Override
    public final void T() {
        AdsUtilsKt.logMessage(this, "---ADS---:PreloadNativeAds:onAdClicked");
        AdUtils.logAdInteraction(this.context, true);
    }
}
