// Firebase Remote Config's getDouble("maxVersion") as R8 inlined it into AdConfig.AdGate.isConfigEnabled (library internals).
package app.ads2;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;

/**
 * Reads the double maxVersion from Remote Config: the active value first, then the default, then
 * 0.
 */
final class AdConfigLibrary {
    /**
     * getBlocking() waits on the cache reads, so this call blocks its caller until they finish.
     */
    static double maxVersion() {
        double maxVersion;
        Double it;
                    ConfigGetParameterHandler remoteConfig = FirebaseRemoteConfig.getInstance().getHandler;
                    ConfigCacheClient cacheHandler = remoteConfig.activatedConfigsCache;
                    Double d = null;
                    // The active configs are tried before the defaults. If neither has maxVersion,
                    // 0 is used, which fails the version check.
                    ConfigContainer activeConfigs = cacheHandler.getBlocking();
                    // A null container, as before any config is activated, skips straight to the
                    // defaults.
                    if (activeConfigs != null) {
                        try {
                            // An absent or non-numeric value leaves d null, so the defaults are
                            // tried next.
                            d = Double.valueOf(activeConfigs.getConfigs().getDouble("maxVersion"));
                        } catch (JSONException e) {
                        }
                    }
                    // Example: an active maxVersion of 3 returns 3.0. If there is no active value
                    // but the default is 2, it returns 2.0. If neither exists, it returns 0.0.
                    if (d != null) {
                        // Listeners are told only when the active value is used; a default or the
                        // 0 fallback notifies none of them.
                        remoteConfig.callListeners("maxVersion", cacheHandler.getBlocking());
                        maxVersion = d.doubleValue();
                    } else {
                        // The defaults are read only after the active lookup gives nothing.
                        ConfigContainer defaultConfigs = remoteConfig.defaultConfigsCache.getBlocking();
                        Double d2 = null;
                        if (defaultConfigs != null) {
                            try {
                                d2 = Double.valueOf(defaultConfigs.getConfigs().getDouble("maxVersion"));
                            } catch (JSONException e2) {
                                d2 = null;
                            }
                        }
                        it = d2;
                        if (it != null) {
                            maxVersion = it.doubleValue();
                        } else {
                            ConfigGetParameterHandler.logParameterValueDoesNotExist("maxVersion", "Double");
                            // Zero is returned, not thrown, so callers cannot tell a missing key
                            // from a configured 0.
                            maxVersion = 0;
                        }
                    }
        return maxVersion;
    }
}
