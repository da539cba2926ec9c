/*
 * Backs ContactDatabase for Room. The OpenDelegate creates both tables on a new file and drops
 * them for a destructive migration. It also checks the tables it finds against the expected
 * columns, and starts the invalidation tracker when a connection opens. Room matches a file to
 * this schema by comparing the hash stored in the file with IDENTITY_HASH. contactDao() makes one
 * ContactDaoImpl on first use and returns that same object from then on.
 */
package com.selmevo.contacts.dialer.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import contacts.dao.ContactDao;
import contacts.dao.ContactDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Room's implementation of ContactDatabase, written by hand in the shape Room generates (as
 * CallEndDatabase_Impl): the schema of flash_contacts and quick_response and its check.
 */
public final class ContactDatabase_Impl extends ContactDatabase {
    // The same text is written into room_master_table in createAllTables(); change both together.
    static final String IDENTITY_HASH = "5a470b8928199930e250f729472794f3";

    /**
     * Volatile, so the unlocked read in contactDao() sees a fully built dao that another thread
     * stored under the lock.
     */
    public volatile ContactDaoImpl _contactDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Both tables are watched, so observers of either learn of writes to it; the empty maps
        // mean no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "flash_contacts", "quick_response");
    }

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new OpenDelegate(this);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap();
        converters.put(ContactDao.class, Collections.EMPTY_LIST);
        return converters;
    }

    @Override
    public final void clearAllTables() {
        // false says neither table has foreign keys; the rows of both tables are deleted and the
        // tables are kept.
        performClear(false, "flash_contacts", "quick_response");
    }

    @Override
    public final ContactDao contactDao() {
        if (this._contactDao != null) {
            return this._contactDao;
        }
        synchronized (this) {
            // Checked again under the lock, since another thread may have built the dao between
            // the first check and entering the block.
            if (this._contactDao == null) {
                this._contactDao = new ContactDaoImpl(this);
            }
            return this._contactDao;
        }
    }

    static final class OpenDelegate extends RoomOpenDelegate {
        final ContactDatabase_Impl database;

        OpenDelegate(ContactDatabase_Impl database) {
            // Version 1 must equal the @Database version; the same hash serves as both the
            // identity hash and the legacy hash.
            super(1, IDENTITY_HASH, IDENTITY_HASH);
            this.database = database;
        }

        @Override
        public final void createAllTables(SQLiteConnection db) {
            // These column names, types and NOT NULL flags must equal the ones onValidateSchema
            // expects, or every open of a new file fails validation.
            SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `flash_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` INTEGER NOT NULL, `nameOrNumber` TEXT, `photoUri` TEXT)");
            SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `quick_response` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT, `is_default` INTEGER NOT NULL)");
            SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE at the fixed id 42 keeps a single row, however often the tables
            // are created.
            SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a470b8928199930e250f729472794f3')");
        }

        @Override
        public final void dropAllTables(SQLiteConnection db) {
            // Only the entity tables go; room_master_table stays, and createAllTables replaces its
            // row.
            SQLite.execSQL(db, "DROP TABLE IF EXISTS `flash_contacts`");
            SQLite.execSQL(db, "DROP TABLE IF EXISTS `quick_response`");
        }

        @Override
        public final void onCreate(SQLiteConnection db) {
        }

        @Override
        public final void onOpen(SQLiteConnection db) {
            database.internalInitInvalidationTracker(db);
        }

        @Override
        public final void onPreMigrate(SQLiteConnection db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public final void onPostMigrate(SQLiteConnection db) {
        }

        @Override
        public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
            HashMap flash = new HashMap(4);
            // id is declared without NOT NULL, so notNull is false; 1 is its place in the primary
            // key.
            flash.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            flash.put("contactId", new TableInfo.Column("contactId", "INTEGER", true, 0, null, 1));
            flash.put("nameOrNumber", new TableInfo.Column("nameOrNumber", "TEXT", false, 0, null, 1));
            flash.put("photoUri", new TableInfo.Column("photoUri", "TEXT", false, 0, null, 1));
            RoomOpenDelegate.ValidationResult result = check(db, new TableInfo("flash_contacts", flash, new HashSet(0), new HashSet(0)));
            // Stops at the first mismatch, so the message names flash_contacts and quick_response
            // is not read.
            if (!result.isValid) {
                return result;
            }
            HashMap responses = new HashMap(3);
            responses.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
            responses.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
            responses.put("is_default", new TableInfo.Column("is_default", "INTEGER", true, 0, null, 1));
            return check(db, new TableInfo("quick_response", responses, new HashSet(0), new HashSet(0)));
        }

        static RoomOpenDelegate.ValidationResult check(SQLiteConnection db, TableInfo expected) {
            TableInfo actual = TableInfo.read(db, expected.name);
            if (!expected.equals(actual)) {
                // For example, a file whose quick_response lacks is_default fails here, with both
                // column sets listed under Expected and Found.
                return new RoomOpenDelegate.ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + actual);
            }
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
    }
}
