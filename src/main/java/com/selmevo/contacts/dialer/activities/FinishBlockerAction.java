/*
 * Wraps CallBlockerActivity.finish as a Kotlin no-argument function; its back handler passes it to
 * AdHelper.showInterstitialAd.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishBlockerAction implements Function0<Unit> {
    public final CallBlockerActivity activity;

    public FinishBlockerAction(CallBlockerActivity callBlockerActivity) {
        this.activity = callBlockerActivity;
    }

    @Override
    public Unit invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
