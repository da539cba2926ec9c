/*
 * Keeps no state of its own: every read goes to FirebaseRemoteConfig.getInstance() at the moment
 * it is called, so it sees whatever values are active then. All the static accessors return one
 * object, created when the class loads.
 */
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's access to Firebase Remote Config. Callers reach the one instance as getInstance(),
 * instance(), get() or the instance field; getConfig() and load() give the whole config as a
 * JSONObject of its values keyed by name, so config.getBoolean("showBtn") reads the remote flag
 * showBtn.
 */
public final class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return instance;
    }

    public static RemoteConfig instance() {
        return instance;
    }

    public static RemoteConfig get() {
        return instance;
    }

    /** Every key and its text value; JSONObject.getBoolean reads "true"/"false" from the text. */
    public static JSONObject getConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        JSONObject config = new JSONObject();
        // The empty prefix matches every key.
        for (String key : remoteConfig.getKeysByPrefix("")) {
            try {
                // A key whose put fails is skipped; the other keys are still collected.
                config.put(key, remoteConfig.getString(key));
            } catch (JSONException ignored) {
            }
        }
        return config;
    }

    public static JSONObject load() {
        // Builds a new JSONObject on each call, so changing it does not change the config.
        return getConfig();
    }

    public String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public boolean getBoolean(String key) {
        // Firebase returns false for a key that has no value.
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public long getLong(String key) {
        // Likewise, a key with no value reads as 0.
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /** A remote on/off flag: the same value getBoolean reads (appOpenInBg is read both ways). */
    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
