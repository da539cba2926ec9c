// Stand-in for Google Mobile Ads' NativeAd (play-services-ads is not served here whole).
// The placeholder native ad an AdLoader load answers with: it has no assets (headline, body,
// call to action, advertiser, icon and media are all null), so the app's NativeAdView shows
// blank. Its impression and click go to the AdListener given to the AdLoader.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public final class NativeAd {
    private AdListener adListener;
    /**
     * This listener is kept but never called: unlike the SDK, this ad reports no paid event, even
     * after StandInAds.payImpressions.
     */
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionReported;
    private boolean destroyed;

    /** Made by the AdLoader stand-in; adListener may be null. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    /** No ad server answered: always null. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
    }

    /** Stand-in only, called by NativeAdView when the ad is on screen: one impression per ad. */
    public void reportShown() {
        if (impressionReported || destroyed) {
            return;
        }
        impressionReported = true;
        final AdListener listener = adListener;
        if (listener != null) {
            StandInAds.post(listener::onAdImpression);
        }
    }

    /** Stand-in only, called by NativeAdView when it is clicked. */
    public void reportClicked() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** An image asset; the placeholder ad has none. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
