/*
 * Resolves ad unit id lists for banner, native and small native ads from Firebase Remote Config,
 * and keeps a fixed default list for each of six formats as constants. Each resolver checks its
 * keys in a fixed order: first a "v2" JSON array key, then a single-id "new" key, then an older
 * array key. Array text goes through parseIds, which turns any value that is not a JSON array into
 * a one-element list. The native and small native defaults hold the same id.
 */
package app.ads2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

public final class AdUnitIds {
    public static final List<String> defaultAppOpenIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/9257395921");
    public static final List<String> defaultInterstitialIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/1033173712");
    public static final List<String> defaultBannerIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/9214589741");
    public static final List<String> defaultNativeIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/2247696110");
    public static final List<String> defaultSmallNativeIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/2247696110");
    public static final List<String> defaultRewardedIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/5224354917");

    public static List<String> bannerIds() {
        String jsonArray;
        // Remote Config returns an empty string for an unset key, so the first non-empty source
        // wins. If all three are unset, "bannerIds" is read as "", and parseIds fails on it and
        // returns a one-element list holding the empty string.
        if (FirebaseRemoteConfig.getInstance().getString("v2BannerIds").length() > 0) {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("v2BannerIds");
        } else if (FirebaseRemoteConfig.getInstance().getString("newBannerId").length() > 0) {
            // A single id is wrapped as it is, with no JSON parsing.
            return CollectionsKt.listOf(FirebaseRemoteConfig.getInstance().getString("newBannerId"));
        } else {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("bannerIds");
        }
        return parseIds(jsonArray);
    }

    public static List<String> nativeIds() {
        String jsonArray;
        if (FirebaseRemoteConfig.getInstance().getString("v2NativeIds").length() > 0) {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("v2NativeIds");
        } else if (FirebaseRemoteConfig.getInstance().getString("newNativeId").length() > 0) {
            // Same order as bannerIds: "v2NativeIds", then "newNativeId", then "nativeIds".
            return CollectionsKt.listOf(FirebaseRemoteConfig.getInstance().getString("newNativeId"));
        } else {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("nativeIds");
        }
        return parseIds(jsonArray);
    }

    public static List<String> smallNativeIds() {
        String jsonArray;
        if (FirebaseRemoteConfig.getInstance().getString("v2SmallNativeIds").length() > 0) {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("v2SmallNativeIds");
        } else if (FirebaseRemoteConfig.getInstance().getString("newSmallNativeId").length() > 0) {
            return CollectionsKt.listOf(FirebaseRemoteConfig.getInstance().getString("newSmallNativeId"));
        } else {
            jsonArray = FirebaseRemoteConfig.getInstance().getString("smallNativeIds");
        }
        return parseIds(jsonArray);
    }

    // Falls back to a single id when the value is not a JSON array.
    public static List<String> parseIds(String s) {
        // For example, ["a","b"] yields two ids. A failure on any element discards the ids already
        // read, and the whole string goes to listOf.
        try {
            JSONArray array = new JSONArray(s);
            int length = array.length();
            ArrayList<String> ids = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                ids.add(array.getString(i));
            }
            return ids;
        } catch (Exception e) {
            // A bare id such as an unquoted unit string therefore comes back as a list holding
            // just that string.
            return CollectionsKt.listOf(s);
        }
    }
}
