package app.reminder;

import H0.l_2;

import app.listeners.DatabaseFunction;
import app.perf2.Provider;

import com.selmevo.contacts.dialer.callend.database.CallEndDatabase_Impl;

import java.util.UUID;

import app.tables.CallEndReminder;

public final class ReminderDao_Impl implements ReminderDao {

    public final CallEndDatabase_Impl database;
    public final ReminderInsertAdapter insertAdapter;

    public ReminderDao_Impl(CallEndDatabase_Impl database) {
        this.database = database;
        // One adapter per DAO, reused by every insert through ReminderInserter.
        this.insertAdapter = new ReminderInsertAdapter();
    }

    @Override
    public final l_2 observeReminders() {
        ReminderLoader query = new ReminderLoader();
        // The stream re-runs ReminderLoader when the table changes; the name must be a table known
        // to the tracker, or createTableObservable throws.
        return Provider.createTableObservable(database, new String[]{"callend_reminder"}, query);
    }

    @Override
    public final void deleteBefore(long timestamp) {
        ReminderDeleterByTime fn = new ReminderDeleterByTime(timestamp);
        // Every write goes through the same helper with the same flags; only the function passed
        // differs.
        A3.a_2.m(database, false, true, fn);
    }

    @Override
    public final void deleteByWorkId(UUID workId) {
        DatabaseFunction fn = new DatabaseFunction(1, workId);
        A3.a_2.m(database, false, true, fn);
    }

    @Override
    public final void insert(CallEndReminder reminder) {
        ReminderInserter fn = new ReminderInserter(this, reminder);
        A3.a_2.m(database, false, true, fn);
    }

    @Override
    public final void deleteById(int id) {
        ReminderDeleterById fn = new ReminderDeleterById(id);
        A3.a_2.m(database, false, true, fn);
    }

}
