package app.reminder;

import N7.l_2;

public final class ReminderDeleterById implements l_2 {

    public final int id;

    public ReminderDeleterById(int id) {
        this.id = id;
    }

    @Override
    public final Object g(Object db) {
        O0.a_2 sqliteDb = (O0.a_2) db;
        String sql = "DELETE FROM callend_reminder WHERE id=?";
        O0.c_2 stmt = sqliteDb.u0(sql);
        // Widened to long for the binder.
        long idValue = id;
        try {
            // Parameter indexes start at 1, matching the single placeholder.
            stmt.e(1, idValue);
            stmt.p0();
            return null;
        } finally {
            stmt.close();
        }
    }

}
