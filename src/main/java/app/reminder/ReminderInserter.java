package app.reminder;

import N7.l_2;

import app.tables.CallEndReminder;

public final class ReminderInserter implements l_2 {

    public final ReminderDao_Impl database;
    public final CallEndReminder reminder;

    public ReminderInserter(ReminderDao_Impl database, CallEndReminder reminder) {
        this.database = database;
        this.reminder = reminder;
    }

    @Override
    public final Object g(Object db) {
        O0.a_2 sqliteDb = (O0.a_2) db;
        // The statement is INSERT OR ABORT, so a reminder whose id already exists makes the insert
        // fail.
        database.insertAdapter.B(sqliteDb, reminder);
        return null;
    }

}
