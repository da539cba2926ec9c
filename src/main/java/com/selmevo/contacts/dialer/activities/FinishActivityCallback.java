package com.selmevo.contacts.dialer.activities;

import z7.l_2;

/**
 * Closes the wallpaper screen once the interstitial flow is over. It is the second callback given
 * to showInterstitial.
 */
public final class FinishActivityCallback implements N7.a_2 {
    public final WallpaperActivity wallpaperActivity;

    
    public FinishActivityCallback(final WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    
    @Override
    public final Object b() {
        this.wallpaperActivity.finish();
        return l_2.a;
    }
}
