// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here whole).
// The app only builds empty requests, so it carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
