package app.reminder;

import app.tables.CallEndReminder;

// Insert adapter for CallEndReminder rows.
public final class ReminderInsertAdapter extends A0.b_2 {

    public ReminderInsertAdapter() {
        super(0);
    }

    @Override
    public final void e(O0.c_2 stmt, Object entity) {
        CallEndReminder value = (CallEndReminder) entity;
        // A null id binds SQL NULL, so the AUTOINCREMENT key assigns the next id.
        if (value.id == null) {
            stmt.h(1);
        } else {
            stmt.e(1, value.id.intValue());
        }
        String title = value.title;
        if (title == null) {
            stmt.h(2);
        } else {
            stmt.z(2, title);
        }
        stmt.e(3, value.color);
        stmt.e(4, value.timestamp);
        // ReminderLoader reads this blob back as two big-endian longs, so this encoding must stay
        // compatible with that.
        stmt.f(5, E7.b_2.b(value.workId));
    }

    @Override
    public final String j() {
        // Column order here fixes bind indexes 1 to 5 used in e.
        return "INSERT OR ABORT INTO `callend_reminder` (`id`,`title`,`color`,`timestamp`,`work_id`) VALUES (?,?,?,?,?)";
    }
}
