/*
 * Holds the CallEndedActivity and turns each invoke into one logCallEndEvent call with the fixed
 * key native, then returns Unit.INSTANCE as a Function0<Unit> must, so repeated impressions are
 * each counted.
 */
package callend;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Set as CallEndedNativeAds3.adCallback by CallEndedActivity; runs on each impression of the call-ended native ad and counts
 * it through the activity's logCallEndEvent("native").
 */
public final class NativeAdListener implements Function0<Unit> {
    public final CallEndedActivity activity;

    public NativeAdListener(CallEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.logCallEndEvent("native");
        return Unit.INSTANCE;
    }
}
