/*
 * Wraps SpeedDialActivity.finish as a Kotlin Function0, so code that takes a no-argument callback
 * can close that activity; invoke returns Unit.INSTANCE.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final SpeedDialActivity activity;

    public FinishActivityAction(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
