package com.selmevo.contacts.dialer.activities;

import O7.j_2;

import X7.o0_2;

import Y2.l_2;

import app.ads2.AdsUtilsKt;
import ads.AppOpenAdManager;

import com.selmevo.contacts.dialer.ads.app.ContactsApp;

import java.util.Date;

import listeners.SplashAdCallback;

/**
 * Handles the result of the splash app-open ad load. Both outcomes clear isLoading on the shared
 * manager so that a later load can start.
 */
public final class SplashAdLoadCallback extends a3.a_2.a_3 {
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
    public final void E(l_2 error) {
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdFailedToLoad: " + error.b);
        AppOpenAdManager manager = ContactsApp.appOpenAdManager;
        // The cached ad is dropped as well, so a failed load never leaves an earlier ad in place.
        manager.isLoading = false;
        manager.appOpenAd = null;
        final SplashAdCallback callback = callbackData;
        listener.onAdFailed(true, callback);
    }

    @Override
    public final void H(Object obj) {
        a3.a_2 ad = (a3.a_2) obj;
        j_2.e(ad, "ad");
        AdsUtilsKt.log(this, "---ADS---:SplashAppOpenAdManager:showAd:onAdLoaded: ".concat(this.adUnitId));
        o0_2 job = splashActivity.appOpenAd;
        if (job != null) {
            // The splash screen's pending job receives null once the ad has arrived.
            job.i(null);
        }
        AppOpenAdManager manager = ContactsApp.appOpenAdManager;
        manager.isLoading = false;
        manager.appOpenAd = ad;
        // Load time is kept in milliseconds since the epoch.
        manager.loadTime = new Date().getTime();
        listener.onAdLoaded(callbackData);
    }
}
