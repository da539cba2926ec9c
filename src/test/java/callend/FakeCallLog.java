/*
 * Creates an in-memory SQLite database with call, blocked-number and phone tables, then registers
 * this provider class under the call log, blocked-number and contacts authorities, so all three
 * resolve to one shared static database. Queries on the contacts authority read the phone rows,
 * with phone-lookup URIs matched by number, while any other query reads calls. Inserts under any
 * authority go to the blocked table, and call() always reports that blocking is possible.
 * install() must run before any provider use, since db stays null until then.
 */
package callend;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import start.FakeProvider;

/**
 * The system call log, blocked numbers and contacts (one saved contact, Bob at 5551234): SQLite
 * tables behind their authorities.
 */
final class FakeCallLog extends FakeProvider {
    /**
     * Static and shared by every provider instance install() creates, so the three authorities see
     * the same tables; each install() replaces it.
     */
    static SQLiteDatabase db;

    static void install() {
        // A null path gives an in-memory database, so each install starts empty apart from the one
        // seeded phone row.
        db = SQLiteDatabase.create(null);
        // countryiso defaults to 'US', so call rows inserted without it still carry a country.
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER,"
                + " duration INTEGER, type INTEGER, new INTEGER, subscription_id TEXT, countryiso TEXT DEFAULT 'US',"
                + " photo_uri TEXT)");
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY, original_number TEXT)");
        db.execSQL("CREATE TABLE phones (contact_id INTEGER, display_name TEXT, lookup TEXT, photo_uri TEXT,"
                + " data1 TEXT, type INTEGER, label TEXT)");
        // Columns in order: contact_id 9, display name, lookup key 'bob9', empty photo_uri, number
        // in data1, type 2 (the contacts contract's mobile type) and no label.
        db.execSQL("INSERT INTO phones VALUES (9, 'Bob', 'bob9', '', '5551234', 2, NULL)");
        for (String authority : new String[]{CallLog.AUTHORITY, BlockedNumberContract.AUTHORITY, ContactsContract.AUTHORITY}) {
            ProviderInfo info = new ProviderInfo();
            info.authority = authority;
            // Each pass builds a separate instance that differs only in its authority; all of them
            // read and write the same static db.
            Robolectric.buildContentProvider(FakeCallLog.class).create(info);
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        answer.putBoolean("can_block", true);
        return answer;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
            // PhoneLookup finds the contact by the number; the phone rows by their lookup key.
            boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
            // For a lookup URI such as .../phone_lookup/5551234, the last segment becomes the only
            // argument of data1 = ?, and the caller's selection and args are ignored.
            return db.query("phones", projection, lookup ? "data1 = ?" : selection,
                    lookup ? new String[]{uri.getLastPathSegment()} : args, null, null, order);
        }
        // The URI path is ignored, so any non-contacts URI reads calls; the limit query parameter
        // becomes SQL LIMIT, and without it null means no limit.
        return db.query("calls", projection, selection, args, null, null, order, uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Every insert lands in blocked whatever the URI, and the answer is the given URI with the
        // new row id appended.
        return ContentUris.withAppendedId(uri, db.insert("blocked", null, values));
    }
}
