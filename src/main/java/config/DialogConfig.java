/*
 * Parses the remote callerIdDialog text into a new JSONObject on each call.
 */
package config;

import org.json.JSONObject;

/**
 * The caller-ID dialog's throttle, kept in remote config as one JSON text under
 * "callerIdDialog": {"isEnabled":..., "nDays":..., "maxTimes":...}. A missing or unreadable value
 * gives an empty object, so the caller's defaults apply.
 */
public final class DialogConfig {
    private DialogConfig() {
    }

    public static JSONObject get() {
        try {
            // Example: {"nDays":3} yields an object holding only nDays; text that is not a JSON
            // object throws, and {} is returned instead.
            return new JSONObject(RemoteConfig.getInstance().getString("callerIdDialog"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
