/*
 * Robolectric tests that drive the dialer's notification paths from start to finish: a push
 * message goes through the messaging service, the telecom missed-calls broadcast ends in a posted
 * notification, and the call-reminder worker is run directly. Fake providers take the place of the
 * call log and the contact lookup, so the receiver's queries and its mark-as-read update land in a
 * static row list that tests inspect and mutate. setUp resets the default event bus, clears those
 * rows and grants permissions before each test. Helpers then broadcast, poll AppRunner.settle
 * until a notification appears or disappears, and fire its PendingIntents, reading the saved
 * intents behind contentIntent, deleteIntent and actions.
 */
package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.SplashActivity;
import com.selmevo.contacts.dialer.messaging.MyFirebaseMessagingService;
import com.selmevo.contacts.dialer.receivers.CallReminderReceiver;
import com.selmevo.contacts.dialer.receivers.MissedCallNotificationReceiver;
import com.selmevo.contacts.dialer.worker.CallReminderWorker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.ads2.AdsUtilsKt;
import app.contacts.model.CallContact;
import start.AppRunner;
import start.FakeProvider;

/** Push, missed-call and call-reminder notifications and their actions. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class NotificationsTest {
    /**
     * Prefix of the action strings and the extra key checked below, so renaming an action in the
     * app breaks these assertions.
     */
    private static final String PKG = "com.selmevo.contacts.dialer";
    /**
     * Key under which the call-back action intent must carry the number to dial.
     */
    private static final String NUMBER_EXTRA = PKG + ".extra.MISSED_CALL_NUMBER";

    private Application app;
    private NotificationManager nm;

    /**
     * The call log: each row is {_id, number, date, duration, type, new, is_read, subscription_id,
     * countryiso, photo_uri}.
     */
    public static final class FakeCallLog extends FakeProvider {
        /**
         * Static because Robolectric constructs the provider from its class; setUp clears it, and
         * tests and update mutate rows in place, index 5 being new and index 6 is_read.
         */
        static final List<Object[]> rows = new ArrayList<>();
        /**
         * MatrixCursor maps values by position, so this order must match the arrays built by
         * missedCall.
         */
        static final String[] COLUMNS = {"_id", "number", "date", "duration", "type", "new", "is_read", "subscription_id", "countryiso", "photo_uri"};

        /**
         * The selection text itself is never parsed: any non-null selection compares args[0] with
         * new and args[1] with type as strings, so a row with new=1 and MISSED_TYPE matches ("1",
         * "3").
         */
        private static boolean matches(Object[] row, String selection, String[] args) {
            // The app asks for "new = ? AND type = ?" with ("1", "3") when it wants new missed calls.
            return selection == null || (String.valueOf(row[5]).equals(args[0]) && String.valueOf(row[4]).equals(args[1]));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Projection and sort order are ignored; every column comes back in insertion order.
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                if (matches(row, selection, args)) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            int n = 0;
            for (Object[] row : rows) {
                if (matches(row, selection, args)) {
                    // getAsInteger stores boxed Integers, which is why later checks compare
                    // against Integer 0 and 1.
                    row[5] = values.getAsInteger("new");
                    row[6] = values.getAsInteger("is_read");
                    n++;
                }
            }
            return n;
        }
    }

    /** Contacts' PhoneLookup: every number belongs to Ann. */
    public static final class FakeContacts extends FakeProvider {

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers any uri or selection with this single row, so every looked-up number
            // resolves to the same name.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "lookup", "type", "label", "photo_uri"});
            cursor.addRow(new Object[]{"Ann", "ann-key", 2, null, ""});
            return cursor;
        }
    }

    @Before
    public void setUp() throws Exception {
        // ContactsApp installs the default bus once per process; each test starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // With lazy loading the application is created on this first call, so the bus reset above
        // must come before it.
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FakeCallLog.rows.clear();
        // Only the call log is registered here; the contacts provider is added solely by the test
        // that expects a caller name.
        Robolectric.setupContentProvider(FakeCallLog.class, CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        // Gives telecom a default outgoing account whose id matches the subscription_id stored by
        // missedCall.
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultOutgoingPhoneAccount("tel",
                new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim1"));
    }

    private static void missedCall(int id, String number) {
        // Timestamps go back one second per id, so id 1 is the newest and id 2 is one second
        // older; each row starts as new=1, is_read=0.
        FakeCallLog.rows.add(new Object[]{id, number, System.currentTimeMillis() - id * 1000L, 0, CallLog.Calls.MISSED_TYPE, 1, 0, "sim1", "US", null});
    }

    /** Lets the receiver's background job run until notification id is posted (or a few seconds pass). */
    private Notification awaitNotification(int id) {
        // At most 30 settle rounds; returns null if nothing was posted, which the zero-count case
        // relies on.
        for (int i = 0; i < 30 && shadowOf(nm).getNotification(id) == null; i++) {
            AppRunner.settle();
        }
        return shadowOf(nm).getNotification(id);
    }

    private void showMissedCalls(int count) {
        // The count extra tells the receiver how many calls to report.
        app.sendBroadcast(new Intent(TelecomManager.ACTION_SHOW_MISSED_CALLS_NOTIFICATION)
                .putExtra(TelecomManager.EXTRA_NOTIFICATION_COUNT, count));
        AppRunner.settle();
    }

    private static Intent sent(PendingIntent pi) {
        // Reads the intent wrapped by a PendingIntent without sending it.
        return shadowOf(pi).getSavedIntent();
    }

    private static void fire(PendingIntent pi) throws Exception {
        // Sends as the system would, then settles so the receiver's or activity's work finishes
        // before assertions run.
        pi.send();
        AppRunner.settle();
    }

    @Test
    public void pushMessagePostsNotificationThatOpensTheSplash() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.title", "Hello");
        payload.putString("gcm.n.body", "New themes");
        // The gcm.n.* keys make RemoteMessage carry a notification payload; the service is
        // expected to post it under id 0.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(payload));

        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals("Hello", shadowOf(n).getContentTitle().toString());
        assertEquals("New themes", shadowOf(n).getContentText().toString());
        assertEquals(app.getString(R.string.notification_channel_id_high), n.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(n.getChannelId()).getImportance());
        // The tap target is the splash, with CLEAR_TOP reusing an existing task stack.
        Intent open = sent(n.contentIntent);
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void missedCallBroadcastPostsNotificationWithCallBackAndSmsActions() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        missedCall(1, "5550100");
        showMissedCalls(1);

        Notification n = awaitNotification(1);
        assertNotNull("no missed-call notification", n);
        // The broadcast count is also persisted in the app's prefs.
        assertEquals(1, AdsUtilsKt.getPrefs(app).getInt("missed_call_count", -1));
        assertEquals("missed_call_channel", n.getChannelId());
        // A single call still uses this title, with the caller's resolved name as the text.
        assertEquals(app.getString(R.string.you_have_missed_multiple_calls), shadowOf(n).getContentTitle().toString());
        assertEquals("Ann", shadowOf(n).getContentText().toString());
        assertEquals(PKG + ".action.ACTION_GO_TO_RECENT", sent(n.contentIntent).getAction());
        assertEquals(PKG + ".action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD", sent(n.deleteIntent).getAction());
        assertNotNull(n.publicVersion);
        assertEquals(2, n.actions.length);
        assertEquals(app.getString(R.string.call_back), n.actions[0].title.toString());
        assertEquals(app.getString(R.string.send_sms), n.actions[1].title.toString());
        // The call-back action targets the receiver explicitly and carries the number under
        // NUMBER_EXTRA.
        Intent callBack = sent(n.actions[0].actionIntent);
        assertEquals(MissedCallNotificationReceiver.class.getName(), callBack.getComponent().getClassName());
        assertEquals(PKG + ".action.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION", callBack.getAction());
        assertEquals("5550100", callBack.getStringExtra(NUMBER_EXTRA));
        assertEquals(PKG + ".action.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION", sent(n.actions[1].actionIntent).getAction());
    }

    // Several calls show their count and no per-caller actions; none at all posts nothing.
    @Test
    public void severalMissedCallsShowTheCountAndNoneShowsNothing() {
        // A count of zero: awaitNotification spends all 30 rounds and returns null.
        showMissedCalls(0);
        assertNull(awaitNotification(1));

        missedCall(1, "5550100");
        missedCall(2, "5550199");
        showMissedCalls(2);
        Notification n = awaitNotification(1);
        assertNotNull(n);
        assertEquals(String.format(app.getString(R.string.you_have_missed_calls), "2"), shadowOf(n).getContentText().toString());
        // With several calls no single caller exists, so no call-back or SMS actions are attached.
        assertNull(n.actions);
    }

    // The notification's own actions, fired as the system would.
    @Test
    public void missedCallActionsCallBackSendSmsAndMarkAsRead() throws Exception {
        missedCall(1, "5550100");
        showMissedCalls(1);
        Notification n = awaitNotification(1);
        TelecomManager tm = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);

        // Call-back places a call to the stored number, cancels the notification and marks the row
        // as not new.
        fire(n.actions[0].actionIntent);
        assertEquals(Uri.fromParts("tel", "5550100", null), shadowOf(tm).getLastOutgoingCall().address);
        assertNull("the call-back clears the missed-call notification", awaitCancel(1));
        assertEquals(0, FakeCallLog.rows.get(0)[5]);

        // Set new back to 1 so the row again matches the ("1", "3") selection, which keeps each
        // later action's update observable.
        FakeCallLog.rows.get(0)[5] = 1;
        fire(n.actions[1].actionIntent);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:5550100", sms.getDataString());

        FakeCallLog.rows.get(0)[5] = 1;
        fire(n.deleteIntent);
        // Row cells are Objects that hold an Integer after update, hence the equals test rather
        // than ==.
        for (int i = 0; i < 30 && !Integer.valueOf(0).equals(FakeCallLog.rows.get(0)[5]); i++) {
            AppRunner.settle();
        }
        assertEquals(0, FakeCallLog.rows.get(0)[5]);
        // Marking as old also sets is_read to 1.
        assertEquals(1, FakeCallLog.rows.get(0)[6]);
    }

    /**
     * Mirror of awaitNotification: returns the notification if it is still posted after 30 rounds.
     */
    private Notification awaitCancel(int id) {
        for (int i = 0; i < 30 && shadowOf(nm).getNotification(id) != null; i++) {
            AppRunner.settle();
        }
        return shadowOf(nm).getNotification(id);
    }

    // Tapping the notification opens Recents in the running app, else the app at its splash.
    @Test
    public void tappingTheMissedCallNotificationOpensRecents() throws Exception {
        // These flags skip the first-run screens so that AppRunner.launch yields the MainActivity
        // the cast expects.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
        MainActivity main = (MainActivity) AppRunner.launch();
        missedCall(1, "5550100");
        showMissedCalls(1);
        Notification n = awaitNotification(1);

        fire(n.contentIntent);
        // While the app is running, the tap switches the bottom navigation to the recents tab.
        assertEquals(R.id.recent_call, ((BottomNavigationView) main.findViewById(R.id.bottomNav)).getSelectedItemId());

        // An empty process list makes the app look not running, so the same intent must start the
        // splash in a new task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        fire(n.contentIntent);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private ListenableWorker.Result runReminder(Data input) {
        // doWork is called directly and synchronously; the result reports Success or Failure
        // without WorkManager scheduling.
        return TestWorkerBuilder.from(app, CallReminderWorker.class, Executors.newSingleThreadExecutor())
                .setInputData(input).build().doWork();
    }

    /**
     * The worker reads the contact as Gson JSON under call_contact.
     */
    private static String contactJson(String name, String number) {
        CallContact contact = new CallContact();
        contact.name = name;
        contact.number = number;
        return new Gson().toJson(contact);
    }

    // Nothing in the app enqueues CallReminderWorker; it is run here as WorkManager would.
    @Test
    public void callReminderPostsNotificationWhoseActionsCallBackAndMessage() throws Exception {
        // notification_id in the input picks the id the reminder is posted under.
        ListenableWorker.Result result = runReminder(new Data.Builder()
                .putString("call_contact", contactJson("Bob", "555")).putInt("notification_id", 7).build());

        assertTrue(result instanceof ListenableWorker.Result.Success);
        Notification n = shadowOf(nm).getNotification(7);
        assertNotNull(n);
        assertEquals("call_reminder_channel", n.getChannelId());
        assertEquals(app.getString(R.string.call_reminder), shadowOf(n).getContentTitle().toString());
        assertEquals("Bob", shadowOf(n).getContentText().toString());
        assertEquals(2, n.actions.length);
        for (Notification.Action action : n.actions) {
            // Both actions target the reminder receiver explicitly; the action index chooses
            // calling or messaging.
            assertEquals(CallReminderReceiver.class.getName(), sent(action.actionIntent).getComponent().getClassName());
        }

        // The call action dials the stored number and cancels reminder 7.
        fire(n.actions[0].actionIntent);
        TelecomManager tm = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        assertEquals(Uri.fromParts("tel", "555", null), shadowOf(tm).getLastOutgoingCall().address);
        assertNull(shadowOf(nm).getNotification(7));

        // Reposts the reminder, because the call action has just cancelled it.
        runReminder(new Data.Builder().putString("call_contact", contactJson("Bob", "555")).putInt("notification_id", 7).build());
        fire(shadowOf(nm).getNotification(7).actions[1].actionIntent);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:555", sms.getDataString());
        assertNull(shadowOf(nm).getNotification(7));
    }

    // A nameless contact shows its number under the default id; no contact fails the work.
    @Test
    public void reminderWithoutNameShowsNumberAndWithoutContactFails() {
        // An empty name falls back to showing the number, and a missing notification_id posts
        // under 251.
        assertTrue(runReminder(new Data.Builder().putString("call_contact", contactJson("", "555")).build())
                instanceof ListenableWorker.Result.Success);
        assertEquals("555", shadowOf(shadowOf(nm).getNotification(251)).getContentText().toString());

        // With no call_contact entry the worker returns Failure.
        assertTrue(runReminder(Data.EMPTY) instanceof ListenableWorker.Result.Failure);
    }
}
