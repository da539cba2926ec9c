/*
 * Click listener for the wallpaper screen's gallery choice; with a single default branch, every
 * action value takes the same path, and target must be a WallpaperActivity.
 */
package listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.WallpaperActivity;

/**
 * Wallpaper screen, "alternate" row (action 2): chooses -1 (the gallery) and picks an image through
 * permissionLauncher; its callback (ContactSideBarListener 1) opens the preview of the picked image.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ApplyClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                WallpaperActivity activity = (WallpaperActivity) this.target;
                // Set before the launch and never undone here, so the choice stays recorded even
                // if the picker is cancelled.
                activity.wallpaperPosition = -1;
                activity.permissionLauncher.launch("image/*");
                break;
            }
        }
    }
}
