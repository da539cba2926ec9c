/*
 * A Kotlin Function0 that holds the CallEndedActivity and forwards each invoke to its
 * logCallEndEvent with the fixed key inline_banner, returning Unit.INSTANCE, so every invoke adds
 * exactly one count and nothing is cached in between.
 */
package callend;

import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Set as CallEndedBannerAds2.adSupplier by CallEndedActivity; runs on each impression of the call-ended inline banner and counts
 * it through the activity's logCallEndEvent("inline_banner").
 */
public final class BannerAdListener implements Function0<Unit> {
    public final CallEndedActivity activity;

    public BannerAdListener(CallEndedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.logCallEndEvent("inline_banner");
        return Unit.INSTANCE;
    }
}
