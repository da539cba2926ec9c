package app.reminder;

import kotlinx.coroutines.flow.Flow;

import java.util.UUID;

import app.tables.CallEndReminder;

public interface ReminderDao {

    Flow observeReminders();

    /**
     * Strictly earlier: rows whose timestamp equals the argument are kept.
     */
    void deleteBefore(long timestamp);

    void deleteByWorkId(UUID workId);

    void insert(CallEndReminder reminder);

    void deleteById(int id);

}
