/*
 * Starts the app through AppRunner, follows its onboarding chain, and then drives MainActivity's
 * tabs, caller-ID dialog, missed-call badge and startup jobs. Each test first builds its own
 * state: preference flags, granted permissions, remote-config defaults, a fake call-log provider
 * or an in-memory database. It then launches and checks started intents, shown texts and stored
 * preference values. newProcess must run before the application is first fetched, and clear undoes
 * process-wide state a test may leave behind. Started screens are read from the shadow
 * application's queue, which nextScreen and AppRunner.follow both consume.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.CallLog;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.LanguageActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.OverlayHintActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;
import com.selmevo.contacts.dialer.activities.SetDefaultActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.ads.app.ContactsApp;
import com.selmevo.contacts.dialer.database.ContactDatabase;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.contacts.model.QuickResponse;
import app.dialer.fragments.ContactFragment;
import app.dialer.fragments.FavoriteFragment;
import app.dialer.fragments.KeypadFragment;
import app.dialer.fragments.RecentCallsFragment;
import app.dialer.fragments.SettingsFragment;
import events.MissedCallEvent;

/** The start of the app, its onboarding and MainActivity's tab host. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {
    /**
     * The phone-state and notification permissions, granted together wherever a test needs them
     * already held.
     */
    private static final String[] RUNTIME = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS};
    private Application app;

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test here starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clear() {
        // Undoes process-wide state a test may leave: chooseLanguage switches the app locales to
        // es, setConfig writes remote-config defaults, and quickResponsesSeededOnce puts an
        // in-memory database in the static instance.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
        Map<String, Object> none = new HashMap<>();
        none.put("screenFlow", null);
        none.put("callerIdDialog", null);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(none);
        ContactDatabase.Companion.setINSTANCE(null);
    }

    /** ContactsApp installs the bus index, grants analytics consent and tracks the top activity. */
    @Test
    public void applicationStartUp() {
        // Consent is checked before any activity exists, so it was granted while the application
        // was created. The returning-user flags then let launch land on MainActivity, which must
        // be both the tracked top activity and registered on the bus for missed-call events.
        assertTrue(app instanceof ContactsApp);
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.getInstance(app).getConsent().get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE));
        returningUser();
        Activity main = AppRunner.launch();
        assertSame(main, ((ContactsApp) app).getCurrentActivity());
        assertTrue(EventBus.getDefault().isRegistered(main));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(MissedCallEvent.class));
    }

    /** A first run walks the default order 1-3-2 from the launcher and lands on MainActivity. */
    @Test
    public void firstRunWalksOnboardingToMain() {
        // Screens are numbered 1 language, 2 permissions and 3 set default, and remaining_orders
        // carries the screens still to come. With the default order 132, screen 1 opens with 32
        // left, and its Next opens screen 3 with 2 left.
        Activity top = AppRunner.launch();
        assertTrue(top instanceof LanguageActivity);
        assertEquals("32", top.getIntent().getStringExtra("remaining_orders"));

        AppRunner.tap(((LanguageActivity) top).getBinding().nextButton);
        top = AppRunner.follow(top);
        assertEquals(SetDefaultActivity.class, top.getClass());
        assertEquals("2", top.getIntent().getStringExtra("remaining_orders"));

        AppRunner.tap(((SetDefaultActivity) top).getBinding().continueButton);
        // The continue tap starts the role request for a result. The role is marked held before
        // the result is delivered, so the activity's result handling finds the app already the
        // default dialer.
        Intent roleRequest = shadowOf(top).getNextStartedActivityForResult().intent;
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(top).receiveResult(roleRequest, Activity.RESULT_OK, null);
        // The default dialer holds the overlay access, so the permissions screen (2) is skipped.
        top = AppRunner.follow(top);
        assertEquals(MainActivity.class, top.getClass());
    }

    /**
     * Splash routing rules: a returning user (every screen done) goes straight to MainActivity; the
     * remote screenFlow decides the first screen, and a screen already done is skipped.
     */
    @Test
    public void splashSkipsScreensAlreadyDone() {
        // Two launches share one process here: the first checks the returning-user shortcut, and
        // the second reruns the splash with new inputs.
        returningUser();
        assertTrue(AppRunner.launch() instanceof MainActivity);

        // With flow 13 and language still marked shown, screen 1 is skipped and screen 3 opens
        // with nothing after it, hence the empty remaining_orders.
        setConfig("screenFlow", "13");
        AdsUtilsKt.getPrefs(app).edit().putBoolean("is_set_default_shown", false).commit();
        Activity top = AppRunner.launch();
        assertTrue(top instanceof SetDefaultActivity);
        assertEquals("", top.getIntent().getStringExtra("remaining_orders"));
    }

    /** The chosen language is applied, recorded, and the next screen of the order opens. */
    @Test
    public void chooseLanguage() {
        // Only 3 is left in the order, so the language screen's Next must open SetDefaultActivity.
        Intent intent = new Intent(app, LanguageActivity.class).putExtra("remaining_orders", "3");
        LanguageActivity language = (LanguageActivity) AppRunner.start(intent);
        // Settling lets the RecyclerView lay out its rows; without it, the view holder lookup
        // below would find nothing.
        AppRunner.settle();
        assertTrue(AppRunner.texts(language).contains(app.getString(R.string.choose_language)));
        // Adapter position 2 is the row whose choice yields the es locale asserted below.
        AppRunner.tap(language.getBinding().languageList.findViewHolderForAdapterPosition(2).itemView);
        AppRunner.tap(language.getBinding().nextButton);

        assertEquals("es", AppCompatDelegate.getApplicationLocales().get(0).getLanguage());
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("language_shown", false));
        assertEquals(SetDefaultActivity.class.getName(), nextScreen().getComponent().getClassName());

        // From settings the app restarts at the splash in a fresh task.
        language = (LanguageActivity) AppRunner.start(new Intent(app, LanguageActivity.class).putExtra("settings", true));
        AppRunner.settle();
        AppRunner.tap(language.getBinding().nextButton);
        Intent restart = nextScreen();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The bitwise test passes whenever FLAG_ACTIVITY_CLEAR_TASK is among the intent's flags,
        // whatever other flags are set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("language_change", false));
    }

    /**
     * With the phone permissions held, the button opens this app's overlay settings and the
     * hint; the granted overlay routes on to MainActivity.
     */
    @Test
    public void grantOverlayPermission() {
        // With both runtime permissions already held, the screen passes its phone step, so
        // permissionState starts at 1, the overlay step.
        shadowOf(app).grantPermissions(RUNTIME);
        PermissionsActivity permissions = (PermissionsActivity) AppRunner.start(
                new Intent(app, PermissionsActivity.class).putExtra("remaining_orders", ""));
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("permission_screen", false));
        assertEquals(1, permissions.permissionState);
        // The overlay step shows its own words, not the first step's.
        List<String> shown = AppRunner.texts(permissions);
        assertTrue(shown.contains(app.getString(R.string.permission_overlay_title)));
        assertFalse(shown.contains(app.getString(R.string.permission_phone_title)));

        AppRunner.tap(permissions.getB().button);
        Intent overlay = shadowOf(permissions).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        // Half a second of looper time lets a start posted within that delay run; nextScreen
        // passes over the settings intent if it is still queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(OverlayHintActivity.class.getName(), nextScreen().getComponent().getClassName());

        // Overlay access is granted twice, through the settings flag and through the
        // SYSTEM_ALERT_WINDOW app-op for this uid and package. Settling then moves time on so the
        // waiting screen sees the grant, opens MainActivity and finishes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppRunner.settle();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(permissions.isFinishing());
    }

    /** The hint card takes its own tap; a tap beside it closes the hint. */
    @Test
    public void overlayHint() {
        OverlayHintActivity hint = (OverlayHintActivity) AppRunner.start(new Intent(app, OverlayHintActivity.class));
        AppRunner.tap(hint.findViewById(R.id.containerFrame));
        assertFalse(hint.isFinishing());
        AppRunner.tap(hint.findViewById(R.id.contentLayout));
        assertTrue(hint.isFinishing());
    }

    /** The role request; a refusal keeps the screen, leaving it records that it was shown. */
    @Test
    public void setDefaultDialer() {
        // An empty remaining_orders means no screen follows this one in the order.
        SetDefaultActivity setDefault = (SetDefaultActivity) AppRunner.start(
                new Intent(app, SetDefaultActivity.class).putExtra("remaining_orders", ""));
        assertTrue(AppRunner.texts(setDefault).contains(app.getString(R.string.set_default_title)));
        // Here the image, not the button, starts the role request. tap accepts it only because it
        // is shown, has a size and carries a word.
        AppRunner.tap(setDefault.getBinding().dialerImage);
        Intent roleRequest = shadowOf(setDefault).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, roleRequest.getAction());

        // A refusal starts nothing of this app and leaves the screen in place. The shown flag is
        // checked only after the back press that finishes the screen.
        shadowOf(setDefault).receiveResult(roleRequest, Activity.RESULT_CANCELED, null);
        AppRunner.settle();
        assertNull(nextScreen());
        assertFalse(setDefault.isFinishing());

        setDefault.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(setDefault.isFinishing());
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("is_set_default_shown", false));
    }

    /** The tabs switch and store their position; the "prefs" extra opens contacts without settings. */
    @Test
    public void tabsSwitch() {
        // The preferences start empty here, so with no stored fragment_position the returning user
        // lands on Recents.
        returningUser();
        MainActivity main = (MainActivity) AppRunner.launch();
        assertTrue(shown(main) instanceof RecentCallsFragment);
        // Every tab shows its name, not only the selected one.
        assertTrue(AppRunner.texts(main).containsAll(List.of(app.getString(R.string.favorites), app.getString(R.string.recents),
                app.getString(R.string.contacts), app.getString(R.string.keypad), app.getString(R.string.settings))));

        // The three arrays run in parallel: selecting ids[i] must show tabs[i] and store
        // positions[i]. Keypad, for example, shows KeypadFragment and stores 3. Recents comes
        // last, so the loop also switches back to the first tab, storing 1.
        int[] ids = {R.id.favorites, R.id.contact, R.id.keypad, R.id.settings, R.id.recent_call};
        Class<?>[] tabs = {FavoriteFragment.class, ContactFragment.class, KeypadFragment.class, SettingsFragment.class,
                RecentCallsFragment.class};
        int[] positions = {0, 2, 3, 4, 1};
        for (int i = 0; i < ids.length; i++) {
            nav(main).setSelectedItemId(ids[i]);
            AppRunner.settle();
            // The fragment's simple name is the failure message, naming the tab that did not
            // appear.
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown(main)));
            assertEquals(positions[i], AdsUtilsKt.getPrefs(app).getInt("fragment_position", -1));
        }

        // From the call screen: "contacts" opens the contacts tab, and settings is hidden.
        main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class).putExtra("prefs", "contacts"));
        AppRunner.settle();
        assertTrue(shown(main) instanceof ContactFragment);
        // A hidden item stays in the menu, so findItem still finds settings, and its visibility is
        // what gets checked.
        assertFalse(nav(main).getMenu().findItem(R.id.settings).isVisible());
    }

    /** Notifications are asked first; once granted the caller-ID dialog shows, once per window. */
    @Test
    public void callerIdDialogKeepsToItsThrottle() {
        returningUser();
        MainActivity main = (MainActivity) AppRunner.launch();
        // The first thing a returning user is asked for is the notification permission, and no
        // dialog shows while that request is open.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(RUNTIME);
        // The permission result is fed in by hand with the request code the activity used; a grant
        // result of 0 is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {0});
        AppRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // It says what it asks for.
        TextView title = dialog.findViewById(R.id.headerTitle);
        TextView message = dialog.findViewById(R.id.text);
        assertTrue(title.isShown() && message.isShown());
        assertEquals(app.getString(R.string.caller_id_title), title.getText().toString());
        assertEquals(app.getString(R.string.caller_id_message), message.getText().toString());
        assertEquals(1, AdsUtilsKt.getPrefs(app).getInt("dialog_show_count", 0));
        AppRunner.tap(dialog.findViewById(R.id.ibClose));
        assertFalse(dialog.isShowing());

        // Within the same day (maxTimes 1 by default) a second start shows no dialog.
        main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.settle();
        // The latest dialog is still the first one, so the second start showed none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, AdsUtilsKt.getPrefs(app).getInt("dialog_show_count", 0));

        // A day later (the app reads the wall clock) a new window starts: the dialog shows again, and Allow opens this app's
        // overlay settings; the granted overlay restarts MainActivity.
        long firstShown = AdsUtilsKt.getPrefs(app).getLong("dialog_first_shown_time", 0);
        // Moving the stored first-shown time back one day, 86,400,000 ms, puts the first showing
        // outside its window without touching any clock.
        AdsUtilsKt.getPrefs(app).edit().putLong("dialog_first_shown_time", firstShown - Duration.ofDays(1).toMillis()).commit();
        main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.settle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        // The count reads 1 again, so it counts showings in the new window rather than adding to
        // the earlier one.
        assertEquals(1, AdsUtilsKt.getPrefs(app).getInt("dialog_show_count", 0));
        // Drains the starts queued by the launches above, so the nextScreen after Allow sees only
        // the restart.
        nextScreen();
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnAllow));
        Intent overlay = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppRunner.settle();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** A new missed call badges Recents; opening Recents marks it read and clears the badge. */
    @Test
    public void missedCallBadgeShowsAndClears() {
        // The fake provider is registered under the call-log authority, so the app's call-log
        // queries and updates reach it; the read and write call-log permissions are granted next.
        CallLogProvider calls = Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        // A notification with id 1 is posted so the test can later see it cancelled.
        app.getSystemService(NotificationManager.class).notify(1, new NotificationCompat.Builder(app, "missed")
                .setSmallIcon(android.R.drawable.sym_call_missed).build());
        returningUser();
        // A stored position of 2 opens the contacts tab, so Recents is not already open at start
        // and the badge is not cleared before it is checked.
        AdsUtilsKt.getPrefs(app).edit().putInt("fragment_position", 2).commit();
        MainActivity main = (MainActivity) AppRunner.launch();
        // The badge appears only after background work, so the test settles until it exists; the
        // provider's single row makes its number 1.
        waitFor(() -> nav(main).getBadge(R.id.recent_call) != null);
        assertEquals(1, nav(main).getBadge(R.id.recent_call).getNumber());

        nav(main).setSelectedItemId(R.id.recent_call);
        // Opening Recents sends the update in the background. After it, the provider's query
        // returns no rows, which lets the badge clear.
        waitFor(() -> !calls.updates.isEmpty());
        AppRunner.settle();
        // The update marks the call as no longer new and as read.
        assertEquals(0, (int) calls.updates.get(0).getAsInteger("new"));
        assertEquals(1, (int) calls.updates.get(0).getAsInteger("is_read"));
        assertNull(nav(main).getBadge(R.id.recent_call));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }

    /** Without Play the review and update checks fail quietly; Settings still opens on a later start. */
    @Test
    public void reviewAndUpdateFailQuietly() {
        returningUser();
        AppRunner.launch();
        // The second start is the one checked, because isFirstOpen is false only after an earlier
        // start. Review info stays null, yet the activity still switches tabs without finishing.
        MainActivity main = (MainActivity) AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.settle();
        assertFalse(main.isFirstOpen());
        assertNull(main.getReviewInfo());
        nav(main).setSelectedItemId(R.id.settings);
        AppRunner.settle();
        assertTrue(shown(main) instanceof SettingsFragment);
        assertFalse(main.isFinishing());
    }

    /** A network coming up refreshes the remote config, which records remote_pref. */
    @Test
    public void remoteConfigRefreshesOnNetwork() {
        returningUser();
        AppRunner.start(new Intent(app, MainActivity.class));
        assertFalse(AdsUtilsKt.getPrefs(app).getBoolean("remote_pref", false));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Every callback registered with the connectivity service is told that a shadow network is
        // available, as a connection coming up would do.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        AppRunner.settle();
        assertTrue(AdsUtilsKt.getPrefs(app).getBoolean("remote_pref", false));
    }

    /** The four default quick responses are seeded on the first start only. */
    @Test
    public void quickResponsesSeededOnce() {
        // The in-memory database goes into the static instance before launch, so the app seeds
        // this one. Main-thread queries are allowed because responses() reads it on the test
        // thread.
        ContactDatabase db = Room.inMemoryDatabaseBuilder(app, ContactDatabase.class).allowMainThreadQueries().build();
        ContactDatabase.Companion.setINSTANCE(db);
        returningUser();
        AppRunner.launch();
        // Seeding runs in the background, so the test settles until four rows exist and then
        // checks that each is marked default.
        waitFor(() -> responses().size() == 4);
        for (QuickResponse response : responses()) {
            assertTrue(response.isDefault);
        }
        // A second start plus two settles gives any further seeding time to run; the count must
        // still be four, so nothing is added twice.
        AppRunner.start(new Intent(app, MainActivity.class));
        AppRunner.settle();
        AppRunner.settle();
        assertEquals(4, responses().size());
        // The database is closed here, and clear then drops the static reference to it.
        db.close();
    }

    private List<QuickResponse> responses() {
        return DialerUtils.getContactDatabase(app).getQuickResponses();
    }

    /** The next screen of this app that was started (system screens such as settings are passed over). */
    private Intent nextScreen() {
        // Each call takes an intent off the shadow application's queue, so intents passed over or
        // returned are gone for later calls. An empty queue answers null.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private void returningUser() {
        // commit writes synchronously, so the flags are stored before the next launch reads them.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
    }

    private static void setConfig(String key, String value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        // The value is set as a remote-config default, which clear overwrites after the test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    private static BottomNavigationView nav(MainActivity main) {
        return main.getBinding().bottomNav;
    }

    private static Fragment shown(FragmentActivity activity) {
        // The fragment now in the container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Settles until the condition holds (background jobs run on Dispatchers.IO). */
    private static void waitFor(BooleanSupplier condition) {
        // Settles at most 50 times, about 50 seconds of looper time and one second of real sleep.
        // The final assert fails the test if the condition never held.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            AppRunner.settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The call log: one new missed call, and the updates it receives. */
    public static class CallLogProvider extends FakeProvider {
        /**
         * Every update the app sends, in order; query reads this list to decide whether the missed
         * call is still new.
         */
        final List<ContentValues> updates = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {CallLog.Calls._ID});
            // The single row, with id 1, is returned only before any update and only for
            // selections that ask by the new column. Once the app marks the call read, its count
            // of new calls falls to 0.
            if (updates.isEmpty() && selection != null && selection.contains("new = ?")) {
                cursor.addRow(new Object[] {1});
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed, whatever the selection.
            updates.add(values);
            return 1;
        }
    }
}
