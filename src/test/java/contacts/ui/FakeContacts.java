/*
 * Backs the contact screens with an in-memory SQLite database registered under the Contacts
 * authority, plus a second provider for blocked numbers. install grants the permissions, registers
 * both providers through Robolectric and seeds three contacts by calling contact and data, which
 * write rows directly. addAndNotify, update and delete notify the Contacts content URI, so screens
 * observing it reload. query picks the contacts or data table from the URI's first path segment,
 * and a second segment narrows data rows to phones or e-mails. The static provider and blocked
 * fields hold the instances from the latest install, so tests can inspect them afterwards.
 */
package contacts.ui;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import start.FakeProvider;

/**
 * The Contacts provider the contact screens read, over an in-memory SQLite table: contacts (id,
 * name, lookup, starred) and their data rows (phones, e-mails, events, notes, relations,
 * websites) under the URIs the app queries. Blocked numbers get their own small provider that
 * answers BlockedNumberContract's calls.
 */
public final class FakeContacts extends FakeProvider {
    static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    /**
     * This is replaced on every install and stays null in tests that never call it.
     */
    static FakeContacts provider;
    static Blocked blocked;
    SQLiteDatabase db;

    /** Settles the app until the screen's background loads have shown what the test waits for. */
    static void await(java.util.function.BooleanSupplier shown) {
        // It runs at most 100 settle rounds and returns quietly if the condition is still false,
        // which leaves the failure to the caller's next assertion.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            start.AppRunner.settle();
        }
    }

    /** ContactsApp installs the default bus once per process, and each test starts a new app. */
    static void freshBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Clearing the static field lets the next app start install its own default bus
            // instead of finding a stale one.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field is a setup error, so the test stops here instead of running with a
            // stale bus.
            throw new IllegalStateException(e);
        }
    }

    /** Registers both providers with Anna (two numbers), Alex (all details) and Ben, and grants the permissions. */
    static FakeContacts install() {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the providers exist. Tests that skip install
        // therefore see no permissions at all.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        // setupContentProvider runs onCreate, so db exists before the seeding below.
        provider = Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        blocked = Robolectric.setupContentProvider(Blocked.class, "com.android.blockednumber");
        // Anna's two numbers become two separate phone data rows.
        provider.contact(1, "Anna", "555 0101", "555 0102");
        provider.contact(2, "Alex", "555 0201");
        provider.data(2, EMAIL, "alex@example.com", 1);
        provider.data(2, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, "1990-04-01", 3);
        provider.data(2, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE, "Met at the fair", 0);
        provider.data(2, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE, "Anna", 14);
        provider.data(2, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, "https://alex.example", 7);
        provider.contact(3, "Ben", "555 0301");
        return provider;
    }

    void contact(int id, String name, String... numbers) {
        // The contacts row has to be inserted before data runs, because data copies the name and
        // lookup key from it.
        ContentValues c = new ContentValues();
        c.put("_id", id);
        c.put("display_name", name);
        // The lookup key is derived from the id; for example, Ben gets "key3".
        c.put("lookup", "key" + id);
        c.put("starred", 0);
        c.put("has_phone_number", 1);
        db.insert("contacts", null, c);
        for (String number : numbers) {
            // Every number passed in becomes a phone row of type 2.
            data(id, PHONE, number, 2);
        }
    }

    void data(int contactId, String mimetype, String data1, int type) {
        Cursor c = db.rawQuery("SELECT display_name, lookup FROM contacts WHERE _id = ?", new String[]{String.valueOf(contactId)});
        // moveToFirst is not checked, so contactId must already have a contacts row.
        c.moveToFirst();
        ContentValues v = new ContentValues();
        v.put("contact_id", contactId);
        // Each contact has exactly one raw contact, and it shares the contact's id.
        v.put("raw_contact_id", contactId);
        v.put("display_name", c.getString(0));
        v.put("lookup", c.getString(1));
        v.put("mimetype", mimetype);
        v.put("data1", data1);
        v.put("data2", type);
        // Phone rows get a normalised number in data4, for example "555 0301" becomes "+15550301";
        // other kinds get null there.
        v.put("data4", PHONE.equals(mimetype) ? "+1" + data1.replace(" ", "") : null);
        c.close();
        db.insert("data", null, v);
    }

    /** Adds a contact as another app would, and tells the observers. */
    void addAndNotify(int id, String name, String number) {
        contact(id, name, number);
        // The notification comes after the insert, so observers that query again see the new row.
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }

    int starred(int id) {
        // The id must exist, or getInt reads from an empty cursor.
        Cursor c = db.rawQuery("SELECT starred FROM contacts WHERE _id = ?", new String[]{String.valueOf(id)});
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    int count(String table, String where, String... args) {
        // table and where are spliced into the SQL text and only args are bound. For example,
        // count("data", "contact_id = ?", "2") gives 6, because Alex has six data rows.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + where, args);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    @Override
    public boolean onCreate() {
        // A null path gives a private in-memory database, so every install starts from empty
        // tables.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, lookup TEXT, photo_uri TEXT, starred INTEGER, has_phone_number INTEGER)");
        // Columns the seed never writes take these defaults or stay null, so every data row
        // reports is_primary 0 and the local account.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, raw_contact_id INTEGER, display_name TEXT, lookup TEXT, photo_uri TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT, data4 TEXT, is_primary INTEGER DEFAULT 0, account_type TEXT DEFAULT 'local', account_name TEXT DEFAULT 'Phone')");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        List<String> path = uri.getPathSegments();
        // For example, Phone.CONTENT_URI has the segments data and phones, so it reads the data
        // table restricted to phone rows.
        if (path.get(0).equals("contacts")) {
            qb.setTables("contacts");
        } else {
            qb.setTables("data");
            if (path.size() > 1) {
                // Any second segment other than "phones" selects e-mail rows.
                qb.appendWhere("mimetype = '" + (path.get(1).equals("phones") ? PHONE : EMAIL) + "'");
            }
        }
        // SQLiteQueryBuilder combines the appended mimetype condition with the caller's selection
        // using AND.
        return qb.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Every update goes to the contacts table whatever the URI, for example when a contact's
        // starred flag changes.
        int n = db.update("contacts", values, selection, args);
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        String id = String.valueOf(ContentUris.parseId(uri));
        // The contact's data rows are removed along with it; the count returned covers only the
        // contacts rows.
        db.delete("data", "contact_id = ?", new String[]{id});
        int n = db.delete("contacts", "_id = ?", new String[]{id});
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return n;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Contacts are seeded through contact and data, never through the resolver.
        throw new UnsupportedOperationException();
    }

    /** BlockedNumberContract's provider: its table and the two calls the app makes. */
    public static final class Blocked extends FakeProvider {
        SQLiteDatabase db;

        boolean isBlocked(String number) {
            // Only an exact match on original_number counts, so "555 0101" and "5550101" are
            // different numbers.
            Cursor c = db.rawQuery("SELECT _id FROM blocked WHERE original_number = ?", new String[]{number});
            boolean found = c.moveToFirst();
            c.close();
            return found;
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The UNIQUE constraint is what makes CONFLICT_REPLACE in insert act per number.
            db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL UNIQUE, e164_number TEXT)");
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // One bundle answers both calls. can_block is true only for that method, and blocked
            // is true only for is_blocked when arg matches a row.
            out.putBoolean("can_block", method.equals("can_current_user_block_numbers"));
            out.putBoolean("blocked", method.equals("is_blocked") && isBlocked(arg));
            return out;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // As the platform's provider: a number blocked again replaces its row.
            return ContentUris.withAppendedId(uri, db.insertWithOnConflict("blocked", null, values, SQLiteDatabase.CONFLICT_REPLACE));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The row is chosen by the id at the end of the URI; the selection and args are
            // ignored.
            return db.delete("blocked", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored; every query reads the single blocked table.
            return db.query("blocked", projection, selection, args, null, null, sortOrder);
        }
    }
}
