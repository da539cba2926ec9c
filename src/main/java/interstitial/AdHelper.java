/*
 * Keeps the one loaded interstitial in static fields shared by every screen. loadAd starts a
 * request only when nothing is held or in flight, and its callback clears the loading flag and, on
 * success, stores the ad. showInterstitial takes the held ad out before showing it, so each ad is
 * shown at most once and another loadAd call is needed before the next.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import app.ads2.AdConfig;
import app.ads2.AdUnitIds;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

/**
 * The interstitial of the feature screens: a screen loads one when it opens (loadAd, initAds,
 * prepareAd, loadInterstitial, loadSplashAd, initialize and init all do this) and shows it when
 * the user leaves (showInterstitial, showInterstitialAd, showAdThen). One ad is held at a time.
 */
public final class AdHelper {
    static InterstitialAd loadedAd;
    /**
     * True from the request until either callback runs; a failed load resets it with loadedAd
     * still null, so the next loadAd tries again.
     */
    static boolean loading;

    private AdHelper() {
    }

    public static void loadAd(Context context) {
        // Like every ad path, none with ads removed (ad_remove) or switched off remotely.
        if (loadedAd != null || loading || !AdConfig.AdGate.isConfigEnabled(context)) {
            return;
        }
        loading = true;
        // Only the first id of AdUnitIds.defaultInterstitialIds is requested; the list is never
        // walked further here.
        InterstitialAd.load(context, AdUnitIds.defaultInterstitialIds.get(0), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                loadedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
    }

    /**
     * These six entry points all just call loadAd, so each obeys the same held-or-loading guard.
     */
    public static void initAds(Context context) {
        loadAd(context);
    }

    public static void prepareAd(Activity activity) {
        loadAd(activity);
    }

    public static void loadInterstitial(Activity activity) {
        loadAd(activity);
    }

    public static void loadSplashAd(Activity activity) {
        loadAd(activity);
    }

    public static void initialize(Activity activity) {
        loadAd(activity);
    }

    public static void init(Activity activity) {
        loadAd(activity);
    }

    /**
     * Shows the held ad over activity: onShown (may be null) runs once it is shown and onDone once
     * it is closed or fails to show. With no ad held, or with ads off by now, onDone runs at once.
     * flags is the defaults mask the callers pass; nothing here depends on it.
     */
    public static void showInterstitial(Context context, Activity activity, final Function0<?> onShown, final Function0<?> onDone, int flags) {
        InterstitialAd ad = loadedAd;
        // In this case onDone runs synchronously, before showInterstitial returns, whereas with an
        // ad it runs later from the content callback.
        if (ad == null || activity == null || !AdConfig.AdGate.isConfigEnabled(activity)) {
            onDone.invoke();
            return;
        }
        // Clearing the slot before show means a second call during the ad finds nothing and runs
        // its onDone at once; a failed show also leaves the slot empty.
        loadedAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (onShown != null) {
                    onShown.invoke();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onDone.invoke();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                onDone.invoke();
            }
        });
        ad.show(activity);
    }

    public static void showInterstitialAd(Context context, Activity activity, Function0<?> onShown, Function0<?> onDone, int flags) {
        showInterstitial(context, activity, onShown, onDone, flags);
    }

    public static void showAdThen(Context context, Activity activity, Function0<?> onShown, Function0<?> onDone, int flags) {
        showInterstitial(context, activity, onShown, onDone, flags);
    }
}
