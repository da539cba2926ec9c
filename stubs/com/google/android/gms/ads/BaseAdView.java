// Stand-in for Google Mobile Ads' BaseAdView (play-services-ads is not served here whole).
// A banner that stays a blank view: loadAd answers on the main looper after StandInAds.LOAD_MILLIS
// with onAdLoaded (or with onAdFailedToLoad when a test asked for it, see StandInAds),
// onAdImpression once per loaded ad when the view is in a window (with the paid event a test asked
// for, see StandInAds), and onAdClicked when the loaded view is clicked. No ad service.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean loaded;
    private boolean impressionReported;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
        setClickable(true);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Can be set any number of times here; the SDK's view throws once an ID is already set.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** No ad server answered: null, or once loaded the response a test asked for (StandInAds). */
    public ResponseInfo getResponseInfo() {
        return loaded ? StandInAds.responseInfo() : null;
    }

    public void loadAd(AdRequest request) {
        // Neither ad size nor ad unit id is checked here; the SDK throws if either is unset when
        // loadAd is called.
        final LoadAdError error = StandInAds.takeLoadError();
        StandInAds.answerLoad(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                loaded = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            loaded = true;
            impressionReported = false;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            reportImpressionIfShown();
        });
    }

    /** The blank banner runs nothing, so there is nothing to pause. */
    public void pause() {
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        adListener = null;
        onPaidEventListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionIfShown();
    }

    @Override
    public boolean performClick() {
        if (loaded && !destroyed && adListener != null) {
            adListener.onAdClicked();
        }
        return super.performClick();
    }

    private void reportImpressionIfShown() {
        if (!loaded || impressionReported || destroyed || !isAttachedToWindow()) {
            return;
        }
        impressionReported = true;
        StandInAds.post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdImpression();
            }
            StandInAds.reportPaid(onPaidEventListener);
        });
    }
}
