/*
 * Returns flash_contacts rows whose contactId equals the given id or whose nameOrNumber matches
 * the query under LIKE. The query is bound as given, so any % or _ wildcards must come from the
 * caller. A row matching both tests appears once. Two try blocks each close the statement and
 * rethrow on error, and the success path closes it after the loop.
 */
package contacts.dao;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;

import app.contacts.model.FlashContact;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SearchFlashContactsTask implements Function1 {
    public final int contactId;
    public final String query;

    public SearchFlashContactsTask(int contactId, String query) {
        this.contactId = contactId;
        this.query = query;
    }

    @Override
    public final Object invoke(Object connection) {
        int contactId = this.contactId;
        // LIKE in SQLite ignores ASCII letter case, so "ann%" also matches "Anna".
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM flash_contacts WHERE contactId=? OR nameOrNumber LIKE ?");
        try {
            // If binding the id throws, the statement is closed before the error propagates.
            stmt.bindLong(1, contactId);
        } catch (Throwable t) {
            stmt.close();
            throw t;
        }
        String query = this.query;
        ArrayList items;
        try {
            // Binding NULL makes the LIKE test never true, so only the contactId test can match,
            // e.g. contactId 7 with a null query returns just rows whose contactId is 7.
            if (query == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindText(2, query);
            }
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int contactIdIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "contactId");
            int nameOrNumberIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "nameOrNumber");
            int photoUriIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "photoUri");
            items = new ArrayList();
            while (stmt.step()) {
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                // contactId has no null check, so a NULL stored value becomes 0.
                int contactId2 = (int) stmt.getLong(contactIdIdx);
                String nameOrNumber = stmt.isNull(nameOrNumberIdx) ? null : stmt.getText(nameOrNumberIdx);
                String photoUri = stmt.isNull(photoUriIdx) ? null : stmt.getText(photoUriIdx);
                items.add(new FlashContact(id, contactId2, nameOrNumber, photoUri));
            }
        } catch (Throwable t) {
            stmt.close();
            throw t;
        }
        // Closed here only on success; the catch blocks close it on error.
        stmt.close();
        return items;
    }
}
