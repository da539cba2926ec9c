// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here whole).
// load answers on the main looper after StandInAds.LOAD_MILLIS with a placeholder ad (or with
// onAdFailedToLoad when a test asked for it, see StandInAds); show runs the app's
// FullScreenContentCallback in order: onAdShowedFullScreenContent, onAdImpression, then
// onAdDismissedFullScreenContent. No ad service.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        final LoadAdError error = StandInAds.takeLoadError();
        StandInAds.answerLoad(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new InterstitialAd() {
                });
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        // There is no paid-event step, because this class has no setOnPaidEventListener, unlike
        // the SDK's InterstitialAd, so its impressions are never paid, even after
        // StandInAds.payImpressions.
        StandInAds.showFullScreen(fullScreenContentCallback, null);
    }
}
