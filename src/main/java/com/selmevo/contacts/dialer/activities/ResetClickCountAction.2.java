package com.selmevo.contacts.dialer.activities;

import app.contacts.DialerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdsUtilsKt;

/**
 * Runs once the interstitial completes. It resets the counter for whichever mode decided on the
 * ad, so interval counting starts again from zero.
 */
public final class ResetClickCountAction implements Function0 {
    public final SpeedDialActivity activity;

    public ResetClickCountAction(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean allActivityEnabled;
        SpeedDialActivity speedDialActivity = this.activity;
        Intrinsics.checkNotNullParameter(speedDialActivity, "<this>");
        if (DialerUtils.isAllActivityEnabled()) {
            allActivityEnabled = true;
        } else {
            allActivityEnabled = false;
        }
        // The mode is read again here rather than stored, so this follows the current mode.
        if (allActivityEnabled) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(speedDialActivity), "all_activity_click_count", 0);
        } else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(speedDialActivity), "speed_dial_click_count", 0);
        }
        return Unit.INSTANCE;
    }
}
