/*
 * A stateless forwarder: every call runs PermissionChecker.shouldShowAd and so moves the
 * all_activity_* counters exactly as a direct call would.
 */
package frequency;

import android.content.Context;

import permissions.PermissionChecker;

/**
 * The shared "AllActivity" interstitial rule under the name the Wallpaper and Quick-response
 * screens use; PermissionChecker holds it.
 */
public final class AdFrequency {
    private AdFrequency() {
    }

    public static boolean shouldShowAd(Context context) {
        return PermissionChecker.shouldShowAd(context);
    }
}
