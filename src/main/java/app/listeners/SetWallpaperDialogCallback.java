/*
 * Passes each outcome of the set-wallpaper reward through to a SetWallpaperRewardCallback.
 */
package app.listeners;

import app.rewards.callbacks.LoadCallback;

import com.selmevo.contacts.dialer.activities.SetWallpaperActivity;

/**
 * ActivityClickListener's name for the set-wallpaper reward outcome; every call goes to
 * SetWallpaperRewardCallback.
 */
public final class SetWallpaperDialogCallback implements LoadCallback {
    /**
     * Owned by this object and made in the constructor, so each instance drives its own callback
     * for one activity.
     */
    public final SetWallpaperRewardCallback callback;

    public SetWallpaperDialogCallback(SetWallpaperActivity activity) {
        // A new callback per instance; the activity itself is not kept here.
        this.callback = new SetWallpaperRewardCallback(activity);
    }

    @Override
    public final void onSkipped() {
        this.callback.onSkipped();
    }

    @Override
    public final void onRewardNotEarned() {
        this.callback.onRewardNotEarned();
    }

    @Override
    public final void onCancelled() {
        this.callback.onCancelled();
    }
}
