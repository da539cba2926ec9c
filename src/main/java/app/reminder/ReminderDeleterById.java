/*
 * Deletes the callend_reminder row with the given id, as a Room blocking-call body, and returns
 * null.
 */
package app.reminder;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ReminderDeleterById implements Function1 {

    public final int id;

    public ReminderDeleterById(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object db) {
        SQLiteConnection sqliteDb = (SQLiteConnection) db;
        String sql = "DELETE FROM callend_reminder WHERE id=?";
        SQLiteStatement stmt = sqliteDb.prepare(sql);
        // The int id is widened for bindLong; the statement is closed in finally even if binding
        // or stepping throws.
        long idValue = id;
        try {
            stmt.bindLong(1, idValue);
            stmt.step();
            return null;
        } finally {
            stmt.close();
        }
    }

}
