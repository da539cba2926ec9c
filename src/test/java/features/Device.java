/*
 * Builds a simulated phone for the feature tests out of one in-memory SQLite database, with the
 * tables phones and blocked. install clears the default EventBus and creates that database. It
 * registers this class as the provider for both the Contacts and BlockedNumber authorities, marks
 * the onboarding prefs as done and grants the contact and call permissions. A test calls install
 * first, seeds rows with contact, then reaches a screen with fromSettings and drives it with
 * answer, started and until. The static db is shared by every provider instance and helper, so all
 * reads and writes meet in the same tables until the next install replaces it.
 */
package features;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import com.selmevo.contacts.dialer.database.ContactDatabase;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import app.ads2.AdsUtilsKt;
import app.dialer.fragments.SettingsFragment;
import start.AppRunner;
import start.FakeProvider;

/**
 * The phone the feature screens run on: Contacts and BlockedNumber providers over one in-memory
 * SQLite database (tables phones, blocked), the app past onboarding, and the Settings tab of
 * MainActivity from which each screen is opened.
 */
final class Device extends FakeProvider {
    /**
     * Replaced on every install; the provider methods read it at call time, so each test's
     * providers and helpers see only that test's tables.
     */
    static SQLiteDatabase db;

    static void install() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A null path gives a memory-only database, so no row survives into the next test.
        db = SQLiteDatabase.create(null);
        // The defaults on data2 and is_primary let rows written by contact, which leaves those
        // columns out, still carry a value in each.
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " photo_uri TEXT, number TEXT, data1 TEXT, data4 TEXT, lookup TEXT, raw_contact_id INTEGER,"
                + " data2 INTEGER DEFAULT 2, data3 TEXT, is_primary INTEGER DEFAULT 0)");
        // ON CONFLICT REPLACE makes blocking a number twice replace the earlier row instead of
        // failing, leaving one row per original_number with a new _id.
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT NOT NULL UNIQUE"
                + " ON CONFLICT REPLACE, e164_number TEXT)");
        // One provider instance per authority; both route to a table through table(uri) and share
        // the static db.
        for (String authority : new String[]{ContactsContract.AUTHORITY, BlockedNumberContract.AUTHORITY}) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            Robolectric.buildContentProvider(Device.class).create(info);
        }
        // commit writes synchronously, so the flags are stored before any activity reads them on
        // launch.
        AdsUtilsKt.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE);
    }

    /** An in-memory ContactDatabase in place of the app's own, for the screens that store in it. */
    static ContactDatabase memoryDatabase() {
        ContactDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContactDatabase.class).allowMainThreadQueries().build();
        ContactDatabase.Companion.setINSTANCE(db);
        return db;
    }

    static void closeDatabase(ContactDatabase db) {
        ContactDatabase.Companion.setINSTANCE(null);
        db.close();
    }

    /**
     * id goes into contact_id and into lookup as "lk" + id; the number fills number, data1 and
     * data4, and _id is assigned by SQLite. For example, contact(1, "Ann", "5550101") stores
     * lookup "lk1" with 5550101 in all three number columns and an empty photo_uri.
     */
    static void contact(int id, String name, String number) {
        db.execSQL("INSERT INTO phones (contact_id, display_name, photo_uri, number, data1, data4, lookup)"
                + " VALUES (?, ?, '', ?, ?, ?, ?)", new Object[]{id, name, number, number, number, "lk" + id});
    }

    static void defaultDialer() {
        // Marks the app as holding the dialer role in the shadow RoleManager, for screens that
        // branch on being the default dialer.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    static long count(String table) {
        // Counts every row in the named table of the shared database.
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }

    /** The Settings tab of MainActivity opened from the launcher; the row clicked; the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T fromSettings(java.util.function.Function<SettingsFragment, View> row) {
        // fragment_position is written before launch so MainActivity starts on the fragment at
        // position 4, which the cast below expects to be SettingsFragment; any other fragment
        // there fails with a ClassCastException.
        AdsUtilsKt.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("fragment_position", 4).commit();
        FragmentActivity main = (FragmentActivity) AppRunner.launch();
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager()
                .findFragmentById(com.selmevo.contacts.dialer.R.id.fragment_container);
        // The function picks which row of the settings binding to tap, so one helper serves every
        // screen the tests open.
        AppRunner.tap(row.apply(settings));
        // getNextStartedActivity removes the intent from the shadow's queue; AppRunner.start then
        // builds the activity, and the unchecked cast to T fails at the caller's assignment if the
        // row opened a different screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return (T) AppRunner.start(next);
    }

    /** Hands a result to the activity's launcher that launched last, as the system would on return. */
    @SuppressWarnings("unchecked")
    static void answer(ComponentActivity activity, int code, Intent data) throws ReflectiveOperationException {
        // The registry keeps its launch order and request codes in private fields, so they are
        // read by reflection: the last key in mLaunchedKeys is the launcher used most recently,
        // and mKeyToRc turns it into the request code dispatchResult needs. If nothing was
        // launched, keys.get(-1) throws.
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        Field launched = ActivityResultRegistry.class.getDeclaredField("mLaunchedKeys");
        Field keyToRc = ActivityResultRegistry.class.getDeclaredField("mKeyToRc");
        launched.setAccessible(true);
        keyToRc.setAccessible(true);
        java.util.List<String> keys = (java.util.List<String>) launched.get(registry);
        Integer rc = ((java.util.Map<String, Integer>) keyToRc.get(registry)).get(keys.get(keys.size() - 1));
        registry.dispatchResult(rc, code, data);
        // Settling runs the result callback and whatever it posts to the looper before the test
        // asserts on it.
        AppRunner.settle();
    }

    /** The activity's next started intent: the screen a click opened. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the IO coroutines and the main looper run until the condition holds (5 s at most). */
    static void until(BooleanSupplier condition) {
        // The condition is checked before each round, so a condition already true settles nothing;
        // otherwise up to 100 rounds of AppRunner.settle run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppRunner.settle();
        }
        // Checked once more after the last round, so a condition reached on the hundredth settle
        // still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    private static String table(Uri uri) {
        // Every authority other than BlockedNumber, including Contacts, maps to phones.
        return BlockedNumberContract.AUTHORITY.equals(uri.getAuthority()) ? "blocked" : "phones";
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Whatever method is called, the answer is a bundle reporting that numbers can be blocked.
        Bundle out = new Bundle();
        out.putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true);
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // A phone-lookup path carries the number as its last segment, matched exactly against
        // number; the caller's selection and sort are dropped. For example, a lookup ending in
        // /phone_lookup/5550101 returns Ann's row after contact(1, "Ann", "5550101").
        if (uri.getPath().startsWith("/phone_lookup/")) {
            return db.query("phones", projection, "number = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
        }
        String where = selection;
        String[] whereArgs = args;
        // A blocked URI with an id segment selects that single row by _id and drops the caller's
        // selection; Contacts URIs keep the selection, args and sort as given.
        if ("blocked".equals(table(uri)) && uri.getPathSegments().size() > 1) {
            where = "_id = ?";
            whereArgs = new String[]{uri.getLastPathSegment()};
        }
        return db.query(table(uri), projection, where, whereArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new rowid, or -1 on failure, which then becomes the
        // last segment of the returned URI.
        long id = db.insert(table(uri), null, values);
        // The change notice lets screens observing the URI reload after an insert.
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // A URI with more than one path segment deletes by its last segment as _id in either
        // table; otherwise the selection and args go through as given.
        int n = uri.getPathSegments().size() > 1
                ? db.delete(table(uri), "_id = ?", new String[]{uri.getLastPathSegment()})
                : db.delete(table(uri), selection, args);
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The selection and args pass unchanged to the table the authority selects, with no id
        // handling and no change notice.
        return db.update(table(uri), values, selection, args);
    }
}
