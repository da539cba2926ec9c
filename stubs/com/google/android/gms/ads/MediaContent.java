// Stand-in for Google Mobile Ads' MediaContent (play-services-ads is not served here whole).
// The stand-in native ad has no media, so nothing implements it here.
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
}
