// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads is not served here
// whole). The stand-in full-screen ads call, on show: onAdShowedFullScreenContent, onAdImpression,
// onAdDismissedFullScreenContent. Each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
