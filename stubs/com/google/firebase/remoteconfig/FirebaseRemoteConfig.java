// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served here).
// One shared instance that holds the values given to it as defaults. There is no server:
// fetchAndActivate completes at once (an already successful Task) and changes nothing. The getters read
// the held values, with "" / false / 0 for a key it does not hold or cannot read as that type
// (a boolean is true for "true", any case, or "1").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        // Needs no FirebaseApp here; the SDK's getInstance throws when the default app is not
        // initialized.
        return INSTANCE;
    }

    /** Holds each default as its text (true, 42, 1.5 and "abc" become "true", "42", "1.5", "abc"). */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        // Stored at once, before the Task returns; the SDK writes defaults in the background.
        synchronized (values) {
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                if (entry.getValue() == null) {
                    values.remove(entry.getKey());
                } else {
                    values.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** No server: nothing is fetched, so nothing new is activated (the result is false). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(Boolean.FALSE);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        // Only "true" and "1" count here; the SDK also reads "t", "yes", "y" and "on" as true.
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** The keys it holds that start with prefix ("" gives them all). */
    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new HashSet<>();
        synchronized (values) {
            for (String key : values.keySet()) {
                if (prefix == null || key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    private String value(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }
}
