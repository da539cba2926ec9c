/*
 * Reads the AllActivity remote JSON on every call and, when it is enabled, applies a
 * skip-then-interval rule kept in SharedPreferences. Every call past the enabled check writes to
 * the counters, so isEnabled, hasRequiredPermissions and hasAllPermissions move them too.
 */
package permissions;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdsUtilsKt;

import config.RemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shared interstitial gate of the feature screens when remote "AllActivity" is enabled: the
 * same rule each screen applies to its own config ({enabled, skip, clickInterval}), with the
 * all_activity_* counters. The click counter is reset by the screens' reset actions once an ad
 * was shown. A config without those keys throws JSONException, as the per-screen gates do.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean shouldShowAd(Context context) {
        String json = RemoteConfig.getInstance().getString("AllActivity");
        if (json.length() == 0) {
            return false;
        }
        JSONObject config;
        boolean enabled;
        int skip;
        int clickInterval;
        try {
            config = new JSONObject(json);
            enabled = config.getBoolean("enabled");
            skip = config.getInt("skip");
            clickInterval = config.getInt("clickInterval");
        } catch (JSONException e) {
            // A malformed or incomplete config surfaces as an unchecked RuntimeException wrapping
            // the JSONException.
            throw new RuntimeException(e);
        }
        if (!enabled) {
            return false;
        }
        SharedPreferences prefs = AdsUtilsKt.getPrefs(context);
        boolean isFirst = prefs.getBoolean("all_activity_is_first", true);
        int skipCount = prefs.getInt("all_activity_skip", 0);
        int clickCount = prefs.getInt("all_activity_click_count", 0);
        // The skip count rises on every enabled call, even after skip has been passed.
        AdsUtilsKt.putIntPref(prefs, "all_activity_skip", skipCount + 1);
        if (skipCount + 1 <= skip) {
            return false;
        }
        if (isFirst) {
            AdsUtilsKt.putBooleanPref(prefs, "all_activity_is_first", false);
            return true;
        }
        // With skip 2 and clickInterval 3: calls 1 and 2 skip, call 3 is the first ad, calls 4 to
        // 6 raise the count to 3, and call 7 shows. The count then stays at 3, so every call shows
        // until it is reset, while clickInterval 0 shows on each call after the skip.
        if (clickInterval == 0 || clickInterval == clickCount) {
            return true;
        }
        AdsUtilsKt.putIntPref(prefs, "all_activity_click_count", clickCount + 1);
        return false;
    }

    public static boolean isEnabled(Context context) {
        return shouldShowAd(context);
    }

    public static boolean hasRequiredPermissions(Context context) {
        return shouldShowAd(context);
    }

    public static boolean hasAllPermissions(Context context) {
        return shouldShowAd(context);
    }
}
