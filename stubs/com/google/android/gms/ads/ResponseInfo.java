// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served here whole).
// Only the getters the app reads. The stand-in ads have no server response: their
// getResponseInfo() is null unless a test asked for paid impressions (StandInAds.payImpressions).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    ResponseInfo(String responseId, String mediationAdapterClassName, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapterResponseInfo;
    }

    @Override
    public String toString() {
        return "ResponseInfo(responseId=" + responseId + ", mediationAdapterClassName=" + mediationAdapterClassName + ")";
    }
}
