/*
 * Builds a no-argument callback that sets one ad click counter in the wallpaper screen's
 * preferences back to 0, then returns Unit. DialerUtils.isAllActivityEnabled() picks the counter:
 * the shared "all_activity_click_count" when that mode is on, otherwise the screen's own
 * "wallpaper_click_count".
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.jvm.internal.Intrinsics;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetClickCountCallback implements Function0 {
    public final WallpaperActivity wallpaperActivity;

    
    public ResetClickCountCallback(final WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    
    @Override
    public final Object invoke() {
        final WallpaperActivity activity = wallpaperActivity;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (DialerUtils.isAllActivityEnabled()) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "all_activity_click_count", 0);
        }
        else {
            // Setting this to 0 restarts the count that WallpaperActivity.onCreate steps up toward
            // the remote clickInterval before it loads another interstitial.
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "wallpaper_click_count", 0);
        }
        return Unit.INSTANCE;
    }
}
