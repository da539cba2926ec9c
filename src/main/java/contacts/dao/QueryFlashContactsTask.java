/*
 * Reads every flash_contacts row into an ArrayList of FlashContact on the given connection;
 * observeFlashContacts hands this task to the Flow that Room re-runs on table changes. The
 * statement closes in finally, and an empty table yields an empty list.
 */
package contacts.dao;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;

import app.contacts.model.FlashContact;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class QueryFlashContactsTask implements Function1 {
    public QueryFlashContactsTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM flash_contacts");
        try {
            // Each index is resolved by name once, before the loop; a missing column throws before
            // any row is read.
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contactIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contactId");
            int nameOrNumberIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nameOrNumber");
            int photoUriIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "photoUri");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                // A NULL id becomes a null Integer, while the int cast keeps only the low 32 bits
                // of larger values.
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                // contactId has no null check, so a NULL stored value arrives as 0.
                int contactId = (int) stmt.getLong(contactIdIdx);
                String nameOrNumber = stmt.isNull(nameOrNumberIdx) ? null : stmt.getText(nameOrNumberIdx);
                String photoUri = stmt.isNull(photoUriIdx) ? null : stmt.getText(photoUriIdx);
                items.add(new FlashContact(id, contactId, nameOrNumber, photoUri));
            }
            return items;
        } finally {
            stmt.close();
        }
    }
}
