// Stand-in for Google Mobile Ads' AdapterResponseInfo (play-services-ads is not served here whole).
// Only the getter the app reads; see ResponseInfo: only StandInAds.payImpressions makes one.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;

    AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
