/*
 * Holds the CallEndedActivity and forwards each invoke to logCallEndEvent with the fixed key
 * small_native, returning Unit.INSTANCE, so every impression adds one count with nothing kept
 * between calls.
 */
package callend;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Set as CallEndedNativeAds4.loadCallback by CallEndedActivity; runs on each impression of the call-ended small native ad and counts
 * it through the activity's logCallEndEvent("small_native").
 */
public final class SmallNativeAdListener implements Function0<Unit> {
    public final CallEndedActivity activity;

    public SmallNativeAdListener(CallEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.logCallEndEvent("small_native");
        return Unit.INSTANCE;
    }
}
