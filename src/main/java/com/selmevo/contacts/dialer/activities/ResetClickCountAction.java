package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

/**
 * Resets the click counter for whichever mode is active. In per-screen mode, the next ad then
 * waits clickInterval more eligible opens.
 */
public final class ResetClickCountAction implements Function0 {
    public final QuickResponseActivity activity;

    @Override
    public final Object invoke() {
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
    }
}
