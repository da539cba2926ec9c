// Stand-in for Google Mobile Ads' RewardedAd (play-services-ads is not served here whole).
// load answers on the main looper after StandInAds.LOAD_MILLIS with a placeholder ad (or with
// onAdFailedToLoad when a test asked for it, see StandInAds); show runs the app's
// FullScreenContentCallback in order: onAdShowedFullScreenContent, onAdImpression, then
// onUserEarnedReward only if a test granted a reward (StandInAds.grantReward), then
// onAdDismissedFullScreenContent. No ad service.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public final class RewardedAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    /**
     * This listener is never called here, even after payImpressions; the SDK reports paid events.
     */
    private OnPaidEventListener onPaidEventListener;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        final LoadAdError error = StandInAds.takeLoadError();
        StandInAds.answerLoad(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        // The reward is taken when show is called, so a later grantReward only pays the next show;
        // the SDK grants it when the user finishes the ad.
        final RewardItem reward = StandInAds.takeReward();
        Runnable earn = null;
        if (reward != null && rewardListener != null) {
            earn = () -> rewardListener.onUserEarnedReward(reward);
        }
        StandInAds.showFullScreen(fullScreenContentCallback, earn);
    }
}
