// Stand-in for Google Mobile Ads' VideoOptions (play-services-ads is not served here whole).
// Keeps the one option the app sets; the stand-in ads play no video.
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * No getter reads this back, unlike the SDK's VideoOptions with its getStartMuted().
     */
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
