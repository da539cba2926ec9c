// Stand-in for Google Mobile Ads' AdSize (play-services-ads is not served here whole).
// A banner size in dp, as the app asks for it; the stand-in banner is blank whatever its size.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as width dp and at most maxHeight dp high. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize(width, maxHeight);
    }

    /**
     * An inline adaptive banner as wide as width dp for the current orientation. The stand-in
     * leaves its height open (0): the blank banner has no content to size it.
     */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }

    /** An anchored adaptive banner as wide as width dp; height left open (0), as above. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
