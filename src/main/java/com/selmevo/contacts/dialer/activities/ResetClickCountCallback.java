package com.selmevo.contacts.dialer.activities;

import O7.j_2;

import app.ads2.AdsUtilsKt;

import app.contacts.DialerUtils;

import z7.l_2;

/**
 * Runs after the wallpaper interstitial. It restarts the click interval in whichever counter
 * onCreate used, the shared one or the wallpaper one, so the next ad needs a full interval of
 * visits again.
 */
public final class ResetClickCountCallback implements N7.a_2 {
    public final WallpaperActivity wallpaperActivity;

    
    public ResetClickCountCallback(final WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    
    @Override
    public final Object b() {
        final WallpaperActivity activity = wallpaperActivity;
        j_2.e(activity, "<this>");
        if (DialerUtils.isAllActivityEnabled()) {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "all_activity_click_count", 0);
        }
        else {
            AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(activity), "wallpaper_click_count", 0);
        }
        return l_2.a;
    }
}
