/*
 * Forwards a click on the wallpaper screen's storage row to
 * WallpaperActivity.retryStoragePermissions$lambda$0, which does all the work.
 */
package listeners;

import android.view.View;

import com.selmevo.contacts.dialer.activities.WallpaperActivity;

/**
 * Wallpaper screen, "storage" row (action 2): chooses -2, the system wallpaper, which needs the
 * storage permissions (request 123) before the preview opens.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PreviewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                // Every action value takes this branch, and the cast throws ClassCastException
                // unless target is a WallpaperActivity.
                WallpaperActivity.retryStoragePermissions$lambda$0((WallpaperActivity) this.target);
                break;
        }
    }
}
