/*
 * Reads every reminder row, oldest timestamp first, into a list of CallEndReminder for the
 * reminder flow. An empty table gives an empty list, and the statement is closed in finally.
 */
package app.reminder;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import app.tables.CallEndReminder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

public final class ReminderLoader implements Function1 {

    @Override
    public final Object invoke(Object db) {
        SQLiteConnection sqliteDb = (SQLiteConnection) db;
        String sql = "SELECT * FROM callend_reminder ORDER BY timestamp ASC";
        SQLiteStatement statement = sqliteDb.prepare(sql);
        try {
            // Indexes are looked up by name once, before the loop, so the column order of SELECT *
            // doesn't matter; a missing column throws.
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int titleIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int colorIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "color");
            int timestampIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
            int workIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "work_id");
            ArrayList result = new ArrayList();
            while (statement.step()) {
                // id is nullable in the schema, so NULL maps to a null Integer rather than 0.
                // color is narrowed from the stored long to int.
                Integer id = statement.isNull(idIdx) ? null : Integer.valueOf((int) statement.getLong(idIdx));
                String title = statement.isNull(titleIdx) ? null : statement.getText(titleIdx);
                int color = (int) statement.getLong(colorIdx);
                long timestampValue = statement.getLong(timestampIdx);
                byte[] workIdBytes = statement.getBlob(workIdIdx);
                // The blob is decoded as two big-endian longs, most significant half first. A blob
                // shorter than 16 bytes throws BufferUnderflowException.
                ByteBuffer bb = ByteBuffer.wrap(workIdBytes);
                long mostSig = bb.getLong();
                long leastSig = bb.getLong();
                UUID workId = new UUID(mostSig, leastSig);
                result.add(new CallEndReminder(id, title, color, timestampValue, workId));
            }
            return result;
        } finally {
            statement.close();
        }
    }

}
