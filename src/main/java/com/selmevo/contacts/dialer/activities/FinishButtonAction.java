/*
 * Wraps CallButtonActivity.finish as a Kotlin no-argument function; its back handler passes it to
 * AdHelper.showInterstitialAd.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishButtonAction implements Function0<Unit> {
    public final CallButtonActivity activity;

    public FinishButtonAction(CallButtonActivity callButtonActivity) {
        this.activity = callButtonActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
