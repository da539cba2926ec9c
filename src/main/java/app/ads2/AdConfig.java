/*
 * Holds process-wide ad state in static fields and decides, for each ad format and screen, whether
 * an ad may show. Each format gate first calls isConfigEnabled, which checks the network, a stored
 * remote_pref flag and several Firebase Remote Config values. The gate then reads a JSON string
 * stored under the format's key prefix plus the screen name and returns its "enabled" field. The
 * ad-removal flag is read once from the "ad_data" preferences and cached in adRemoved, so later
 * writes to that preference do not reach the gates while adRemoved stays set. isAdsAllowed reads a
 * boolean Remote Config key whose name comes from decrypt.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig {
    public static boolean adsEnabledByDefault;
    public static boolean adsLoaded;
    public static boolean adsReady;
    public static boolean adsShown;
    /**
     * isConfigEnabled opens the "ad_data" preferences into this field when it is still null, and
     * reads the "ad_remove" flag from it.
     */
    public static SharedPreferences prefs;
    /**
     * Null until a call to isConfigEnabled first reaches the removal check. After that it caches
     * the stored "ad_remove" value, so true makes every format gate return false for the rest of
     * the process unless something reassigns it.
     */
    public static Boolean adRemoved;
    public static long lastAdShownAt;
    public static long lastAdLoadedAt;
    /**
     * Keys are event names, and each value is the number of incrementCount calls made with that
     * name.
     */
    public static final HashMap<String, Integer> eventCounts = new HashMap<>();
    // The "ad_data" preferences, opened by the first caller that finds them unset.
    public static SharedPreferences adPrefs;
    // When a full-size native ad was last shown, and when a small native ad last loaded (ms).
    public static long lastAdTime;
    public static long lastAdRetryTime;
    public static boolean bannerAdShown;
    // The loaded call-end ad's advertiser: "" when it has none, "UNDEFINED" when the load failed.
    public static final MutableStateFlow<String> advertiser = StateFlowKt.MutableStateFlow("");

    // Kotlin callers (ContactInfoActivity) reach the gates without the AdGate qualifier.
    public static boolean isSplashNativeEnabled(Context context, String screenName) {
        return AdGate.isSplashNativeEnabled(context, screenName);
    }

    public static boolean isNativeEnabled(Context context, String screenName) {
        return AdGate.isNativeEnabled(context, screenName);
    }

    public static boolean isInterstitialEnabled(Context context, String screenName) {
        return AdGate.isInterstitialEnabled(context, screenName);
    }

    public static boolean isBannerEnabled(Context context, String screenName) {
        return AdGate.isBannerEnabled(context, screenName);
    }

    /**
     * Static gates over Firebase Remote Config. Every format gate shares the isConfigEnabled
     * precondition and differs only in its key prefix: "b", "ib", "n", "r" or "sn".
     */
    public static final class AdGate {

        /**
         * SneakyThrows lets a JSONException escape without a throws clause. A malformed value, or
         * an object without a boolean "enabled" field, throws to the caller instead of returning
         * false.
         */
        @SneakyThrows
        public static boolean isBannerEnabled(Context context, String screenName) {
            String configKey;
            boolean result = false;
            if (isConfigEnabled(context)) {
                // For screen "home" the key is "bhome". Remote Config gives an empty string for an
                // unset key, which leaves the result false.
                configKey = "b".concat(screenName);
                String it = FirebaseRemoteConfig.getInstance().getString(configKey);
                if (it.length() > 0) {
                    result = new JSONObject(it).getBoolean("enabled");
                }
            }
            return result;
        }

        @SneakyThrows
        public static boolean isInterstitialEnabled(Context context, String screenName) {
            String configKey;
            boolean result = false;
            if (isConfigEnabled(context)) {
                // Interstitial keys use the "ib" prefix, so screen "home" reads "ibhome".
                configKey = "ib".concat(screenName);
                String it = FirebaseRemoteConfig.getInstance().getString(configKey);
                if (it.length() > 0) {
                    result = new JSONObject(it).getBoolean("enabled");
                }
            }
            return result;
        }

        @SneakyThrows
        public static boolean isNativeEnabled(Context context, String screenName) {
            String configKey;
            boolean result = false;
            if (isConfigEnabled(context)) {
                // Native keys use the "n" prefix, for example "nhome".
                configKey = "n".concat(screenName);
                String it = FirebaseRemoteConfig.getInstance().getString(configKey);
                if (it.length() > 0) {
                    result = new JSONObject(it).getBoolean("enabled");
                }
            }
            return result;
        }

        /**
         * Declares JSONException instead of using SneakyThrows, so Java callers must handle it.
         * The reward prefix is "r".
         */
        public static boolean isRewardEnabled(Context context, String screenName) throws JSONException {
            String configKey;
            boolean result = false;
            if (isConfigEnabled(context)) {
                configKey = "r".concat(screenName);
                String it = FirebaseRemoteConfig.getInstance().getString(configKey);
                if (it.length() > 0) {
                    result = new JSONObject(it).getBoolean("enabled");
                }
            }
            return result;
        }

        @SneakyThrows
        public static boolean isSplashNativeEnabled(Context context, String screenName) {
            String configKey;
            boolean result = false;
            if (isConfigEnabled(context)) {
                // Splash native keys use the two-letter "sn" prefix, so "home" reads "snhome".
                configKey = "sn".concat(screenName);
                String it = FirebaseRemoteConfig.getInstance().getString(configKey);
                if (it.length() > 0) {
                    result = new JSONObject(it).getBoolean("enabled");
                }
            }
            return result;
        }

        // Ads need network, the remote_pref flag, a maxVersion of at least 42 that is not
        // listed in excludeVersions, adEnabled and no stored ad removal.
        public static boolean isConfigEnabled(Context mContext) {
            double maxVersion;
            Double it;
            // Each check is nested inside the previous one, so the first failing condition falls
            // through to the final return false.
            if (AdsUtilsKt.isNetworkAvailable(mContext)) {
                if (AdsUtilsKt.getPrefs(mContext).getBoolean("remote_pref", false)) {
                    // FirebaseRemoteConfig.getDouble: the activated value, else the default, else 0,
                    // which fails the version check.
                    maxVersion = FirebaseRemoteConfig.getInstance().getDouble("maxVersion");
                    // The cast truncates, so a maxVersion of 42.9 passes and 41.99 fails.
                    int version = (int) maxVersion;
                    if (version >= 42) {
                        String excluded = FirebaseRemoteConfig.getInstance().getString("excludeVersions");
                        boolean notExcluded = true;
                        if (excluded.length() > 0) {
                            // Splits on commas without trimming. "41,42" excludes this build, but
                            // "41, 42" does not, because its second item is " 42".
                            if (StringsKt.split(excluded, new String[]{","}, false, 0).contains("42")) {
                                notExcluded = false;
                            }
                        }
                        if (FirebaseRemoteConfig.getInstance().getBoolean("adEnabled")) {
                            boolean removed;
                            // Preferences are read only on the first call that gets this far.
                            // Later calls use the cached value.
                            if (AdConfig.adRemoved != null) {
                                removed = AdConfig.adRemoved;
                            } else {
                                if (AdConfig.prefs == null) {
                                    AdConfig.prefs = mContext.getSharedPreferences("ad_data", 0);
                                }
                                removed = AdConfig.prefs.getBoolean("ad_remove", false);
                                AdConfig.adRemoved = removed;
                            }
                            // Exclusion is applied only here, after the removal lookup, so the
                            // removal value gets cached even when this version is excluded.
                            if (!removed && notExcluded) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        /** CallEndedBannerAds2's name for the paid-event gate, isAdsAllowed. */
        public static boolean isPaidEventTrackingEnabled() {
            return isAdsAllowed();
        }

        public static boolean isAdsAllowed() {
            // decrypt returns null on any failure, and String.valueOf then turns that into the
            // text "null" as the key name.
            String key = String.valueOf(decrypt("IvVAFBnLTmDcsKIJOChiL3SQfGju1jLQUNNI6w==:MVE3Mkt1cjBEYkJjNERqVQ=="));
            // getBoolean returns false for a key that has neither an activated nor a default
            // value.
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }

        // The first 16 characters are the key, the rest is "data:iv" in Base64.
        public static String decrypt(String encryptedData) {
            // With fewer than 16 characters, the whole input becomes the key and nothing is left
            // to decrypt. The lookup of parts[1] then throws, and the method returns null.
            int length = encryptedData.length();
            String key = encryptedData.substring(0, 16 <= length ? 16 : length);
            String actualEncryptedData = StringsKt.drop(encryptedData, 16);
            try {
                // Pads a short key with '0' characters up to 16. A 10-character key gets six.
                if (key.length() < 16) {
                    int padding = 16 - key.length();
                    int count = 0;
                    while (true) {
                        int current = count;
                        count++;
                        if (current >= padding) {
                            break;
                        }
                        key = key + "0";
                    }
                } else if (key.length() > 16) {
                    key = key.substring(0, 16);
                }
                // Splitting on ':' gives [data, iv]. Any parts after the second are ignored.
                Object[] array = StringsKt.split(actualEncryptedData, new String[]{":"}, false, 0).toArray(new String[0]);
                String[] parts = (String[]) array;
                byte[] ivBytes = Base64.decode(parts[1], 0);
                IvParameterSpec iv = new IvParameterSpec(ivBytes);
                // ISO-8859-1 encodes each character as one byte, so 16 characters always give a
                // 16-byte AES-128 key.
                Charset charset = StandardCharsets.ISO_8859_1;
                byte[] keyBytes = key.getBytes(charset);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                // Mode 2 is Cipher.DECRYPT_MODE. CBC needs the IV taken from the second part.
                cipher.init(2, keySpec, iv);
                byte[] encryptedBytes = Base64.decode(parts[0], 0);
                byte[] it = cipher.doFinal(encryptedBytes);
                Charset charset2 = Charsets.UTF_8;
                return new String(it, charset2);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static void applyAdPreference() {
            String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (adPref.equalsIgnoreCase("meta")) {
                SharedPreferences sharedPreferences = AdConfig.prefs;
            } else if (adPref.equalsIgnoreCase("google")) {
                SharedPreferences sharedPreferences2 = AdConfig.prefs;
            }
        }

        public static void applyAdPreferenceDefault() {
            String adPref = FirebaseRemoteConfig.getInstance().getString("adPref");
            if (adPref.equalsIgnoreCase("meta")) {
                SharedPreferences sharedPreferences = AdConfig.prefs;
            } else if (adPref.equalsIgnoreCase("google")) {
                SharedPreferences sharedPreferences2 = AdConfig.prefs;
            }
        }

        /**
         * A name not yet counted starts at 0, so the first call stores 1.
         */
        public static void incrementCount(String eventName) {
            Integer value = AdConfig.eventCounts.get(eventName);
            int incremented = (value != null ? value : 0) + 1;
            AdConfig.eventCounts.put(eventName, Integer.valueOf(incremented));
        }
    }

    static {
        adsEnabledByDefault = true;
    }
}
