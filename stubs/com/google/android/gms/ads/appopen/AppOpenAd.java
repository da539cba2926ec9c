// Stand-in for Google Mobile Ads' AppOpenAd (play-services-ads is not served here whole).
// load answers on the main looper after StandInAds.LOAD_MILLIS with a placeholder ad (or with
// onAdFailedToLoad when a test asked for it, see StandInAds); show runs the app's
// FullScreenContentCallback in order: onAdShowedFullScreenContent, onAdImpression (with the paid
// event a test asked for, see StandInAds), onAdDismissedFullScreenContent. No ad service.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public final class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        final LoadAdError error = StandInAds.takeLoadError();
        StandInAds.answerLoad(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new AppOpenAd(adUnitId));
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** No ad server answered: null, or the response a test asked for (StandInAds). */
    public ResponseInfo getResponseInfo() {
        // This is read when called, not at load, so a payImpressions or reset made after the load
        // changes what this ad reports; in the SDK the response belongs to the ad's own load.
        return StandInAds.responseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void show(Activity activity) {
        StandInAds.showFullScreen(fullScreenContentCallback, () -> StandInAds.reportPaid(onPaidEventListener));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
