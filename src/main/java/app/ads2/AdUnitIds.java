package app.ads2;

import A7.k_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each list holds one default ad unit id. The accessors below prefer remote config values and
 * return one of these lists only if their caller chooses to.
 */
public final class AdUnitIds {
    public static final List<String> defaultAppOpenIds = k_2.c("ca-app-pub-3940256099942544/9257395921");
    public static final List<String> defaultInterstitialIds = k_2.c("ca-app-pub-3940256099942544/1033173712");
    public static final List<String> defaultBannerIds = k_2.c("ca-app-pub-3940256099942544/9214589741");
    public static final List<String> defaultNativeIds = k_2.c("ca-app-pub-3940256099942544/2247696110");
    public static final List<String> defaultSmallNativeIds = k_2.c("ca-app-pub-3940256099942544/2247696110");
    public static final List<String> defaultRewardedIds = k_2.c("ca-app-pub-3940256099942544/5224354917");

    public static List bannerIds() {
        String jsonArray;
        // "v2BannerIds" takes precedence over "newBannerId", which takes precedence over
        // "bannerIds". A non-empty "newBannerId" is wrapped as a single id without JSON parsing.
        if (m6.a_2.a().f("v2BannerIds").length() > 0) {
            jsonArray = m6.a_2.a().f("v2BannerIds");
        } else if (m6.a_2.a().f("newBannerId").length() > 0) {
            return k_2.c(m6.a_2.a().f("newBannerId"));
        } else {
            jsonArray = m6.a_2.a().f("bannerIds");
        }
        return parseIds(jsonArray);
    }

    /**
     * Uses the same key precedence as bannerIds, with the native keys.
     */
    public static List nativeIds() {
        String jsonArray;
        if (m6.a_2.a().f("v2NativeIds").length() > 0) {
            jsonArray = m6.a_2.a().f("v2NativeIds");
        } else if (m6.a_2.a().f("newNativeId").length() > 0) {
            return k_2.c(m6.a_2.a().f("newNativeId"));
        } else {
            jsonArray = m6.a_2.a().f("nativeIds");
        }
        return parseIds(jsonArray);
    }

    /**
     * Uses the same key precedence as bannerIds, with the small native keys.
     */
    public static List smallNativeIds() {
        String jsonArray;
        if (m6.a_2.a().f("v2SmallNativeIds").length() > 0) {
            jsonArray = m6.a_2.a().f("v2SmallNativeIds");
        } else if (m6.a_2.a().f("newSmallNativeId").length() > 0) {
            return k_2.c(m6.a_2.a().f("newSmallNativeId"));
        } else {
            jsonArray = m6.a_2.a().f("smallNativeIds");
        }
        return parseIds(jsonArray);
    }

    // Falls back to a single id when the value is not a JSON array.
    public static List parseIds(String s) {
        // For example, ["a","b"] yields two ids. A failure on any element discards the ids already
        // read, and the whole string goes to k_2.c.
        try {
            JSONArray array = new JSONArray(s);
            int length = array.length();
            ArrayList<String> ids = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                ids.add(array.getString(i));
            }
            return ids;
        } catch (Exception e) {
            return k_2.c(s);
        }
    }
}
