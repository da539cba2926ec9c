/*
 * Both accessors return whatever RemoteConfig.getConfig gives, with no caching or copying here;
 * json is the short name.
 */
package app.config;

import config.RemoteConfig;

import org.json.JSONObject;

/**
 * The remote config's flat values as one JSONObject (for example "screenFlow",
 * "permissionSkipBtn"); a key the config does not hold is missing from it.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static JSONObject getConfigJson() {
        return RemoteConfig.getConfig();
    }

    public static JSONObject json() {
        return getConfigJson();
    }
}
