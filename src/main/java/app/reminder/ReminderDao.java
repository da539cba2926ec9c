package app.reminder;

import H0.l_2;

import java.util.UUID;

import app.tables.CallEndReminder;

public interface ReminderDao {

    l_2 observeReminders();

    /**
     * Strictly earlier: rows whose timestamp equals the argument are kept.
     */
    void deleteBefore(long timestamp);

    void deleteByWorkId(UUID workId);

    void insert(CallEndReminder reminder);

    void deleteById(int id);

}
