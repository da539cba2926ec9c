/*
 * Binds one CallEndReminder into the insert statement; the base adapter prepares createQuery,
 * calls bind and steps the statement.
 */
package app.reminder;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.SQLiteStatement;

import app.tables.CallEndReminder;

// Insert adapter for CallEndReminder rows.
public final class ReminderInsertAdapter extends EntityInsertAdapter {

    public ReminderInsertAdapter() {
        super();
    }

    @Override
    public final void bind(SQLiteStatement stmt, Object entity) {
        CallEndReminder value = (CallEndReminder) entity;
        // A null id binds NULL, so the AUTOINCREMENT key picks the next id. A set id is inserted
        // as given, and OR ABORT fails the insert if that id already exists.
        if (value.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.id.intValue());
        }
        String title = value.title;
        if (title == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindText(2, title);
        }
        stmt.bindLong(3, value.color);
        stmt.bindLong(4, value.timestamp);
        // workId is stored as a 16-byte blob, which ReminderLoader reads back as two longs.
        stmt.bindBlob(5, UUIDUtil.convertUUIDToByte(value.workId));
    }

    @Override
    public final String createQuery() {
        // Column order here fixes bind indexes 1 to 5 used in bind.
        return "INSERT OR ABORT INTO `callend_reminder` (`id`,`title`,`color`,`timestamp`,`work_id`) VALUES (?,?,?,?,?)";
    }
}
