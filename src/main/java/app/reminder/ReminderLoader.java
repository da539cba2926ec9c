package app.reminder;

import N7.l_2;

import app.tables.CallEndReminder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.UUID;

public final class ReminderLoader implements l_2 {

    @Override
    public final Object g(Object db) {
        O0.a_2 sqliteDb = (O0.a_2) db;
        // Rows come oldest first.
        String sql = "SELECT * FROM callend_reminder ORDER BY timestamp ASC";
        O0.c_2 statement = sqliteDb.u0(sql);
        try {
            // Indexes are looked up by name once, before the row loop, so the table's column order
            // does not matter.
            int idIdx = S1.d_2.l(statement, "id");
            int titleIdx = S1.d_2.l(statement, "title");
            int colorIdx = S1.d_2.l(statement, "color");
            int timestampIdx = S1.d_2.l(statement, "timestamp");
            int workIdIdx = S1.d_2.l(statement, "work_id");
            ArrayList result = new ArrayList();
            while (statement.p0()) {
                // id and title are read as nullable; color, timestamp and work_id are read without
                // a null check, relying on their NOT NULL columns.
                Integer id = statement.isNull(idIdx) ? null : Integer.valueOf((int) statement.getLong(idIdx));
                String title = statement.isNull(titleIdx) ? null : statement.P(titleIdx);
                int color = (int) statement.getLong(colorIdx);
                long timestampValue = statement.getLong(timestampIdx);
                byte[] workIdBytes = statement.getBlob(workIdIdx);
                // work_id holds the UUID's high 64 bits then its low 64, big-endian by
                // ByteBuffer's default; a blob shorter than 16 bytes throws
                // BufferUnderflowException.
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
