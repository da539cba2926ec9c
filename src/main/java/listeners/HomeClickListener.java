/*
 * Click listener for the wallpaper screen's no-wallpaper choice; any action value takes this one
 * branch, and target must be a WallpaperActivity.
 */
package listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.WallpaperActivity;

/**
 * Wallpaper screen, "default" row (action 2): chooses -3, no wallpaper, and opens the preview,
 * which shows the plain call screen without the blur switch.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public HomeClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                WallpaperActivity activity = (WallpaperActivity) this.target;
                // The position is set before the launch call, so anything launchSetWallpaper reads
                // finds -3 already.
                activity.wallpaperPosition = -3;
                activity.launchSetWallpaper("");
                break;
            }
        }
    }
}
