/*
 * Tests the settings tab of MainActivity for a returning user. Each test commits the onboarding
 * flags, launches the app, taps the settings tab and clears the started activities, so clicked()
 * sees only what one row starts. Switches are checked against their prefs, and some rows appear
 * only when remote config defaults set by the test or device features allow them. The theme dialog
 * is checked against the stored pref and UiModeManager's night mode. The @After resets the ads and
 * overwrites every remote key the tests use, so values do not leak into later tests in the same
 * process.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.UiModeManager;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.StandInAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallBlockerActivity;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;
import com.selmevo.contacts.dialer.activities.RingtoneActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.SettingsFragment;
import app.ui.binding.SettingsBinding;
import start.AppRunner;

/** The settings tab of MainActivity, reached as a returning user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SettingsTest {
    private Application app;

    @Before
    public void returningUser() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test here starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Under LazyApplication, this first access creates the application, after the bus reset
        // above.
        app = RuntimeEnvironment.getApplication();
        // Committed before launch, so the app opens MainActivity directly; settings() asserts
        // that.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
    }

    /** Launches the app, taps the settings tab and answers the settings fragment. */
    private SettingsFragment settings() {
        Activity top = AppRunner.launch();
        assertTrue(top instanceof MainActivity);
        AppRunner.tap(top.findViewById(R.id.settings));
        AppRunner.settle();
        // Launching and switching tabs can queue started activities, which would otherwise be read
        // as a row's intent.
        shadowOf(app).clearNextStartedActivities();
        return (SettingsFragment) ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent clicked(View row) {
        AppRunner.tap(row);
        AppRunner.settle();
        // Null when the row started no activity, as with the accessibility row before its target
        // exists.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Fails on a null intent or one with no component.
        return intent.getComponent().getClassName();
    }

    @Test
    public void theSwitchesShowAndKeepTheirPrefs() {
        // Stored before launch, so the switches must show these values when the fragment binds.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("enable_keypad_tone", false).putBoolean("fullscreen_calls", true).commit();
        SettingsBinding b = settings().binding;
        assertFalse(b.keypadToneSwitch.isChecked());
        assertTrue(b.fullscreenCallsSwitch.isChecked());
        // No rewarded call-back screen is configured, so its switch is not offered.
        assertEquals(View.GONE, b.callbackRewardGroup.getVisibility());
        assertFalse(b.callbackRewardSwitch.isShown());
        // Without a camera flash the flash-on-call row is not offered either.
        assertFalse(b.viewRow.isShown());

        AppRunner.tap(b.keypadToneSwitch);
        AppRunner.tap(b.fullscreenCallsSwitch);
        // Each tap flips its switch, and the pref must hold the opposite of the seeded value.
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("enable_keypad_tone", false));
        assertFalse(AdsUtilsKt.getPrefs(app).getBoolean("fullscreen_calls", true));
    }

    /** The call-back screen switch: on while the rewarded window is over; off only through the reward. */
    @Test
    public void theCallbackSwitchFollowsTheRewardWindow() {
        Map<String, Object> remote = new HashMap<>();
        // These values enable the rewarded call-back option; rCallEndedActivity sets a window of
        // 24 hours.
        remote.put("maxVersion", 42.0);
        remote.put("adEnabled", true);
        remote.put("newRewardId", "reward-unit");
        remote.put("rCallEndedActivity", "{\"enabled\":true,\"reward\":1,\"hour\":24}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        long hour = 3600000L;
        // remote_pref is set, and the last reward is 25 hours old, one hour past the 24-hour
        // window, so the switch starts on.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("remote_pref", true)
                .putLong("callback_reward_last_timestamp", System.currentTimeMillis() - 25 * hour).commit();
        SettingsBinding b = settings().binding;
        assertEquals(View.VISIBLE, b.callbackRewardGroup.getVisibility());
        assertTrue(b.callbackRewardSwitch.isChecked());

        // Turning it off asks for the rewarded ad; declining leaves the screen on.
        AppRunner.tap(b.callbackRewardSwitch);
        Dialog reward = ShadowDialog.getLatestDialog();
        // Declining leaves the switch on and the timestamp unchanged, still older than 24 hours.
        AppRunner.tap(reward.findViewById(R.id.btnNo));
        assertTrue(b.callbackRewardSwitch.isChecked());
        assertTrue(System.currentTimeMillis() - AdsUtilsKt.getPrefs(app).getLong("callback_reward_last_timestamp", 0) > 24 * hour);

        // Watching it to the end turns the screen off for the rewarded hours.
        StandInAds.grantReward("unlock", 1);
        // The reward was queued before this tap, so the ad shown after btnYes completes with a
        // reward.
        AppRunner.tap(b.callbackRewardSwitch);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        // Several settles let the ad and the reward callback finish before the checks.
        for (int i = 0; i < 5; i++) {
            AppRunner.settle();
        }
        assertFalse(b.callbackRewardSwitch.isChecked());
        // The timestamp is reset to now, so less than an hour has passed.
        assertTrue(System.currentTimeMillis() - AdsUtilsKt.getPrefs(app).getLong("callback_reward_last_timestamp", 0) < hour);
    }

    @After
    public void noRemoteValues() {
        // The rewarded-ad state is cleared so a queued reward cannot reach the next test.
        StandInAds.reset();
        Map<String, Object> none = new HashMap<>();
        for (String key : new String[] {"maxVersion", "adEnabled", "newRewardId", "rCallEndedActivity", "ppLink", "flashOnCall"}) {
            // Every key that any test here sets is overwritten with null.
            none.put(key, null);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(none);
    }

    @Test
    public void theThemeDialogAppliesLightDarkOrSystem() {
        SettingsFragment s = settings();
        UiModeManager uiMode = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
        // Each pair is a radio button and the UiModeManager mode that both the pref and the shadow
        // must then hold.
        int[][] choices = {{R.id.radio_light_theme, UiModeManager.MODE_NIGHT_NO},
                {R.id.radio_dark_theme, UiModeManager.MODE_NIGHT_YES}, {R.id.radio_system_theme, UiModeManager.MODE_NIGHT_AUTO}};
        for (int[] choice : choices) {
            AppRunner.tap(s.binding.extraRow);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            AppRunner.tap(dialog.findViewById(choice[0]));
            // button1 confirms the choice and closes the dialog.
            AppRunner.tap(dialog.findViewById(R.id.button1));
            assertFalse(dialog.isShowing());
            assertEquals(choice[1], AdsUtilsKt.getPrefs(app).getInt("app_theme", -1));
            // The choice is applied as the application's night mode as well as stored.
            assertEquals(choice[1], shadowOf(uiMode).getApplicationNightMode());
        }
        // The dialog opens on the saved choice.
        AppRunner.tap(s.binding.extraRow);
        // The last choice in the loop was system, so reopening must show that radio button
        // checked.
        assertTrue(((android.widget.RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio_system_theme)).isChecked());
    }

    @Test
    public void everySettingsRowOpensItsScreen() {
        // The flash row is offered on a phone with a camera flash, when flash on call is switched on remotely.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        // The flash row needs both the camera flash feature and the flashOnCall remote value
        // before the fragment is built.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("flashOnCall", true));
        SettingsBinding b = settings().binding;
        // Each clicked() call pops one started intent, so every row must start exactly one
        // activity.
        assertEquals(WallpaperActivity.class.getName(), screen(clicked(b.dialogActionRow)));
        assertEquals(RingtoneActivity.class.getName(), screen(clicked(b.activityActionRow)));
        assertEquals(CallButtonActivity.class.getName(), screen(clicked(b.actionRow)));
        Intent language = clicked(b.contactActionRow);
        assertEquals(LanguageActivity.class.getName(), screen(language));
        // The language screen gets the "settings" extra set to true.
        assertTrue(language.getBooleanExtra("settings", false));
        assertEquals(SpeedDialActivity.class.getName(), screen(clicked(b.contactToolbarRow)));
        assertEquals(CallBlockerActivity.class.getName(), screen(clicked(b.optionRow)));
        assertEquals(QuickResponseActivity.class.getName(), screen(clicked(b.secondSettingsRow)));
        assertEquals(FlashOnCallActivity.class.getName(), screen(clicked(b.viewRow)));
        // The default-dialer row starts a role request naming the dialer role.
        assertEquals(RoleManager.ROLE_DIALER, clicked(b.settingsRow).getStringExtra(Intent.EXTRA_ROLE_NAME));
    }

    @Test
    public void privacyShareRateAndAccessibilityStartTheirIntents() {
        SettingsBinding b = settings().binding;
        // ppLink is set after the fragment is built, so the row must read it when clicked, not
        // when bound.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.<String, Object>singletonMap("ppLink", "https://example.org/privacy"));
        Intent privacy = clicked(b.actionButtonRow);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://example.org/privacy"), privacy.getData());

        Intent chooser = clicked(b.shareRow);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text contains this package's store details link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        Intent rate = clicked(b.secondDialerRow);
        // The rate row opens the same details page through the market scheme.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), rate.getData());

        // Without a phone-settings app the row only says so; with one it opens its screen.
        String accessibility = "android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS";
        // No activity answers the accessibility action yet, so nothing starts and a toast appears
        // instead.
        assertNull(clicked(b.dialerRow));
        assertEquals(app.getString(R.string.feature_is_not_available_on_this_device), ShadowToast.getTextOfLatestToast());
        ComponentName phoneSettings = new ComponentName("com.android.phone", "com.android.phone.settings.AccessibilitySettingsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(phoneSettings);
        IntentFilter filter = new IntentFilter(accessibility);
        // The filter needs CATEGORY_DEFAULT, because the package manager resolves an implicit
        // startActivity only to activities that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(phoneSettings, filter);
        // Once an activity resolves the action, the row starts it.
        assertEquals(accessibility, clicked(b.dialerRow).getAction());
    }
}
