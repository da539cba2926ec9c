// Stand-in helper for the Google Mobile Ads stand-ins in stubs/: not a class of the real SDK.
// It holds what a test asks of the ad stand-ins (loads that fail, a reward that is granted) and
// posts their callbacks on the main looper. No ad service, no network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class StandInAds {
    /** Domain of the errors the stand-ins make. */
    public static final String ERROR_DOMAIN = "stand-in";

    /** Loads still to fail; -1 means every load fails until reset(). */
    private static int failuresLeft;
    private static int failureCode;
    private static RewardItem grantedReward;

    private StandInAds() {
    }

    /** For a test: every load from now on fails with a LoadAdError of this code, until reset(). */
    public static synchronized void failNextLoads(int errorCode) {
        failuresLeft = -1;
        failureCode = errorCode;
    }

    /** For a test: the next count loads fail with a LoadAdError of this code. */
    public static synchronized void failNextLoads(int count, int errorCode) {
        failuresLeft = Math.max(count, 0);
        failureCode = errorCode;
    }

    /** For a test: the next rewarded ad shown earns this reward. Without it no reward is earned. */
    public static synchronized void grantReward(String type, int amount) {
        grantedReward = new RewardItem(type, amount);
    }

    /** For a test: loads succeed again and no reward is pending. */
    public static synchronized void reset() {
        failuresLeft = 0;
        failureCode = 0;
        grantedReward = null;
    }

    /** The error the current load must fail with, or null when it succeeds. */
    public static synchronized LoadAdError takeLoadError() {
        if (failuresLeft == 0) {
            return null;
        }
        if (failuresLeft > 0) {
            failuresLeft--;
        }
        return new LoadAdError(failureCode, "Load failed (stand-in, asked by a test)", ERROR_DOMAIN);
    }

    /** The reward a test granted, once; null when none was granted. */
    public static synchronized RewardItem takeReward() {
        RewardItem reward = grantedReward;
        grantedReward = null;
        return reward;
    }

    public static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /**
     * Runs a full-screen ad's show: onAdShowedFullScreenContent, onAdImpression, then the given
     * step (may be null), then onAdDismissedFullScreenContent, each posted on the main looper.
     */
    public static void showFullScreen(final FullScreenContentCallback callback, final Runnable afterImpression) {
        if (callback != null) {
            post(callback::onAdShowedFullScreenContent);
            post(callback::onAdImpression);
        }
        if (afterImpression != null) {
            post(afterImpression);
        }
        if (callback != null) {
            post(callback::onAdDismissedFullScreenContent);
        }
    }
}
