package app.reminder;

import N7.l_2;

public final class ReminderDeleterByTime implements l_2 {

    public final long timestamp;

    public ReminderDeleterByTime(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final Object g(Object db) {
        O0.a_2 sqliteDb = (O0.a_2) db;
        // Strict less-than: a row whose timestamp equals the argument survives.
        String sql = "DELETE FROM callend_reminder WHERE timestamp<?";
        O0.c_2 statement = sqliteDb.u0(sql);
        try {
            statement.e(1, timestamp);
            statement.p0();
            return null;
        } finally {
            statement.close();
        }
    }

}
