/*
 * Sets a click counter back to 0 when called from CallButtonActivity's back handler through
 * AdHelper.showInterstitialAd, which restarts its clickInterval cycle. If
 * DialerUtils.isAllActivityEnabled is true, the shared all_activity_click_count key is reset
 * instead of call_button_click_count.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.DialerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ads2.AdsUtilsKt;

public final class ResetButtonClickCount implements Function0<Unit> {
    public final CallButtonActivity activity;

    public ResetButtonClickCount(CallButtonActivity callButtonActivity) {
        this.activity = callButtonActivity;
    }

    @Override
    public Unit invoke() {
        CallButtonActivity activity = this.activity;
        if (DialerUtils.isAllActivityEnabled()) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "all_activity_click_count", 0);
        } else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "call_button_click_count", 0);
        }
        return Unit.INSTANCE;
    }
}
