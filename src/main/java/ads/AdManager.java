/*
 * Picks and shows one ad for a placement key inside a container view. initAds reads per-key
 * switches from AdConfig.AdGate. It prefers the primary pair (native or banner) and falls back to
 * the secondary pair (small native, or the banner controller built in showAppOpenAd). When both
 * sides of a pair are on, NetworkState decides. Each show path builds a fresh controller with the
 * same container, placeholder and lifecycle. The native, small native and banner callbacks report
 * a label through loadedCallback. When nothing is enabled, the placeholder is hidden instead.
 */
package ads;

import app.ads2.AdConfig;
import app.ads2.AdsUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import callbacks.DefaultAdCallback;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function1;

import ads.inline.BannerAdController;
import ads.inline.InlineBannerAds;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.lifecycle.Lifecycle;

import app.listeners.DeferredAction;

import network.NetworkState;

import org.json.JSONObject;

import ads.preload.NativeAdController;
import ads.preload.SmallNativeAd;

import config.RemoteConfig;

import compat.BaseActivity;

import app.contacts.DialerUtils;

public final class AdManager {
    public final FrameLayout adContainer;
    public final String adKey;
    /**
     * Set by initAds from AdConfig.AdGate.isBannerEnabled; together with smallNativeAdEnabled it
     * forms the fallback pair, and when chosen it routes to showAppOpenAd.
     */
    public boolean appOpenAdEnabled;
    /**
     * Set by initAds from AdConfig.AdGate.isInterstitialEnabled; together with nativeAdEnabled it
     * forms the primary pair, and when chosen it routes to loadBannerAd.
     */
    public boolean bannerAdEnabled;
    public final Context context;
    /**
     * Receives a label naming the ad kind that was shown; the shorter constructor supplies
     * DefaultAdCallback(1) here.
     */
    public final Function1<String, Unit> loadedCallback;
    public final Lifecycle lifecycle;
    public boolean nativeAdEnabled;
    /**
     * May be null; every spot in this class that hides it checks for null first.
     */
    public final View placeholderView;
    public boolean smallNativeAdEnabled;

    /**
     * context, adContainer and lifecycle must be non-null; adKey and placeholderView are not
     * checked, and a null adKey makes showAppOpenAd stop right after showPlaceholder.
     */
    public AdManager(Context context, String adKey, FrameLayout adContainer, View placeholderView, Function1<? super String, Unit> loadedCallback, Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.context = context;
        this.adKey = adKey;
        this.adContainer = adContainer;
        this.placeholderView = placeholderView;
        this.loadedCallback = (Function1<String, Unit>) loadedCallback;
        this.lifecycle = lifecycle;
    }

    public AdManager(BaseActivity context, String adKey, FrameLayout adContainer, MaterialCardView placeholderView, Lifecycle lifecycle) {
        this(context, adKey, adContainer, placeholderView, new DefaultAdCallback(1), lifecycle);
    }

    public final void initAds() {
        SharedPreferences sharedPreferences = AdConfig.adPrefs;
        Context context = this.context;
        // When the global ad config is off, all per-key checks are skipped and only the
        // placeholder is hidden at the end.
        if (AdConfig.AdGate.isConfigEnabled(context)) {
            String key = this.adKey;
            this.nativeAdEnabled = AdConfig.AdGate.isNativeEnabled(context, key);
            this.smallNativeAdEnabled = AdConfig.AdGate.isSplashNativeEnabled(context, key);
            this.bannerAdEnabled = AdConfig.AdGate.isInterstitialEnabled(context, key);
            this.appOpenAdEnabled = AdConfig.AdGate.isBannerEnabled(context, key);
            // Example: native on, banner off, small native on, the isBannerEnabled flag off gives
            // primary=true and fallback=true, so the network state chooses between showNativeAd
            // and showFallbackAd.
            boolean primaryEnabled = this.nativeAdEnabled || this.bannerAdEnabled;
            boolean fallbackEnabled = this.smallNativeAdEnabled || this.appOpenAdEnabled;
            if (primaryEnabled && fallbackEnabled) {
                // A good network prefers the primary ads; a poor one drops to the fallback pair.
                if (NetworkState.current.isGood()) {
                    showNativeAd();
                    return;
                } else {
                    showFallbackAd();
                    return;
                }
            }
            if (primaryEnabled) {
                showNativeAd();
                return;
            }
            if (fallbackEnabled) {
                showFallbackAd();
                return;
            } else {
                // Neither pair is enabled, so the placeholder is hidden to leave no empty slot.
                View view = this.placeholderView;
                if (view != null) {
                    AdsUtilsKt.setGone(view, true);
                }
                return;
            }
        }
        View view2 = this.placeholderView;
        if (view2 != null) {
            AdsUtilsKt.setGone(view2, true);
        }
    }

    public final void showAppOpenAd() {
        try {
            Context context = this.context;
            FrameLayout frameLayout = this.adContainer;
            View view = this.placeholderView;
            // Built up front; the branches below either configure and show it, or only hide the
            // placeholder.
            BannerAdController bannerAdController = new BannerAdController(context, frameLayout, view, new BannerAdCallback(0, this), this.lifecycle);
            AdsUtilsKt.logMessage(bannerAdController, "---ADS---:AdMobBannerAds:showAd");
            SharedPreferences sharedPreferences = AdConfig.adPrefs;
            Context context2 = this.context;
            boolean configEnabled = AdConfig.AdGate.isConfigEnabled(context2);
            if (!configEnabled) {
                if (view != null) {
                    AdsUtilsKt.setGone(view, true);
                    return;
                }
                return;
            }
            String key = this.adKey;
            if (key == null) {
                bannerAdController.showPlaceholder();
                return;
            }
            // The entry is read under "b" plus the key, so key "home" reads "bhome"; an empty
            // string leaves enabled false and the placeholder is hidden.
            String configJson = RemoteConfig.getInstance().getString("b" + key);
            boolean enabled = configJson.length() > 0;
            if (enabled) {
                // The JSON must carry an "enabled" boolean; getBoolean throws JSONException
                // otherwise, and the catch below passes it on.
                JSONObject config = new JSONObject(configJson);
                enabled = config.getBoolean("enabled");
                String adUnitId = DialerUtils.getStringOrDefault(config, "adUnitId", "");
                bannerAdController.adUnitId = adUnitId;
                bannerAdController.adShown = DialerUtils.getBooleanOrFalse("appOpenAdClick", config);
            }
            if (enabled) {
                bannerAdController.showPlaceholder();
            } else if (view != null) {
                AdsUtilsKt.setGone(view, true);
            }
        } catch (Throwable thrown) {
            // Any failure, including a JSON parse error, reaches the caller as the original
            // throwable rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final void showNativeAd() {
        // The same tie-break as initAds, one level down: with both primary kinds on, the network
        // state picks native over banner.
        if (this.nativeAdEnabled && this.bannerAdEnabled) {
            if (NetworkState.current.isGood()) {
                loadNativeAd();
                return;
            } else {
                loadBannerAd();
                return;
            }
        }
        // initAds calls this only when at least one primary kind is on, so native being off leads
        // to the banner path.
        if (this.nativeAdEnabled) {
            loadNativeAd();
        } else {
            loadBannerAd();
        }
    }

    public final void loadNativeAd() {
        // Each call builds a new controller; NativeAdCallback reports "native" through
        // loadedCallback once it fires.
        NativeAdController nativeAdController = new NativeAdController(this.context, this.adContainer, this.placeholderView, null, new NativeAdCallback(this), this.lifecycle, 888);
        nativeAdController.showAdForPlacement(this.adKey);
    }

    public final void loadBannerAd() {
        // A new InlineBannerAds is created on every call and loads its settings for adKey.
        InlineBannerAds inlineBannerAds = new InlineBannerAds(this.context, this.adContainer, this.placeholderView, new DeferredAction(1, this), this.lifecycle, 88);
        inlineBannerAds.loadConfig(this.adKey);
    }

    public final void showFallbackAd() {
        // Mirrors showNativeAd for the fallback pair: a good network prefers the small native ad,
        // otherwise showAppOpenAd runs.
        if (this.smallNativeAdEnabled && this.appOpenAdEnabled) {
            if (NetworkState.current.isGood()) {
                loadSmallNativeAd();
                return;
            } else {
                showAppOpenAd();
                return;
            }
        }
        // initAds calls showFallbackAd only when at least one fallback kind is on, so the else
        // branch means the isBannerEnabled flag is set.
        if (this.smallNativeAdEnabled) {
            loadSmallNativeAd();
        } else {
            showAppOpenAd();
        }
    }

    public final void loadSmallNativeAd() {
        // SmallNativeAdCallback reports "small_native" through loadedCallback.
        new SmallNativeAd(this.context, this.adContainer, this.placeholderView, null, new SmallNativeAdCallback(this), this.lifecycle, 888).showAd(this.adKey);
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
