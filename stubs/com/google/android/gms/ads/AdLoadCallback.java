// Stand-in for Google Mobile Ads' AdLoadCallback (play-services-ads is not served here whole).
// What a full-screen ad's load answers with; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
