/*
 * Handles the lifecycle events of a full-screen app-open ad. When the ad is dismissed or fails to
 * show, it clears the shared cached ad and the manager's showing flag. If the remote config flag
 * "appOpenInBg" is on, it then loads a new ad, either at once or after a configured delay. Clicks
 * and impressions toggle an app-level active flag, and an impression also logs an event.
 */
package com.selmevo.contacts.dialer.ads.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.AdsUtilsKt;
import app.ads2.AppOpenAdData;
import ads.AdRunnable;
import app.analytics.AdUtils;
import config.RemoteConfig;

import android.app.Activity;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final ContactsApp.AppOpenAdManager manager;
    public final Activity activity;
    public final ContactsApp app;

    public AppOpenAdCallback(ContactsApp.AppOpenAdManager manager, ContactsApp.AppOpenAdManager.AdShowCallback callback, Activity activity, ContactsApp app) {
        super();
        this.manager = manager;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public final void onAdClicked() {
        // A click sets the active flag to true, and an impression (onAdImpression) sets it back to
        // false.
        AdUtils.setAppOpenActive(app, true);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ContactsApp.AppOpenAdManager manager;
        ContactsApp.adState adState = ContactsApp.adState.INSTANCE;
        // Drops the shared reference to the ad that was just shown, so the next show needs a fresh
        // load.
        adState.appOpenAd = null;
        manager = this.manager;
        manager.isShowing = false;
        AdsUtilsKt.logMessage(this, "AppOpenAdManager : onAdDismissedFullScreenContent.");
        boolean appOpenInBg = RemoteConfig.getInstance().getBoolean("appOpenInBg");
        if (appOpenInBg) {
            Activity activity = this.activity;
            // The interval is read in seconds and scaled to milliseconds when posted, so 30 gives
            // a 30000 ms delay. A value of zero or less reloads at once.
            int i = (int) RemoteConfig.getInstance().getLong("appOpenTimeInterval");
            if (i <= 0) {
                manager.loadAd(activity, false);
            } else {
                // Sets the shared loading flag when the delay starts, not when the delayed load
                // actually runs.
                adState.isLoadingAd = true;
                manager.handler.postDelayed(new AdRunnable(manager, 0, activity), i * 1000L);
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        ContactsApp.AppOpenAdManager manager;
        ContactsApp.adState.appOpenAd = null;
        manager = this.manager;
        manager.isShowing = false;
        AdsUtilsKt.logMessage(this, "AppOpenAdManager : onAdFailedToShowFullScreenContent: " + adError.getMessage());
        boolean appOpenInBg = RemoteConfig.getInstance().getBoolean("appOpenInBg");
        if (appOpenInBg) {
            // Unlike the dismiss path, a failed show always reloads at once and ignores the
            // interval.
            manager.loadAd(activity, false);
        }
    }

    @Override
    public final void onAdImpression() {
        AdUtils.logEvent(app, "appopen_background");
        AdUtils.setAppOpenActive(app, false);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Set here and cleared by both the dismiss and failure callbacks.
        manager.isShowing = true;
        AdsUtilsKt.logMessage(this, "AppOpenAdManager : onAdShowedFullScreenContent.");
    }
}
