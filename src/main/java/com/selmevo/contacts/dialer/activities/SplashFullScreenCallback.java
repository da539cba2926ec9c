/*
 * Handles the full-screen events of the splash app-open ad. Clicks and impressions are recorded
 * for the splash activity through AdUtils, and each impression first sets the clicked flag back to
 * false. Dismissal and failure to show both drop the stored ad from ContactsApp.appOpenAdManager.
 * Each then calls the result callback's g, with TRUE after a dismissal and FALSE after a failed
 * show. Showing the ad is only logged.
 */
package com.selmevo.contacts.dialer.activities;

import app.ads2.AdsUtilsKt;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import listeners.SplashAdCallback;

import app.analytics.AdUtils;

public final class SplashFullScreenCallback extends FullScreenContentCallback {
    public final SplashActivity splashActivity;
    public final SplashAdCallback resultCallback;

    public SplashFullScreenCallback(SplashActivity splashActivity, SplashAdCallback resultCallback) {
        this.splashActivity = splashActivity;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAdClicked() {
        AdUtils.setAdClicked(splashActivity, true);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdFailedToShowFullScreenContent:" + error.getMessage());
        // The manager's ad is cleared before the result callback runs, so that callback sees no
        // stored ad.
        ContactsApp.appOpenAdManager.appOpenAd = null;
        int defaultStep = SplashActivity.COMPANION;
        resultCallback.g(Boolean.FALSE);
    }

    @Override
    public final void onAdImpression() {
        AdUtils.logImpression(splashActivity, "appopen_splash");
        // The flag starts false at each impression; onAdClicked sets it to true if the user then
        // taps the ad.
        AdUtils.setAdClicked(splashActivity, false);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdDismissedFullScreenContent");
        ContactsApp.appOpenAdManager.appOpenAd = null;
        int defaultStep = SplashActivity.COMPANION;
        resultCallback.g(Boolean.TRUE);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:onAdShowedFullScreenContent");
        int i = SplashActivity.COMPANION;
        SplashActivity splashActivity = this.splashActivity;
        splashActivity.getClass();
    }
}
