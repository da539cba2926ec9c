/*
 * A Kotlin Function0 callback that finishes the given QuickResponseActivity when invoked and
 * returns Kotlin's Unit value to its caller.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishAction implements Function0 {
    public final QuickResponseActivity activity;

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishAction(QuickResponseActivity activity) {
        this.activity = activity;
    }
}
