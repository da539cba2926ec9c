// Stand-in for Google Mobile Ads' AdapterResponseInfo (play-services-ads is not served here whole).
// Only the getter the app reads; see ResponseInfo: nothing makes one here.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceName;

    private AdapterResponseInfo(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
