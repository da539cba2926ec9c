// Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here whole).
// The events the app overrides; each does nothing unless overridden. The stand-in banner and
// native ads call them on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
