/*
 * Declares the reminder table operations: a stream of all reminders, deletion by timestamp cutoff,
 * by work id or by row id, and single inserts.
 */
package app.reminder;

import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.UUID;

import app.tables.CallEndReminder;

public interface ReminderDao {

    Flow observeReminders();

    void deleteBefore(long timestamp);

    void deleteByWorkId(UUID workId);

    void insert(CallEndReminder reminder);

    void deleteById(int id);

    /** observeReminders under the name CallEndReminderFragment collects: every reminder row. */
    @SuppressWarnings("unchecked")
    default Flow<List<CallEndReminder>> getAll() {
        // The cast is unchecked; erasure means the flow's element type is not verified here.
        return (Flow<List<CallEndReminder>>) observeReminders();
    }

}
