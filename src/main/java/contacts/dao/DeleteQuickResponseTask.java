/*
 * Deletes a quick_response row by id, but only if it is not a default: the is_default = 0 filter
 * makes a call for a default row's id a no-op.
 */
package contacts.dao;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteQuickResponseTask implements Function1 {
    public final int id;

    public DeleteQuickResponseTask(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object connection) {
        int bindId = this.id;
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("DELETE FROM quick_response WHERE id=? AND is_default = 0");
        try {
            stmt.bindLong(1, bindId);
            stmt.step();
        } finally {
            stmt.close();
        }
        return null;
    }
}
