/*
 * Room insert adapter for flash_contacts: createQuery supplies the statement and bind fills its
 * four placeholders from a FlashContact, in the column order id, contactId, nameOrNumber,
 * photoUri.
 */
package contacts.dao;

import app.contacts.model.FlashContact;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class FlashContactInsertAdapter extends EntityInsertAdapter {
    public FlashContactInsertAdapter() {
        super();
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate key, fail the statement
        // rather than replace the row.
        return "INSERT OR ABORT INTO `flash_contacts` (`id`,`contactId`,`nameOrNumber`,`photoUri`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement stmt, Object value) {
        FlashContact entity = (FlashContact) value;
        Integer id = entity.id;
        // A null id binds SQL NULL instead of unboxing, which would throw.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, id.intValue());
        }
        stmt.bindLong(2, entity.contactId);
        // Placeholder positions 1 to 4 must follow the column list in createQuery.
        String name = entity.nameOrNumber;
        if (name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindText(3, name);
        }
        String photoUri = entity.photoUri;
        if (photoUri == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindText(4, photoUri);
        }
    }
}
