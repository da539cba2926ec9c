/*
 * Function1 task that deletes the flash_contacts row with the stored id on the given connection
 * and returns null; an id with no row deletes nothing.
 */
package contacts.dao;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteFlashContactTask implements Function1 {
    public final int id;

    public DeleteFlashContactTask(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object connection) {
        int bindId = this.id;
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("DELETE FROM flash_contacts WHERE id=?");
        try {
            stmt.bindLong(1, bindId);
            stmt.step();
        } finally {
            stmt.close();
        }
        return null;
    }
}
