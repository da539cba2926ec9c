/*
 * Hands back the remote JSON config through a single static accessor and has no instances.
 */
package app.util;

import config.RemoteConfig;

import org.json.JSONObject;

/**
 * The app's remote JSON config, read by the onboarding screens for their switches
 * (askSetDefaultOnPermissions, permissionSkipBtn, setDefaultSkipBtn).
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    /**
     * Delegates on every call, so no copy is kept here and a later change in RemoteConfig shows
     * through at once.
     */
    public static JSONObject getConfig() {
        return RemoteConfig.getConfig();
    }
}
