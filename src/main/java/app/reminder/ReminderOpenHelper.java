/*
 * Gives Room the schema for version 1 of the reminder database. It creates and drops the
 * callend_reminder table, records the identity hash, and checks the live table's columns against
 * the expected ones. It also starts the database's invalidation tracker when a connection opens.
 * Room calls these hooks around creation, migration and opening.
 */
package app.reminder;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.selmevo.contacts.dialer.callend.database.CallEndDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ReminderOpenHelper extends RoomOpenDelegate {

    public final CallEndDatabase_Impl database;

    public ReminderOpenHelper(CallEndDatabase_Impl database) {
        // The first string repeats the identity hash written into room_master_table in
        // createAllTables(); change both together.
        super(1, "5d6c3045ccb95b4d6adffadecea99d2f", "ae2b37d018198cb04be6736e91a60bb1");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection db) {
        // This schema must match the expected columns in onValidateSchema(), which checks the live table against
        // them.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `callend_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `work_id` BLOB NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so writing the hash again
        // overwrites it instead of adding a second row.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d6c3045ccb95b4d6adffadecea99d2f')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection db) {
        // Only the reminder table is dropped; room_master_table stays.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `callend_reminder`");
    }

    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    @Override
    public final void onOpen(SQLiteConnection db) {
        // Starting the tracker here lets the flows from FlowUtil.createFlow learn of changes to
        // callend_reminder.
        database.initInvalidationTracker(db);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection db) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        // Drops any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        HashMap columns = new HashMap(5);
        // Each type and NOT NULL flag (the third argument) must mirror the CREATE statement in a();
        // only id allows null.
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        columns.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        columns.put("work_id", new TableInfo.Column("work_id", "BLOB", true, 0, null, 1));

        HashSet fks = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("callend_reminder", columns, fks, indices);
        // Reads the table as it exists on disk. A column that differs in name, type, nullability
        // or key position makes validation fail.
        TableInfo actual = TableInfo.read(db, "callend_reminder");

        if (!expected.equals(actual)) {
            String desc = "callend_reminder(com.selmevo.contacts.dialer.callend.database.tables.CallEndReminder).\n Expected:\n"
                    + expected + "\n Found:\n" + actual;
            // The failed result carries both the expected and the found description, so the
            // mismatch shows in the error Room reports.
            return new RoomOpenDelegate.ValidationResult(false, desc);
        }

        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
