// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served here whole).
// A load failure; the stand-ins make one only when a test asks (StandInAds.failNextLoads).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
        this.responseInfo = null;
    }

    /** No ad server answered, so there is no response info: always null here. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        return "LoadAdError(code=" + getCode() + ", message=" + getMessage() + ", domain=" + getDomain() + ")";
    }
}
