/*
 * Decides what happens when a wallpaper is picked. A locked one opens a reward dialog whose
 * WallpaperUnlockCallback applies it once it is unlocked. A free one has its position saved and is
 * applied at once. Both onWallpaperSelected overloads feed invoke, whose Function3 argument order
 * is locked flag, path, position.
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import app.rewards.RewardDialogManager;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class WallpaperSelectionHandler implements Function3 {
    public final WallpaperActivity activity;

    public WallpaperSelectionHandler(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final Object invoke(Object serializable, Object obj, Object obj2) {
        String path = (String) obj;
        // A null position or locked flag throws NullPointerException on unboxing.
        int position = (Integer) obj2;
        boolean locked = (Boolean) serializable;
        WallpaperActivity activity = this.activity;
        if (locked) {
            new RewardDialogManager(activity).showRewardDialog("WallpaperActivity", AdsUtilsKt.getLocalizedString(activity, 2131952092), new WallpaperUnlockCallback(activity, position, path));
        } else {
            activity.wallpaperPosition = position;
            activity.applyWallpaper(path);
        }
        return Unit.INSTANCE;
    }

    // WallPhotoAdapter's click. lockedWallpaperIds holds 1-based numbers, so position 4 is locked
    // when it contains 5.
    public final void onWallpaperSelected(String url, int position) {
        invoke(this.activity.lockedWallpaperIds.contains(position + 1), url, position);
    }

    // SelectionClickListener's click, with the locked flag already worked out by the adapter.
    public final void onWallpaperSelected(boolean locked, String url, Integer position) {
        invoke(locked, url, position);
    }
}
