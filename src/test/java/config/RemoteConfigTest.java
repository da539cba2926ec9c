/*
 * Sets in-app defaults on the Firebase Remote Config instance and checks that RemoteConfig returns
 * them both as one JSONObject and through isEnabled. The after-step replaces both keys' defaults
 * so later tests do not inherit them.
 */
package config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * load() and getConfig() give the remote values as one JSONObject, so SetDefaultActivity's
 * setDefaultSkipBtn and the Recents showBtn flag are read as remote flags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigTest {

    @After
    public void clear() {
        Map<String, Object> none = new HashMap<>();
        // Both keys are mapped to null, replacing the values the test set.
        none.put("setDefaultSkipBtn", null);
        none.put("showBtn", null);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(none);
    }

    @Test
    public void theConfigObjectHoldsTheRemoteFlags() throws Exception {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("setDefaultSkipBtn", true);
        defaults.put("showBtn", false);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);

        // load() runs first; the reads through getConfig(), getInstance() and the instance field
        // come after it and expect the values it loaded.
        JSONObject config = RemoteConfig.load();
        assertTrue(config.getBoolean("setDefaultSkipBtn"));
        assertFalse(RemoteConfig.getConfig().getBoolean("showBtn"));
        // isEnabled is expected to agree with the JSON booleans: true for setDefaultSkipBtn and
        // false for showBtn.
        assertTrue(RemoteConfig.getInstance().isEnabled("setDefaultSkipBtn"));
        assertFalse(RemoteConfig.instance.isEnabled("showBtn"));
    }
}
