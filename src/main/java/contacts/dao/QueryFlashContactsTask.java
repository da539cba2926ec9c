package contacts.dao;

import java.util.ArrayList;

import dbutil.Columns;

import model.FlashContact;

import functions.Function1;

import sql.SqlConnection;
import sql.SqlStatement;

public final class QueryFlashContactsTask implements Function1 {
    public QueryFlashContactsTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        SqlStatement stmt = ((SqlConnection) connection).prepare("SELECT * FROM flash_contacts");
        try {
            // Columns are found by name once, before the loop, so the table's column order is
            // irrelevant.
            int idIdx = Columns.columnIndex(stmt, "id");
            int contactIdIdx = Columns.columnIndex(stmt, "contactId");
            int nameOrNumberIdx = Columns.columnIndex(stmt, "nameOrNumber");
            int photoUriIdx = Columns.columnIndex(stmt, "photoUri");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                // contactId has no null check and is narrowed to int, unlike the nullable id,
                // nameOrNumber and photoUri.
                int contactId = (int) stmt.getLong(contactIdIdx);
                String nameOrNumber = stmt.isNull(nameOrNumberIdx) ? null : stmt.getText(nameOrNumberIdx);
                String photoUri = stmt.isNull(photoUriIdx) ? null : stmt.getText(photoUriIdx);
                items.add(new FlashContact(id, contactId, nameOrNumber, photoUri));
            }
            // An empty table yields an empty list, not null. The finally closes the statement on
            // every path.
            return items;
        } finally {
            stmt.close();
        }
    }
}
