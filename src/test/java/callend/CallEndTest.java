/*
 * Robolectric tests of the call-end flow. PHONE_STATE broadcasts are sent to the app and time is
 * advanced on the main looper. The tests then check what the receiver starts or notifies, the ad
 * format CallEndedAdsWorker stores, and the call-ended screen with its four pager tabs. setUp
 * resets the EventBus default, installs a WorkManager whose work runs synchronously, and swaps
 * CallEndDatabase.instance for an in-memory Room database; tearDown closes and clears it. Remote
 * ad switches are written as Firebase Remote Config defaults inside try/finally, so later tests
 * see them unset. The default-dialer tests fill FakeCallLog's tables and hold the dialer role
 * through RoleManager.
 */
package callend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Activity;
import android.content.ComponentName;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.WindowManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity;
import com.selmevo.contacts.dialer.callend.database.CallEndDatabase;
import com.selmevo.contacts.dialer.callend.worker.CallEndReminderWorker;
import com.selmevo.contacts.dialer.callend.worker.CallEndedAdsWorker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.callend.fragments.CallEndCardsFragment;
import app.callend.fragments.CallEndReminderFragment;
import app.callend.fragments.CallEndSettingsFragment;
import app.callend.fragments.CallLogFragment;
import ads.callend.CallEndedNativeAds3;
import ads.callend.CallEndedNativeAds4;
import app.callend.util.CallEndUtils;
import app.tables.CallEndReminder;
import app.ui.binding.CallEndSettingsBinding;

import start.AppRunner;

/**
 * PhoneStateReceiver sees a call end and opens the call-ended screen or
 * notifies; CallEndedAdsWorker stores the ad format; the screen and its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
// The receiver reads System.currentTimeMillis(); instrumented, it reads the looper's clock.
@Config(instrumentedPackages = "com.selmevo.contacts.dialer.callend.receiver")
public class CallEndTest {
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test here starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // SynchronousExecutor runs enqueued work on the enqueuing thread, so a worker's WorkInfo
        // state can be read right after the broadcast.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Assigning the static instance makes the app use this in-memory database. Main-thread
        // queries are allowed because the tests run and read it on the main thread.
        CallEndDatabase.instance = Room.inMemoryDatabaseBuilder(app, CallEndDatabase.class)
                .allowMainThreadQueries().build();
        // adConfig is a static cache; clearing it keeps one test's config out of the next.
        CallEndUtils.adConfig = null;
    }

    @After
    public void tearDown() {
        CallEndDatabase.instance.close();
        CallEndDatabase.instance = null;
        CallEndUtils.adConfig = null;
    }

    private SharedPreferences prefs() {
        // The app's own preference file is named after the package plus _myprefs. The tests read
        // pref_call_state and call_back_format from it.
        return app.getSharedPreferences(app.getPackageName() + "_myprefs", 0);
    }

    /** The system's PHONE_STATE broadcast, then time passes. */
    private void phoneState(String state, int seconds) {
        // Sent through the app's broadcast path so the registered receiver runs. idleFor then runs
        // queued work and moves the clock, and that gap becomes the time spent in this state.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Intent nextStarted() {
        // Each call pops one started intent; it returns null when nothing more has been started.
        return shadowOf(app).getNextStartedActivity();
    }

    // Overlay allowed: the receiver opens the call-ended screen.
    @Test
    public void answeredCallEndOpensCallEndedScreenWithTypeAndDuration() {
        // The phone rings for 2 s, is off-hook for 65 s, then goes idle. The call was answered,
        // and its duration is the 65 s spent off-hook, not the 67 s since ringing began.
        ShadowSettings.setCanDrawOverlays(true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, 2);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, 65);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);

        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(CallEndedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Incoming call", intent.getStringExtra("call_type"));
        // The delta of 1000 ms lets the reported duration be off by up to a second.
        assertEquals(65_000L, intent.getLongExtra("call_duration", 0), 1000);
        // The stored call state is emptied once the call end has been handled.
        assertEquals("", prefs().getString("pref_call_state", null));

        CallEndedActivity screen = (CallEndedActivity) AppRunner.start(intent);
        assertEquals("Incoming call", screen.getBinding().titleText.getText().toString());
        assertEquals(View.VISIBLE, screen.getBinding().subtitleText.getVisibility());
        String duration = screen.getBinding().subtitleText.getText().toString();
        // 65 s shows as 01 min 05 s. The regex checks only those digits in that order, not the
        // exact wording.
        assertTrue(duration, duration.matches(".*01.*05.*"));
    }

    // Without the overlay: notification 0 opening the call-ended screen.
    @Test
    public void withoutOverlayTheCallEndIsNotified() {
        // Overlays are not allowed but notifications are, so the receiver posts a notification
        // instead of starting the screen.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, 3);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);

        assertNull(nextStarted());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("caller_info_channel", n.getChannelId());
        assertEquals("See call information", n.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent reads the intent wrapped in the PendingIntent that the notification
        // opens.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CallEndedActivity.class.getName(), opened.getComponent().getClassName());
        // A ring followed by idle, with no off-hook in between, counts as a missed call.
        assertEquals("Missed call", opened.getStringExtra("call_type"));

        // The next call's notification opens with that call, not the one before.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, 30);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        // The same id 0 is reused, so reading it again gets the replacement. Going off-hook
        // without ringing makes the call outgoing.
        Intent next = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("Outgoing call", next.getStringExtra("call_type"));
    }

    // The classification rules of a call end: outgoing, too short, repeated IDLE; no notify permission.
    @Test
    public void callEndsAreClassifiedAndRepeatedIdleIsIgnored() {
        ShadowSettings.setCanDrawOverlays(true);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, 30);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        Intent outgoing = nextStarted();
        assertEquals("Outgoing call", outgoing.getStringExtra("call_type"));
        assertEquals(30_000L, outgoing.getLongExtra("call_duration", 0), 1000);

        // A second IDLE with no call in between starts nothing, so duplicate idle broadcasts are
        // ignored.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        assertNull(nextStarted());

        // One second off-hook is too short: the type falls back to "Call ended" and the duration
        // to 0.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, 1);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        Intent shortCall = nextStarted();
        assertEquals("Call ended", shortCall.getStringExtra("call_type"));
        assertEquals(0L, shortCall.getLongExtra("call_duration", -1));

        // With neither the overlay nor the notification permission, the call end leaves no started
        // activity and no notification.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, 1);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        assertNull(nextStarted());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    // RINGING enqueues CallEndedAdsWorker, which stores the ad format (0 when disabled).
    @Test
    public void ringingPreparesTheCallEndAdFormat() throws Exception {
        // A disabled config meets a leftover format of 7 in preferences. The worker must overwrite
        // it with 0, which shows that it ran and chose the disabled value.
        CallEndUtils.adConfig = new JSONObject("{\"isEnabled\":false,\"adFormat\":\"2\"}");
        prefs().edit().putInt("call_back_format", 7).commit();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, 0);

        // WorkInfos are looked up by the worker's class name used as the tag. There is one run,
        // and it has already SUCCEEDED under the synchronous executor.
        List<WorkInfo> works = WorkManager.getInstance(app)
                .getWorkInfosByTag(CallEndedAdsWorker.class.getName()).get();
        assertEquals(1, works.size());
        assertEquals(WorkInfo.State.SUCCEEDED, works.get(0).getState());
        // The preference write can land after the work reports success, so this polls up to 50 ×
        // 20 ms, one second in all.
        for (int i = 0; i < 50 && prefs().getInt("call_back_format", -1) != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, prefs().getInt("call_back_format", -1));

        // Enabled remotely and locally (remote config on, version 42 allowed, ads on): a format of
        // the configured digits is stored.
        Map<String, Object> remote = new HashMap<>();
        remote.put("maxVersion", 42);
        remote.put("adEnabled", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        try {
            CallEndUtils.adConfig = new JSONObject("{\"isEnabled\":true,\"adFormat\":\"2\","
                    + "\"smallNative\":{\"isPreload\":false}}");
            prefs().edit().putBoolean("remote_pref", true).commit();
            phoneState(TelephonyManager.EXTRA_STATE_RINGING, 0);
            for (int i = 0; i < 50 && prefs().getInt("call_back_format", -1) != 2; i++) {
                Thread.sleep(20);
            }
            assertEquals(2, prefs().getInt("call_back_format", -1));

            // A format whose settings the config lacks ("native" for 1) fails the work.
            CallEndUtils.adConfig = new JSONObject("{\"isEnabled\":true,\"adFormat\":\"1\"}");
            phoneState(TelephonyManager.EXTRA_STATE_RINGING, 0);
            works = WorkManager.getInstance(app).getWorkInfosByTag(CallEndedAdsWorker.class.getName()).get();
            // anyMatch, because the earlier successful runs share the same tag.
            assertTrue(works.stream().anyMatch(work -> work.getState() == WorkInfo.State.FAILED));
        } finally {
            // The keys are written back as null so later tests do not inherit ads switched on.
            remote.put("maxVersion", null);
            remote.put("adEnabled", null);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        }
    }

    // From "See call information" (no overlay): the screen shows the stand-in's native ad
    // in format 1 and its small native ad in format 2.
    @Test
    public void notifiedCallEndedScreenShowsItsNativeAdInEachFormat() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Map<String, Object> remote = new HashMap<>();
        remote.put("maxVersion", 42);
        remote.put("adEnabled", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        prefs().edit().putBoolean("remote_pref", true).commit();
        try {
            for (int format = 1; format <= 2; format++) {
                // The config carries both the native and the smallNative sections, so either
                // format finds its settings.
                CallEndUtils.adConfig = new JSONObject("{\"adFormat\":\"" + format + "\","
                        + "\"native\":{\"isPreload\":false},\"smallNative\":{\"isPreload\":false}}");
                phoneState(TelephonyManager.EXTRA_STATE_RINGING, 3);
                // The idle broadcast is sent only after this round's format has been stored.
                for (int i = 0; i < 50 && prefs().getInt("call_back_format", -1) != format; i++) {
                    Thread.sleep(20);
                }
                phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
                Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
                // Opens the screen from the notification's intent, as tapping the notification
                // would.
                CallEndedActivity screen = (CallEndedActivity) AppRunner.start(shadowOf(n.contentIntent).getSavedIntent());
                AppRunner.settle();
                // Format 1 places the ad view as the pager frame's first child; format 2 uses the
                // view with id callEndSmallNativeAdView.
                NativeAdView ad = format == 1 ? (NativeAdView) screen.getBinding().pagerFrame.getChildAt(0)
                        : screen.findViewById(R.id.callEndSmallNativeAdView);
                // isShown requires the view and all its ancestors to be visible. A non-null
                // getNativeAd means an ad was bound, not only a template.
                assertTrue(ad.isShown());
                assertNotNull(ad.getNativeAd());
            }
        } finally {
            remote.put("maxVersion", null);
            remote.put("adEnabled", null);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
            // The static ad holders are cleared so the next test does not find these ads.
            CallEndedNativeAds3.nativeAd = null;
            CallEndedNativeAds4.adLoader = null;
        }
    }

    /** A missed call (ring, then idle) opens the call-ended screen; answers it settled. */
    private CallEndedActivity openScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        // A 4 s ring followed by idle gives a missed call. Drawing the window lays out the views
        // so later taps land on real bounds.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, 4);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, 0);
        CallEndedActivity screen = (CallEndedActivity) AppRunner.start(nextStarted());
        AppRunner.settle();
        AppRunner.draw(screen.getWindow());
        return screen;
    }


    // The missed-call screen; open-app badge and back.
    @Test
    public void missedCallScreenShowsHeaderOpensAppAndClosesOnBack() {
        CallEndedActivity screen = openScreen();
        assertEquals("Missed call", screen.getBinding().titleText.getText().toString());
        assertEquals(View.GONE, screen.getBinding().subtitleText.getVisibility());
        // The missed-call screen opens on page 1.
        assertEquals(1, screen.getBinding().viewPager.getCurrentItem());

        AppRunner.tap(screen.getBinding().badgeIcon);
        Intent splash = nextStarted();
        assertEquals("com.selmevo.contacts.dialer.activities.SplashActivity",
                splash.getComponent().getClassName());
        // Exactly NEW_TASK | CLEAR_TASK and no other flags, so the splash starts a fresh task in
        // place of the current one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());

        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    // ---- The call-ended screen's tabs ----

    /** Turns the pager to the page and answers its fragment. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(CallEndedActivity screen, int position) {
        // Passing false switches the page without animation. The lookup below relies on the
        // adapter's fragment tag, "f" plus the position, when item ids are left at their default.
        screen.getBinding().viewPager.setCurrentItem(position, false);
        AppRunner.settle();
        AppRunner.draw(screen.getWindow());
        return (T) screen.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static void waitFor(BooleanSupplier done) {
        // Up to 100 settles. The final assert fails the test if the condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppRunner.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int reminderRows() {
        // Counts rows straight from the table, bypassing any list or adapter shown on screen;
        // try-with-resources closes the cursor.
        try (Cursor c = CallEndDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM callend_reminder")) {
            return c.getCount();
        }
    }

    private List<WorkInfo> reminderWork() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(CallEndReminderWorker.class.getName()).get();
    }

    /** On the reminder tab: types the message, picks the time and the second colour, taps add. */
    private CallEndReminderFragment addReminder(CallEndedActivity screen, String message, long when) {
        // Page 2 is the reminder tab. secondaryButton picks the colour that is later expected to
        // be stored as reminder_tag_5.
        CallEndReminderFragment reminders = page(screen, 2);
        reminders.binding.messageInput.setText(message);
        reminders.binding.dateTimePicker.setDate(when);
        AppRunner.tap(reminders.binding.secondaryButton);
        AppRunner.tap(reminders.binding.addReminderFab);
        AppRunner.settle();
        return reminders;
    }

    // The call log tab, not the default dialer: the dialer card and the open-app card.
    @Test
    public void callLogTabOpensTheDialerAndTheApp() {
        CallEndedActivity screen = openScreen();
        CallLogFragment log = page(screen, 0);
        // Without the dialer role, the call log list stays hidden and the cards handle the taps.
        assertEquals(View.GONE, log.binding.recyclerView.getVisibility());

        AppRunner.tap(log.binding.firstCard);
        // firstCard opens the system dialer with ACTION_DIAL.
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());
        AppRunner.tap(log.binding.secondCard);
        assertEquals("com.selmevo.contacts.dialer.activities.SplashActivity",
                nextStarted().getComponent().getClassName());
    }

    // The message tab (the page the screen opens on): a typed SMS and a quick response.
    @Test
    public void messageTabSendsTypedTextAndQuickResponse() {
        CallEndedActivity screen = openScreen();
        CallEndSettingsFragment message = page(screen, 1);
        CallEndSettingsBinding b = message.binding;
        // The share button appears only once the input has text.
        assertEquals(View.GONE, b.btnShare.getVisibility());

        b.etSearch.setText("On my way");
        assertEquals(View.VISIBLE, b.btnShare.getVisibility());
        AppRunner.tap(b.btnShare);
        Intent typed = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, typed.getAction());
        // smsto: with no number leaves the choice of recipient to the messaging app, and the typed
        // text travels in sms_body.
        assertEquals("smsto:", typed.getDataString());
        assertEquals("On my way", typed.getStringExtra("sms_body"));

        // Checking a quick response shows the send button, which sends that response's string.
        b.rb2.setChecked(true);
        assertEquals(View.VISIBLE, b.btnDeleteReminders.getVisibility());
        AppRunner.tap(b.btnDeleteReminders);
        assertEquals(app.getString(R.string.quick_response_2), nextStarted().getStringExtra("sms_body"));
    }

    // The reminder tab schedules CallEndReminderWorker, stores and lists the row, deletes it.
    @Test
    public void reminderTabSchedulesListsAndDeletesAReminder() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CallEndedActivity screen = openScreen();
        // The reminder is due one hour ahead: 3,600,000 ms.
        CallEndReminderFragment reminders = addReminder(screen, "Call Bob",
                System.currentTimeMillis() + 3_600_000L);

        List<WorkInfo> work = reminderWork();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // Checked to within 61 s, because the delay is taken from the clock when the work is
        // enqueued, after the target time above was computed.
        assertEquals(3_600_000L, work.get(0).getInitialDelayMillis(), 61_000);
        // The list fills after the row is stored, so the test waits for the adapter instead of
        // reading it at once.
        waitFor(() -> reminders.binding.remindersRecycler.getAdapter().getItemCount() == 1);
        CallEndReminder row = reminders.getReminderAdapter().getReminders().get(0);
        assertEquals("Call Bob", row.title);
        // The row keeps the work request's id, which ties the stored reminder to its scheduled
        // work.
        assertEquals(work.get(0).getId(), row.workId);
        assertEquals(R.drawable.reminder_tag_5, row.color);
        // The input is cleared after a successful add.
        assertEquals("", reminders.binding.messageInput.getText().toString());

        RecyclerView list = reminders.binding.remindersRecycler;
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.reminderDeleteButton));
        // Deleting a row both removes it from the table and cancels its work.
        waitFor(() -> reminderRows() == 0);
        assertEquals(WorkInfo.State.CANCELLED, reminderWork().get(0).getState());
    }

    // When the reminder is due, its worker posts notification 199 and removes its row.
    @Test
    public void dueReminderPostsItsNotificationAndRemovesItsRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CallEndedActivity screen = openScreen();
        addReminder(screen, "Call Bob", System.currentTimeMillis() + 3_600_000L);
        waitFor(() -> reminderRows() == 1);

        UUID id = reminderWork().get(0).getId();
        // setInitialDelayMet runs the work now instead of after the hour. Under the synchronous
        // executor it has finished by the next line.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(id);
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(id).get().getState());
        // Notification id 199 is the reminder notification, titled with the reminder's message.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(199);
        assertEquals("callback_reminder_channel", n.getChannelId());
        assertEquals("Call Bob", n.extras.getString(Notification.EXTRA_TITLE));
        waitFor(() -> reminderRows() == 0);
    }

    // The reminder rules: no title (the harmless case), a past time, a worker without a message.
    @Test
    public void reminderWithoutTitleOrInThePastIsNotScheduled() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CallEndedActivity screen = openScreen();
        CallEndReminderFragment reminders = addReminder(screen, "",
                System.currentTimeMillis() + 3_600_000L);
        // An empty title puts invalid_message on the input as its error. String.valueOf turns the
        // CharSequence into text for the comparison.
        assertEquals(app.getString(R.string.invalid_message), String.valueOf(reminders.binding.messageInput.getError()));

        // A time one hour in the past is refused with the invalid_date toast. After both attempts,
        // neither work nor a row exists.
        addReminder(screen, "Call Bob", System.currentTimeMillis() - 3_600_000L);
        assertEquals(app.getString(R.string.invalid_date), ShadowToast.getTextOfLatestToast());
        assertTrue(reminderWork().isEmpty());
        assertEquals(0, reminderRows());

        // Built with no input data, so the worker has no message and doWork must return a failure.
        CallEndReminderWorker noMessage = TestWorkerBuilder.from(app, CallEndReminderWorker.class,
                Executors.newSingleThreadExecutor()).build();
        assertTrue(noMessage.doWork() instanceof ListenableWorker.Result.Failure);
    }

    // The cards tab: the calendar shortcut and the reminder card that turns to page 2.
    @Test
    public void cardsTabOpensCalendarAndTheReminderPage() {
        CallEndedActivity screen = openScreen();
        CallEndCardsFragment cards = page(screen, 3);
        AppRunner.tap(cards.binding.cvBusyGallery);
        Intent calendar = nextStarted();
        // ACTION_MAIN with CATEGORY_APP_CALENDAR opens whatever app handles the calendar category.
        assertEquals(Intent.ACTION_MAIN, calendar.getAction());
        assertTrue(calendar.hasCategory(Intent.CATEGORY_APP_CALENDAR));

        AppRunner.tap(cards.binding.cvReminder);
        // The reminder card only turns the pager to the reminder tab; it starts no activity.
        assertEquals(2, screen.getBinding().viewPager.getCurrentItem());
    }

    /** The number a call intent dials (ACTION_CALL's tel: or the SIM picker's extra), digits only. */
    private static String dialled(Intent intent) {
        // ACTION_CALL carries the number as tel: data. The SIM picker's intent has no data and
        // passes the number in the number extra. Dashes are removed because number formatting may
        // insert them.
        String number = intent.getData() != null ? intent.getData().getSchemeSpecificPart()
                : intent.getStringExtra("number");
        return number.replace("-", "");
    }

    /** The app holds the dialer role; the call log's last call is an outgoing 125 s call to 555-1234. */
    private CallEndedActivity openAsDefaultDialer() {
        // Holding ROLE_DIALER plus the call-log, phone-state and call permissions lets the screen
        // read and act on the last call.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        FakeCallLog.install();
        // The row is number 5551234, one minute ago, 125 s, outgoing. 125 s is 02 min 05 s, which
        // the status check below matches.
        FakeCallLog.db.execSQL("INSERT INTO calls (_id, number, date, duration, type, new) VALUES (1, '5551234', ?, 125, ?, 0)",
                new Object[]{System.currentTimeMillis() - 60_000, CallLog.Calls.OUTGOING_TYPE});
        // The intent CallService starts when the last call is removed.
        CallEndedActivity screen = (CallEndedActivity) AppRunner.start(new Intent(app, CallEndedActivity.class));
        // The header is filled asynchronously, so the test waits until contactName has text before
        // drawing.
        waitFor(() -> screen.getBinding().contactName.getText().length() > 0);
        AppRunner.draw(screen.getWindow());
        return screen;
    }

    // As the default dialer: the last call's number, type and duration; call back, SMS, block.
    @Test
    public void asDefaultDialerTheScreenShowsTheLastCallWithCallBackSmsAndBlock() {
        CallEndedActivity screen = openAsDefaultDialer();
        // As the default dialer, the screen opens on page 0 instead of the message tab.
        assertEquals(0, screen.getBinding().viewPager.getCurrentItem());
        assertEquals("5551234", screen.getBinding().contactName.getText().toString().replace("-", ""));
        String status = screen.getBinding().callStatus.getText().toString();
        assertTrue(status, status.startsWith(app.getString(R.string.call_outgoing)) && status.matches(".*02.*05.*"));

        AppRunner.tap(screen.getBinding().actionButton);
        AppRunner.settle();
        // actionButton calls the number back, callEndedButton opens an SMS to it, and menuButton
        // blocks it. The block appears as a row in FakeCallLog's blocked table.
        assertEquals("5551234", dialled(nextStarted()));
        AppRunner.tap(screen.getBinding().callEndedButton);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:5551234", sms.getDataString().replace("-", ""));
        AppRunner.tap(screen.getBinding().menuButton);
        assertEquals("5551234", DatabaseUtils.stringForQuery(FakeCallLog.db,
                "SELECT original_number FROM blocked", null).replace("-", ""));
    }

    // As the default dialer the call log tab lists the recent calls; a row redials.
    @Test
    public void asDefaultDialerTheCallLogTabListsRecentCallsAndRedials() {
        CallLogFragment log = page(openAsDefaultDialer(), 0);
        RecyclerView list = log.binding.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, log.binding.firstCard.getVisibility());

        // The list is measured and laid out by hand so its row views exist and can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView);
        AppRunner.settle();
        assertEquals("5551234", dialled(nextStarted()));
    }

    // The call-ended screen with a saved caller: the header and the call log tab name the contact.
    @Test
    public void aSavedCallerIsNamedInTheHeaderAndTheCallLogTab() {
        // READ_CONTACTS is granted before the screen opens, so the number can be looked up as a
        // saved contact.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        CallEndedActivity screen = openAsDefaultDialer();
        assertEquals("Bob", screen.getBinding().contactName.getText().toString());

        RecyclerView list = ((CallLogFragment) page(screen, 0)).binding.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals("Bob", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.name_text)).getText().toString());
    }

    // SIM choice from the call-ended screen: without a default SIM, calling back offers
    // SimPickerDialogTask's SIM list over other apps (the overlay callNumber asks for).
    @Test
    public void callingBackWithoutADefaultSimOffersTheSimsAsAnOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        TelecomManager tm = app.getSystemService(TelecomManager.class);
        ShadowTelecomManager telecom = shadowOf(tm);
        // Two enabled SIM accounts and no default outgoing account, so calling back has to ask
        // which SIM to use.
        PhoneAccountHandle sim2 = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim2");
        tm.registerPhoneAccount(PhoneAccount.builder(new PhoneAccountHandle(new ComponentName(
                "com.android.phone", "Telephony"), "sim1"), "SIM one").setAddress(Uri.parse("tel:111")).setIsEnabled(true).build());
        tm.registerPhoneAccount(PhoneAccount.builder(sim2, "SIM two").setAddress(Uri.parse("tel:222")).setIsEnabled(true).build());
        CallEndedActivity screen = openAsDefaultDialer();

        AppRunner.tap(screen.getBinding().actionButton);
        // Takes up the activity that the tap started.
        Activity picker = AppRunner.follow(screen);
        assertTrue(picker instanceof app.contacts.PickSimActivity);
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The choice dialog's window is an application overlay, so it shows over other apps.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, choice.getWindow().getAttributes().type);
        assertEquals(2, choice.getListView().getCount());
        // Choosing row 1 places the call on sim2, read back from the outgoing call's
        // EXTRA_PHONE_ACCOUNT_HANDLE. The picker then finishes.
        shadowOf(choice.getListView()).performItemClick(1);
        AppRunner.settle();
        assertEquals(sim2, telecom.getOnlyOutgoingCall().extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
        assertTrue(picker.isFinishing());
    }
}
