// Stand-in for Google Mobile Ads' OnPaidEventListener (play-services-ads is not served here
// whole). The stand-in ads earn no revenue, so they never call it.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
