/*
 * Receives the result of loading an app-open ad for the splash screen. It records that result in
 * the app-wide ContactsApp.appOpenAdManager and then tells the splash screen's loader. On failure
 * the manager's loading flag is cleared and any stored ad is dropped, then
 * listener.onAdFailed(true, ...) runs. On success the splash screen's pending job is cancelled,
 * the ad and its load time are stored, and listener.onAdLoaded(...) runs. Both paths pass the same
 * callbackData through to the listener.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.ads.app.ContactsApp.AppOpenAdManager;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import java.util.Date;
import java.util.concurrent.CancellationException;

import listeners.SplashAdCallback;

public final class SplashAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adUnitId;

    public final SplashActivity.AppOpenAdLoader listener;

    public final SplashActivity splashActivity;

    public final SplashAdCallback callbackData;

    public SplashAdLoadCallback(String adUnitId, SplashActivity splashActivity, SplashActivity.AppOpenAdLoader listener, SplashAdCallback callbackData) {
        this.adUnitId = adUnitId;
        this.splashActivity = splashActivity;
        this.listener = listener;
        this.callbackData = callbackData;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdFailedToLoad: " + error.getMessage());
        AppOpenAdManager manager = ContactsApp.appOpenAdManager;
        manager.isLoading = false;
        manager.appOpenAd = null;
        final SplashAdCallback callback = callbackData;
        // The manager is updated before this call, so the listener already sees no stored ad.
        listener.onAdFailed(true, callback);
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdLoaded: ".concat(this.adUnitId));
        Job job = splashActivity.appOpenAd;
        if (job != null) {
            // The splash screen's pending job is cancelled once the ad has arrived.
            job.cancel((CancellationException) null);
        }
        // The manager's fields are set before the listener is called, so the listener can read the
        // new ad straight from it.
        AppOpenAdManager manager = ContactsApp.appOpenAdManager;
        manager.isLoading = false;
        manager.appOpenAd = ad;
        // The load time is kept in epoch milliseconds, taken from Date.getTime().
        manager.loadTime = new Date().getTime();
        listener.onAdLoaded(callbackData);
    }
}
