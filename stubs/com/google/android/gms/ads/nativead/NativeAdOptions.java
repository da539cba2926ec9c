// Stand-in for Google Mobile Ads' NativeAdOptions (play-services-ads is not served here whole).
// Keeps the video options the app sets; the placeholder native ad plays no video.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private final VideoOptions videoOptions;

    private NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static final class Builder {
        private VideoOptions videoOptions;
        private boolean requestCustomMuteThisAd;

        public Builder() {
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        public NativeAdOptions build() {
            // requestCustomMuteThisAd is dropped here; the SDK's options keep it.
            return new NativeAdOptions(videoOptions);
        }
    }
}
