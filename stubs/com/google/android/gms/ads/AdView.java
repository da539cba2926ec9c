// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here whole).
// A blank banner view; all its behaviour is in BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
