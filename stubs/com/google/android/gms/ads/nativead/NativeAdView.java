// Stand-in for Google Mobile Ads' NativeAdView (play-services-ads is not served here whole).
// A FrameLayout that keeps the asset views the app registers and the ad it is given; when the ad
// is set and the view is in a window, the ad's impression is reported, and a click on the view is
// reported as the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private MediaView mediaView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        setClickable(nativeAd != null);
        reportShownIfAttached();
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShownIfAttached();
    }

    /**
     * Any click on this view counts as the ad's click; in the SDK, clicks come through the
     * registered asset views.
     */
    @Override
    public boolean performClick() {
        if (nativeAd != null) {
            nativeAd.reportClicked();
        }
        return super.performClick();
    }

    private void reportShownIfAttached() {
        // Being attached counts as shown; the SDK also waits until the view is visible on screen.
        if (nativeAd != null && isAttachedToWindow()) {
            nativeAd.reportShown();
        }
    }
}
