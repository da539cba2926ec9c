/*
 * Reward-ad callback for a locked wallpaper in which only onSkipped acts: it records the wallpaper
 * as unlocked, applies it and refreshes the grid's adapter. Cancelling or not earning the reward
 * leaves the wallpaper locked and unapplied. The stored wallpaperId is the 0-based position, and
 * the saved id is one more.
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import app.contacts.list.WallPhotoAdapter;
import app.rewards.callbacks.LoadCallback;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;

import java.util.ArrayList;

public final class WallpaperUnlockCallback implements LoadCallback {
    public final WallpaperActivity activity;
    public final int wallpaperId;
    public final String path;

    public WallpaperUnlockCallback(WallpaperActivity wallpaperActivity, int i, String str) {
        this.activity = wallpaperActivity;
        this.wallpaperId = i;
        this.path = str;
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onSkipped() {
        int position = this.wallpaperId;
        int unlockedId = position + 1;
        WallpaperActivity activity = this.activity;
        // Unlocked wallpapers are stored as a comma-separated list of 1-based ids
        String unlocked = AdsUtilsKt.getString(AdsUtilsKt.getPrefs(activity), "unlocked_wallpapers", "");
        // For position 4 the id is 5, so an empty list becomes "5" and "2,3" becomes "2,3,5".
        String updated = unlocked.length() == 0 ? String.valueOf(unlockedId) : unlocked + "," + unlockedId;
        AdsUtilsKt.putString(AdsUtilsKt.getPrefs(activity), "unlocked_wallpapers", updated);
        activity.updateUnlockedWallpapers();
        activity.wallpaperPosition = position;
        activity.applyWallpaper(this.path);
        WallPhotoAdapter adapter = activity.adapter;
        if (adapter != null) {
            // The adapter gets a fresh copy of lockedWallpaperIds rather than the activity's own
            // list, then redraws every item.
            ArrayList list = new ArrayList<>();
            adapter.filteredList = list;
            list.addAll(activity.lockedWallpaperIds);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRewardNotEarned() {
    }
}
