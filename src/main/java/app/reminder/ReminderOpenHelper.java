package app.reminder;

import F0.x_2;

import L0.j_2;

import com.selmevo.contacts.dialer.callend.database.CallEndDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class ReminderOpenHelper extends x_2 {

    public final CallEndDatabase_Impl database;

    public ReminderOpenHelper(CallEndDatabase_Impl database) {
        // The first string repeats the identity hash written into room_master_table in a(); change
        // both together.
        super("5d6c3045ccb95b4d6adffadecea99d2f", 1, "ae5f479c42afab3583b2167f79c5451c");
        this.database = database;
    }

    @Override
    public final void a(O0.a_2 db) {
        // This schema must match the expected columns in g(), which checks the live table against
        // them.
        M3.h_2.c(db, "CREATE TABLE IF NOT EXISTS `callend_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `work_id` BLOB NOT NULL)");
        M3.h_2.c(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE keeps exactly one such row.
        M3.h_2.c(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d6c3045ccb95b4d6adffadecea99d2f')");
    }

    @Override
    public final void b(O0.a_2 db) {
        // Drops only callend_reminder; room_master_table is left in place.
        M3.h_2.c(db, "DROP TABLE IF EXISTS `callend_reminder`");
    }

    @Override
    public final void c(O0.a_2 db) {
    }

    @Override
    public final void d(O0.a_2 db) {
        database.o(db);
    }

    @Override
    public final void e(O0.a_2 db) {
    }

    @Override
    public final void f(O0.a_2 db) {
        A3.a_2.d(db);
    }

    @Override
    public final x_2.a_2 g(O0.a_2 db) {
        HashMap columns = new HashMap(5);
        // Each type and NOT NULL flag (the last argument) must mirror the CREATE statement in a();
        // only id allows null.
        columns.put("id", new j_2.a_2(1, 1, "id", "INTEGER", null, false));
        columns.put("title", new j_2.a_2(0, 1, "title", "TEXT", null, true));
        columns.put("color", new j_2.a_2(0, 1, "color", "INTEGER", null, true));
        columns.put("timestamp", new j_2.a_2(0, 1, "timestamp", "INTEGER", null, true));
        columns.put("work_id", new j_2.a_2(0, 1, "work_id", "BLOB", null, true));

        HashSet fks = new HashSet(0);
        HashSet indices = new HashSet(0);
        j_2 expected = new j_2("callend_reminder", columns, fks, indices);
        j_2 actual = j_2.b_2.a(db, "callend_reminder");

        // A mismatch returns a failed result carrying both layouts rather than throwing here.
        if (!expected.equals(actual)) {
            String desc = "callend_reminder(com.selmevo.contacts.dialer.callend.database.tables.CallEndReminder).\n Expected:\n"
                    + expected + "\n Found:\n" + actual;
            return new x_2.a_2(desc, false);
        }

        return new x_2.a_2(null, true);
    }
}
