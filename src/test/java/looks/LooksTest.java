/*
 * Exercises the look-and-sound screens reached from the settings tab: wallpapers, call-button
 * styles, language, ringtone downloads and unlocking a locked style with a rewarded ad. Before
 * each test the event bus is reset and prefs are stored so launch opens MainActivity on the
 * settings tab. Tests call remote to add the Firebase Remote Config defaults the screens read, and
 * @After removes them, resets StandInAds and clears the app locales so nothing reaches the next
 * test. Each test opens a screen with open, which taps a settings row and follows the activity it
 * starts, then checks started intents, prefs, toasts and saved files.
 */
package looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.StandInAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.activities.CallButtonActivity;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.RingtoneActivity;
import com.selmevo.contacts.dialer.activities.SetCallButtonActivity;
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.ads2.AdsUtilsKt;
import app.contacts.list.RingtoneAdapter;
import app.dialer.fragments.SettingsFragment;
import start.AppRunner;

/** The look-and-sound screens reached from MainActivity's settings tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class LooksTest {
    private Application app;

    @Before
    public void returningUser() throws ReflectiveOperationException {
        // The private static default bus is nulled so this test's app does not reuse a bus left
        // over from an earlier test.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Besides marking the startup screens as seen, fragment_position 4 makes launch show the
        // settings tab that settings() reads from fragment_container.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).putInt("fragment_position", 4).commit();
    }

    /**
     * Static and filled by remote, so forgetRemoteValues knows exactly which keys this test set.
     */
    private static final java.util.Set<String> REMOTE_KEYS = new java.util.HashSet<>();

    private static void remote(String key, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        // Each key is recorded before its value goes in as a Remote Config default.
        REMOTE_KEYS.add(key);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    @After
    public void forgetRemoteValues() {
        Map<String, Object> none = new HashMap<>();
        for (String key : REMOTE_KEYS) {
            // Each recorded key is mapped to null, and that map goes to setDefaultsAsync, so one
            // test's values do not reach the next test's screens.
            none.put(key, null);
        }
        REMOTE_KEYS.clear();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(none);
        StandInAds.reset();
        // Clears the locale the language test sets, so later tests run in the default language.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
    }

    /** MainActivity's settings tab, as a returning user opens the app. */
    private SettingsFragment settings() {
        MainActivity main = (MainActivity) AppRunner.launch();
        return (SettingsFragment) main.getSupportFragmentManager()
                .findFragmentById(com.selmevo.contacts.dialer.R.id.fragment_container);
    }

    /** Clicks a settings row and opens the screen it starts. */
    private static Activity open(SettingsFragment settings, View row) {
        AppRunner.tap(row);
        return AppRunner.follow(settings.requireActivity());
    }

    private static View rowAt(RecyclerView list, int position) {
        // Scrolls and settles until the view holder at position is bound, trying at most 50 times;
        // if it is still unbound, the return line throws NullPointerException.
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            AppRunner.settle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void wallpaperRowPicksNoWallpaperPreviewsAndSavesIt() {
        SettingsFragment settings = settings();
        // Set after the settings tab is shown but before WallpaperActivity opens, so the screen
        // reads this config when it starts.
        remote("wallpaper", "{\"url\":\"https://x/w\",\"totalSize\":3,\"defaultLocked\":\"2\"}");
        // With wallpaper_position stored as 1, the None option is not the current choice, so its
        // check icon starts hidden.
        AdsUtilsKt.getPrefs(app).edit().putInt("wallpaper_position", 1).commit();
        WallpaperActivity wallpapers = (WallpaperActivity) open(settings, settings.binding.dialogActionRow);
        assertTrue(wallpapers.getBinding().defaultCheckIcon.getVisibility() != View.VISIBLE);
        // Drawing lays out the window so the taps that follow reach laid-out views.
        AppRunner.draw(wallpapers.getWindow());

        // "None" opens the preview without the blur switch; saving stores it and returns OK.
        AppRunner.tap(wallpapers.getBinding().defaultLayout);
        ShadowActivity.IntentForResult preview = shadowOf(wallpapers).getNextStartedActivityForResult();
        // The None option travels as position -3, and saving it stores -3 in wallpaper_position.
        assertEquals(-3, preview.intent.getIntExtra("wallpaper_position", 0));
        SetWallpaperActivity set = (SetWallpaperActivity) AppRunner.start(preview.intent);
        assertTrue(set.getBinding().blurSwitch.getVisibility() != View.VISIBLE);
        AppRunner.draw(set.getWindow());
        AppRunner.tap(set.getBinding().setButton);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(-3, AdsUtilsKt.getPrefs(app).getInt("wallpaper_position", 0));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        // Delivering the preview's OK result back to the list makes it check the None option.
        shadowOf(wallpapers).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, wallpapers.getBinding().defaultCheckIcon.getVisibility());
    }

    @Test
    public void aListedWallpaperOpensItsPreview() {
        SettingsFragment settings = settings();
        remote("wallpaper", "{\"url\":\"https://x/w\",\"totalSize\":3,\"defaultLocked\":\"2\"}");
        WallpaperActivity wallpapers = (WallpaperActivity) open(settings, settings.binding.dialogActionRow);

        // Row 0 previews position 0 with a path under the config's base url, and unlike None its
        // preview shows the blur switch.
        AppRunner.tap(rowAt(wallpapers.getBinding().recyclerView, 0));
        Intent preview = shadowOf(wallpapers).getNextStartedActivityForResult().intent;
        assertEquals(SetWallpaperActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("wallpaper_position", -9));
        assertTrue(preview.getStringExtra("selected_path").startsWith("https://x/w"));
        SetWallpaperActivity set = (SetWallpaperActivity) AppRunner.start(preview);
        assertEquals(View.VISIBLE, set.getBinding().blurSwitch.getVisibility());
        AppRunner.tap(set.getBinding().cancelButton);
        assertTrue(set.isFinishing());
    }

    @Test
    public void aPickedImageIsAppliedBlurredAndTheCallScreenShowsIt() throws Exception {
        SettingsFragment settings = settings();
        remote("wallpaper", "{\"url\":\"https://x/w\",\"totalSize\":3,\"defaultLocked\":\"2\"}");
        WallpaperActivity wallpapers = (WallpaperActivity) open(settings, settings.binding.dialogActionRow);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 40x60 PNG is served for the picked content Uri, so the preview and the save have
        // an image they can decode.
        android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        // The gallery option (position -1) asks for an image; a cancelled pick opens nothing.
        AppRunner.tap(wallpapers.getBinding().alternateLayout);
        Intent pick = shadowOf(wallpapers).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // After a cancelled pick, the intent next in the started-for-result queue is not a
        // SetWallpaperActivity preview.
        shadowOf(wallpapers).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNotEquals(SetWallpaperActivity.class.getName(),
                shadowOf(wallpapers).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        AppRunner.tap(wallpapers.getBinding().alternateLayout);
        pick = shadowOf(wallpapers).getNextStartedActivityForResult().intent;
        shadowOf(wallpapers).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // An OK result carrying the picked Uri makes WallpaperActivity start the preview, which is
        // then run here.
        SetWallpaperActivity set = (SetWallpaperActivity) AppRunner.start(shadowOf(wallpapers).getNextStartedActivityForResult().intent);
        assertNotNull(set.getBinding().wallpaperImage.getDrawable());
        AppRunner.tap(set.getBinding().blurSwitch);
        AppRunner.tap(set.getBinding().setButton);
        // Saving may finish only after posted work runs, so settling repeats at most 50 times
        // until the activity is finishing.
        for (int i = 0; i < 50 && !set.isFinishing(); i++) {
            AppRunner.settle();
        }
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Position -1 is stored for the gallery image, blur is saved as on, and the image is
        // written to call_wallpaper.jpg in the app's images dir.
        assertEquals(-1, AdsUtilsKt.getPrefs(app).getInt("wallpaper_position", 0));
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("blur", false));
        assertTrue(new java.io.File(app.getDir("images", 0), "call_wallpaper.jpg").length() > 0);

        // The call-button screen draws the saved wallpaper, and tapping extraText closes it.
        SetCallButtonActivity callScreen = (SetCallButtonActivity) AppRunner.start(new Intent(app, SetCallButtonActivity.class));
        assertNotNull(callScreen.getBinding().wallpaperImage.getDrawable());
        AppRunner.tap(callScreen.getBinding().extraText);
        assertTrue(callScreen.isFinishing());
    }

    @Test
    public void callButtonRowSwapsPicksAndSavesAStyle() {
        SettingsFragment settings = settings();
        remote("callButtons", "{\"defaultLocked\":\"-1\"}");
        CallButtonActivity buttons = (CallButtonActivity) open(settings, settings.binding.actionRow);
        AppRunner.draw(buttons.getWindow());

        // The toggle stores swap_buttons = true at once, with no save step.
        AppRunner.tap(buttons.getBinding().toggleSwitch);
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("swap_buttons", false));

        // Row 1 opens the preview with call_button_position 1, and tapping settingsText saves 1
        // and returns RESULT_OK.
        AppRunner.tap(rowAt(buttons.getBinding().recyclerView, 1));
        ShadowActivity.IntentForResult preview = shadowOf(buttons).getNextStartedActivityForResult();
        assertEquals(SetCallButtonActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(1, preview.intent.getIntExtra("call_button_position", -1));
        SetCallButtonActivity set = (SetCallButtonActivity) AppRunner.start(preview.intent);
        AppRunner.draw(set.getWindow());
        AppRunner.tap(set.getBinding().settingsText);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertEquals(1, AdsUtilsKt.getPrefs(app).getInt("call_button_position", 0));
    }

    @Test
    public void languageRowRestartsTheAppAtTheSplashInTheChosenLanguage() {
        SettingsFragment settings = settings();
        LanguageActivity language = (LanguageActivity) open(settings, settings.binding.contactActionRow);

        RecyclerView list = language.getBinding().languageList;
        int french = -1;
        // French is found by its code rather than a fixed index; if it is absent, french stays -1
        // and rowAt fails.
        for (int i = 0; i < language.languages.size(); i++) {
            if (language.languages.get(i).languageCode.equals("fr")) {
                french = i;
            }
        }
        AppRunner.tap(rowAt(list, french));
        AppRunner.tap(language.getBinding().nextButton);

        // The chosen language is applied through AppCompatDelegate, and the restart intent carries
        // exactly NEW_TASK and CLEAR_TASK, so the old task is cleared.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(language.isFinishing());
        // From API 33 the system applies the chosen locale to the restarted process; Robolectric
        // keeps it in LocaleManager only, so the splash is only started here, not checked for its language.
        assertNotNull(AppRunner.start(restart));
    }

    @Test
    public void ringtoneRowDownloadsThroughDownloadManagerAndSetsTheRingtone() {
        SettingsFragment settings = settings();
        remote("ringtone", "{\"url\":\"https://x/r/\",\"totalSize\":3,\"defaultLocked\":\"2\"}");
        RingtoneActivity ringtones = (RingtoneActivity) open(settings, settings.binding.activityActionRow);
        AppRunner.draw(ringtones.getWindow());
        // The list is found by type, as the first RecyclerView in the window's view tree.
        RecyclerView list = first(ringtones.getWindow().getDecorView(), RecyclerView.class);
        // Binds row 0 so its view holder exists before it is cast to RingtoneViewHolder.
        rowAt(list, 0);
        AppRunner.tap(((RingtoneAdapter.RingtoneViewHolder) list.findViewHolderForAdapterPosition(0)).binding.downloadButton);

        android.app.DownloadManager downloads = app.getSystemService(android.app.DownloadManager.class);
        org.robolectric.shadows.ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        assertEquals(1, shadowDownloads.getRequestCount());
        // The request id is not known ahead of time, so ids 0 to 9 are scanned for the one queued
        // request.
        long id = 0;
        while (id < 10 && shadowDownloads.getRequest(id) == null) {
            id++;
        }
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDownloads.getRequest(id));
        assertTrue(request.getUri().toString().startsWith("https://x/r/"));
        // Row 0 downloads to Download/Contacts/Ringtones under the name "Ringtone 1.mp3".
        assertTrue(request.getDestination().getPath().endsWith("Download/Contacts/Ringtones/Ringtone 1.mp3"));

        // The system finishes the download: the set-ringtone dialog opens and sets it.
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppRunner.settle();
        androidx.appcompat.app.AlertDialog set = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(set.isShowing());
        AppRunner.tap(set.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        AppRunner.settle();
        assertEquals(app.getString(com.selmevo.contacts.dialer.R.string.default_ringtone_set), ShadowToast.getTextOfLatestToast());
        // The default ringtone becomes a file Uri that points at the downloaded file.
        android.net.Uri ringtone = android.media.RingtoneManager.getActualDefaultRingtoneUri(app, android.media.RingtoneManager.TYPE_RINGTONE);
        assertEquals("file", ringtone.getScheme());
        assertTrue(ringtone.getPath().endsWith("Download/Contacts/Ringtones/Ringtone 1.mp3"));
    }


    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search that returns the first view of the given type, or null when none is
        // found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPremiumStyleStaysLockedUnlessTheRewardIsEarned() {
        SettingsFragment settings = settings();
        // remote_pref and these Remote Config values together make CallButtonActivity offer a
        // rewarded ad for a locked style; with defaultLocked "3", unlockedButtons starts as [3].
        AdsUtilsKt.getPrefs(app).edit().putBoolean("remote_pref", true).commit();
        remote("maxVersion", 42);
        remote("adEnabled", true);
        remote("newRewardId", "reward-unit");
        remote("rCallButtonActivity", "{\"enabled\":true,\"reward\":1}");
        remote("callButtons", "{\"defaultLocked\":\"3\"}");
        CallButtonActivity buttons = (CallButtonActivity) open(settings, settings.binding.actionRow);
        assertEquals(java.util.Collections.singletonList(3), buttons.unlockedButtons);
        // Drains every intent started so far, so the null check after the first ad sees only what
        // that ad flow starts.
        while (shadowOf(buttons).getNextStartedActivityForResult() != null) {
            // the screens opened so far
        }

        // Watching the ad without earning the reward leaves the style locked.
        watchTheAdFor(rowAt(buttons.getBinding().recyclerView, 3));
        assertEquals(java.util.Collections.singletonList(3), buttons.unlockedButtons);
        assertEquals(null, shadowOf(buttons).getNextStartedActivityForResult());

        // With a reward granted, the next ad earns it: "3" is saved in unlocked_call_buttons, 3
        // leaves unlockedButtons and the style's preview opens.
        StandInAds.grantReward("coins", 1);
        watchTheAdFor(rowAt(buttons.getBinding().recyclerView, 3));
        assertEquals("3", AdsUtilsKt.getPrefs(app).getString("unlocked_call_buttons", ""));
        assertTrue(buttons.unlockedButtons.isEmpty());
        Intent preview = shadowOf(buttons).getNextStartedActivityForResult().intent;
        assertEquals(3, preview.getIntExtra("call_button_position", -1));
    }

    /** Taps a locked row and says yes to the rewarded ad its dialog offers. */
    private static void watchTheAdFor(View row) {
        AppRunner.tap(row);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        AppRunner.draw(offer.getWindow());
        AppRunner.tap(offer.findViewById(com.selmevo.contacts.dialer.R.id.btnYes));
        // Five settle rounds let the callbacks posted by the ad flow run before the caller checks
        // the outcome.
        for (int i = 0; i < 5; i++) {
            AppRunner.settle();
        }
    }
}
