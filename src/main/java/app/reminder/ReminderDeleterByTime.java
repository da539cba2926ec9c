/*
 * Deletes every reminder whose timestamp is strictly below the cutoff and closes the statement in
 * finally. Because the test is <, a cutoff of 1000 removes a row stamped 999 but keeps one stamped
 * 1000.
 */
package app.reminder;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ReminderDeleterByTime implements Function1 {

    public final long timestamp;

    public ReminderDeleterByTime(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object db) {
        SQLiteConnection sqliteDb = (SQLiteConnection) db;
        String sql = "DELETE FROM callend_reminder WHERE timestamp<?";
        SQLiteStatement statement = sqliteDb.prepare(sql);
        try {
            statement.bindLong(1, timestamp);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

}
