/*
 * Room insert adapter for quick_response: createQuery supplies the statement and bind fills its
 * three placeholders from a QuickResponse, in the order id, message, is_default.
 */
package contacts.dao;

import app.contacts.model.QuickResponse;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class QuickResponseInsertAdapter extends EntityInsertAdapter {
    public QuickResponseInsertAdapter() {
        super();
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `quick_response` (`id`,`message`,`is_default`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement stmt, Object value) {
        QuickResponse entity = (QuickResponse) value;
        Integer id = entity.id;
        // A null id binds SQL NULL instead of unboxing, which would throw.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, id.intValue());
        }
        String message = entity.message;
        if (message == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindText(2, message);
        }
        // Stored as 1 or 0, which the readers' nonzero test and the delete's is_default = 0 filter
        // depend on.
        stmt.bindLong(3, (long) (entity.isDefault ? 1 : 0));
    }
}
