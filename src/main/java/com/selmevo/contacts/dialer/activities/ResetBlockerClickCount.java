/*
 * Sets a click counter back to 0 when called from CallBlockerActivity's back handler through
 * AdHelper.showInterstitialAd, which restarts its clickInterval cycle. If
 * DialerUtils.isAllActivityEnabled is true, the shared all_activity_click_count key is reset
 * instead of call_blocker_click_count.
 */
package com.selmevo.contacts.dialer.activities;

import app.contacts.DialerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ads2.AdsUtilsKt;

public final class ResetBlockerClickCount implements Function0<Unit> {
    public final CallBlockerActivity activity;

    public ResetBlockerClickCount(CallBlockerActivity callBlockerActivity) {
        this.activity = callBlockerActivity;
    }

    @Override
    public Unit invoke() {
        CallBlockerActivity activity = this.activity;
        if (DialerUtils.isAllActivityEnabled()) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "all_activity_click_count", 0);
        } else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "call_blocker_click_count", 0);
        }
        return Unit.INSTANCE;
    }
}
