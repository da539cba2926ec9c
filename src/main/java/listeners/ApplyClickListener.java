package listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.WallpaperActivity;

/**
 * Wallpaper screen, "alternate" row (action 2): chooses -1 and asks for the storage permissions
 * through permissionLauncher; its callback (ContactSideBarListener 1) opens the preview once all
 * are granted.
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
                activity.wallpaperPosition = -1;
                activity.permissionLauncher.launch(activity.storagePermissions);
                break;
            }
        }
    }
}
