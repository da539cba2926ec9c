/*
 * Implements ReminderDao on the Room database by wrapping each operation in a small Function1 that
 * receives the connection. observeReminders returns a FlowUtil.createFlow watching
 * callend_reminder, so the query runs again whenever that table is invalidated. Each write runs
 * synchronously through DBUtil.performBlocking as a non-read-only call inside a transaction.
 */
package app.reminder;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

import app.listeners.DatabaseFunction;
import androidx.room.coroutines.FlowUtil;

import com.selmevo.contacts.dialer.callend.database.CallEndDatabase_Impl;

import java.util.UUID;

import app.tables.CallEndReminder;

public final class ReminderDao_Impl implements ReminderDao {

    public final CallEndDatabase_Impl database;
    /**
     * Created once per DAO and reused by every insert through ReminderInserter.
     */
    public final ReminderInsertAdapter insertAdapter;

    public ReminderDao_Impl(CallEndDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new ReminderInsertAdapter();
    }

    @Override
    public final Flow observeReminders() {
        ReminderLoader query = new ReminderLoader();
        return FlowUtil.createFlow(database, false, new String[]{"callend_reminder"}, query);
    }

    @Override
    public final void deleteBefore(long timestamp) {
        ReminderDeleterByTime fn = new ReminderDeleterByTime(timestamp);
        DBUtil.performBlocking(database, false, true, fn);
    }

    @Override
    public final void deleteByWorkId(UUID workId) {
        DatabaseFunction fn = new DatabaseFunction(1, workId);
        DBUtil.performBlocking(database, false, true, fn);
    }

    @Override
    public final void insert(CallEndReminder reminder) {
        ReminderInserter fn = new ReminderInserter(this, reminder);
        DBUtil.performBlocking(database, false, true, fn);
    }

    @Override
    public final void deleteById(int id) {
        ReminderDeleterById fn = new ReminderDeleterById(id);
        DBUtil.performBlocking(database, false, true, fn);
    }

}
