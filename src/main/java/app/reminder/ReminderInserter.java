/*
 * Runs the DAO's shared insert adapter on the connection that DBUtil.performBlocking passes in. It
 * inserts one reminder per call and returns null because the blocking call needs no result.
 */
package app.reminder;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import app.tables.CallEndReminder;

public final class ReminderInserter implements Function1 {

    public final ReminderDao_Impl database;
    public final CallEndReminder reminder;

    public ReminderInserter(ReminderDao_Impl database, CallEndReminder reminder) {
        this.database = database;
        this.reminder = reminder;
    }

    @Override
    public final Object invoke(Object db) {
        SQLiteConnection sqliteDb = (SQLiteConnection) db;
        database.insertAdapter.insert(sqliteDb, reminder);
        return null;
    }

}
