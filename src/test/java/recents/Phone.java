/*
 * Sets up the phone that the tab tests run on and the helpers they use to drive it. install()
 * resets the event bus, creates the schema, registers this class for both provider authorities and
 * marks onboarding as done; after that contact() and call() seed rows and open() launches the app.
 * Each provider method maps the URI's last segment to a table and runs directly on the static
 * database; every write then notifies the URI, so observers in the app can reload. until() is the
 * single polling loop that tests use between an action and its assertion.
 */
package recents;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmevo.contacts.dialer.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.ads2.AdsUtilsKt;
import start.AppRunner;
import start.FakeProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone the favourites and recents tabs run on: Contacts and CallLog providers backed by one
 * in-memory SQLite database (tables contacts, phones, calls), the app past onboarding, and
 * MainActivity opened on a tab.
 */
final class Phone extends FakeProvider {
    static SQLiteDatabase db;

    /**
     * Order matters: the bus is reset before the app starts, the tables exist before any provider
     * can be queried, and the prefs are committed before open() launches.
     */
    static void install() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test starts a new app.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static field lets EventBus.getDefault() build a new bus for the new
        // application.
        bus.set(null, null);
        // A null path gives an in-memory database that is lost on close.
        db = SQLiteDatabase.create(null);
        // Column names follow ContactsContract, so the app's projections and selections run
        // unchanged against this table.
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo_uri TEXT,"
                + " starred INTEGER, has_phone_number INTEGER, lookup TEXT)");
        // The phone_lookup query below renames data2 and data3 to type and label.
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " photo_uri TEXT, data1 TEXT, data4 TEXT, lookup TEXT, raw_contact_id INTEGER,"
                + " data2 INTEGER DEFAULT 2, data3 TEXT, is_primary INTEGER DEFAULT 0)");
        // Rows seeded by call() omit subscription_id, countryiso and photo_uri, so they get these
        // defaults or null.
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
                + " type INTEGER, new INTEGER, is_read INTEGER, subscription_id TEXT, countryiso TEXT DEFAULT 'US',"
                + " photo_uri TEXT)");
        // Two providers are registered, one per authority, but both read the one static database;
        // table() picks the table from the URI.
        for (String authority : new String[]{ContactsContract.AUTHORITY, CallLog.AUTHORITY}) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            // Creating the provider with this ProviderInfo registers it under that authority with
            // Robolectric's content resolver.
            Robolectric.buildContentProvider(Phone.class).create(info);
        }
        // commit() writes synchronously, so the launched activity already sees the onboarding
        // screens as done.
        AdsUtilsKt.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
    }

    static void contact(int id, String name, boolean starred, String number) {
        // Example: contact(2, "Ann", true, "5550002") stores the row (2, Ann, '', 1, 1, lk2) in
        // contacts.
        db.execSQL("INSERT INTO contacts VALUES (?, ?, '', ?, 1, ?)", new Object[]{id, name, starred ? 1 : 0, "lk" + id});
        // The phone row gets an autoincremented _id, the same number in data1 and data4, and the
        // contact's lookup key.
        db.execSQL("INSERT INTO phones (contact_id, raw_contact_id, display_name, photo_uri, data1, data4, lookup)"
                + " VALUES (?, ?, ?, '', ?, ?, ?)", new Object[]{id, id, name, number, number, "lk" + id});
    }

    static void call(int id, String number, int type, long minutesAgo) {
        // The date is the current time minus minutesAgo minutes, so a larger minutesAgo means an
        // older call: call(4, ..., 4) is four minutes older than now.
        db.execSQL("INSERT INTO calls (_id, number, date, duration, type, new, is_read) VALUES (?, ?, ?, 10, ?, 1, 0)",
                new Object[]{id, number, System.currentTimeMillis() - minutesAgo * 60_000, type});
    }

    static long count(String table, String where) {
        // A null where clause counts every row in the table.
        return android.database.DatabaseUtils.queryNumEntries(db, table, where);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void defaultDialer() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes RoleManager report the dialer role as held, which the Recents tab checks before
        // loading.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** MainActivity opened from the launcher with the given tab stored as the last one. */
    static MainActivity open(int tab) {
        // Committed before launch so MainActivity reads this tab as the last one when it starts.
        AdsUtilsKt.getPrefs(RuntimeEnvironment.getApplication()).edit().putInt("fragment_position", tab).commit();
        Activity top = AppRunner.launch();
        return (MainActivity) top;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(FragmentActivity activity) {
        // The unchecked cast only fails at the caller's assignment; a container with no fragment
        // returns null.
        return (T) activity.getSupportFragmentManager().findFragmentById(com.selmevo.contacts.dialer.R.id.fragment_container);
    }

    /** Lets the IO coroutines and the main looper run until the condition holds (5 s at most). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            // The condition is tested before each settle, so an already true condition returns
            // without running anything; after 100 false checks the loop ends.
            if (condition.getAsBoolean()) {
                return;
            }
            AppRunner.settle();
        }
        throw new AssertionError("condition not reached");
    }

    static Intent nextStarted(Activity activity) {
        // Pops the application's queue of plain startActivity calls; it is null when nothing was
        // started, which is why tests poll it.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private static String table(Uri uri) {
        // Examples: .../calls maps to calls, .../phones maps to phones, and anything else, such as
        // Contacts.CONTENT_URI, maps to contacts.
        String last = uri.getLastPathSegment();
        if ("calls".equals(last)) {
            return "calls";
        }
        return "phones".equals(last) ? "phones" : "contacts";
    }

    private void changed(Uri uri) {
        // A null observer notifies every registered observer of this URI.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The limit query parameter becomes SQLite's LIMIT; when it is absent it is null and every
        // row is returned.
        String limit = uri.getQueryParameter("limit");
        // Lookup URIs ignore the caller's projection and selection and match the number only by
        // exact equality with data1.
        if (uri.getPathSegments().get(0).equals("phone_lookup")) {
            // PhoneLookup: the contact whose number is the path's last segment.
            return db.rawQuery("SELECT display_name, lookup, data2 AS type, data3 AS label, photo_uri FROM phones"
                    + " WHERE data1 = ?", new String[]{uri.getLastPathSegment()});
        }
        return db.query(table(uri), projection, selection, args, null, null, sortOrder, limit);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Example: inserting _id 5 through CallLog.Calls.CONTENT_URI returns that URI with "5"
        // appended.
        long id = db.insert(table(uri), null, values);
        changed(uri);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Observers are notified even when no row matched.
        int n = db.delete(table(uri), selection, args);
        changed(uri);
        return n;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Every update, including a change to starred, notifies the URI it came in on.
        int n = db.update(table(uri), values, selection, args);
        changed(uri);
        return n;
    }

    /**
     * Tests compare requested permissions as an ordered list, so the order here is part of what
     * they assert.
     */
    static final String[] CONTACT_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE};
    static final String[] CALL_LOG_PERMISSIONS = {Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG};
}
