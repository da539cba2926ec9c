/*
 * Builds a no-argument Kotlin callback that closes the wallpaper screen it was created with by
 * calling finish(), then returns Unit as a Function0 must.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityCallback implements Function0 {
    public final WallpaperActivity wallpaperActivity;

    
    public FinishActivityCallback(final WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
    }

    
    @Override
    public final Object invoke() {
        this.wallpaperActivity.finish();
        return Unit.INSTANCE;
    }
}
