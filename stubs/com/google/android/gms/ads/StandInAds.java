// Stand-in helper for the Google Mobile Ads stand-ins in stubs/: not a class of the real SDK.
// It holds what a test asks of the ad stand-ins (loads that fail, a reward that is granted, paid
// impressions) and posts their callbacks on the main looper. No ad service, no network.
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
    private static ResponseInfo paidResponse;
    private static AdValue paidValue;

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

    /**
     * For a test: from now on each loaded banner and app-open ad names this ad source in its
     * response and reports a paid event of this value at its impression, until reset().
     */
    public static synchronized void payImpressions(String adSourceName, String currencyCode, long valueMicros) {
        paidResponse = new ResponseInfo("stand-in", null, new AdapterResponseInfo(adSourceName));
        paidValue = new AdValue(1, currencyCode, valueMicros);
    }

    /** For a test: loads succeed again, no reward is pending and impressions are not paid. */
    public static synchronized void reset() {
        failuresLeft = 0;
        failureCode = 0;
        grantedReward = null;
        paidResponse = null;
        paidValue = null;
    }

    /** The response of a loaded ad: null unless a test asked for paid impressions. */
    public static synchronized ResponseInfo responseInfo() {
        return paidResponse;
    }

    /** Run at an impression: the paid event a test asked for goes to the listener (may be null). */
    public static void reportPaid(OnPaidEventListener listener) {
        AdValue value;
        synchronized (StandInAds.class) {
            value = paidValue;
        }
        if (value != null && listener != null) {
            listener.onPaidEvent(value);
        }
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

    /** How long a load takes to answer: like a network round trip, longer than drawing the screen. */
    public static final long LOAD_MILLIS = 100;

    /** Posts a load's answer on the main looper after LOAD_MILLIS. */
    public static void answerLoad(Runnable action) {
        new Handler(Looper.getMainLooper()).postDelayed(action, LOAD_MILLIS);
    }

    /**
     * Runs a full-screen ad's show: onAdShowedFullScreenContent, onAdImpression, then the given
     * step (may be null), then onAdDismissedFullScreenContent, each posted on the main looper.
     */
    public static void showFullScreen(final FullScreenContentCallback callback, final Runnable afterImpression) {
        // All four steps are posted at once, so dismissal comes right after the show; in the SDK,
        // onAdDismissedFullScreenContent waits until the user closes the ad.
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
