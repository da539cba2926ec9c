package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

/**
 * Resets the click counter for whichever mode is active. In per-screen mode, the next ad then
 * waits clickInterval more eligible opens.
 *
 * For SpeedDialActivity:
 * Runs once the interstitial completes. It resets the counter for whichever mode decided on the
 * ad, so interval counting starts again from zero.
 */
public final class ResetClickCountAction implements Function0 {
    public final QuickResponseActivity activity;
    public final SpeedDialActivity speedDialActivity;

    @Override
    public final Object invoke() {
        // Built for SpeedDialActivity, it resets that screen's counter instead.
        if (this.speedDialActivity != null) {
            return resetSpeedDialCount();
        }
        QuickResponseActivity quickResponseActivity = this.activity;
        Intrinsics.checkNotNullParameter(quickResponseActivity, "<this>");
        if (DialerUtils.isAllActivityEnabled()) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(quickResponseActivity), "all_activity_click_count", 0);
        } else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(quickResponseActivity), "quick_response_click_count", 0);
        }
        return Unit.INSTANCE;
    }

    public ResetClickCountAction(QuickResponseActivity activity) {
        this.activity = activity;
        this.speedDialActivity = null;
    }

    public ResetClickCountAction(SpeedDialActivity activity) {
        this.activity = null;
        this.speedDialActivity = activity;
    }

    private Object resetSpeedDialCount() {
        boolean allActivityEnabled;
        SpeedDialActivity speedDialActivity = this.speedDialActivity;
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
