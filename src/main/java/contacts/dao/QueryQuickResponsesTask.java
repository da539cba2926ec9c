package contacts.dao;

import java.util.ArrayList;

import dbutil.Columns;

import model.QuickResponse;

import functions.Function1;

import sql.SqlConnection;
import sql.SqlStatement;

public final class QueryQuickResponsesTask implements Function1 {
    public QueryQuickResponsesTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        SqlStatement stmt = ((SqlConnection) connection).prepare("SELECT * FROM quick_response");
        try {
            // Indexes are looked up by name once, so SELECT * column order does not matter.
            int idIdx = Columns.columnIndex(stmt, "id");
            int msgIdx = Columns.columnIndex(stmt, "message");
            int defaultIdx = Columns.columnIndex(stmt, "is_default");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                // A NULL id stays null, and larger values are narrowed by the int cast. is_default
                // has no null check.
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                String message = stmt.isNull(msgIdx) ? null : stmt.getText(msgIdx);
                boolean isDefault = (int) stmt.getLong(defaultIdx) != 0;
                items.add(new QuickResponse(id, message, isDefault));
            }
            // An empty table gives an empty list, never null.
            return items;
        } finally {
            stmt.close();
        }
    }
}
