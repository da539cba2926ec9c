package contacts.dao;

import java.util.ArrayList;

import dbutil.Columns;

import model.QuickResponse;

import functions.Function1;

import sql.SqlConnection;
import sql.SqlStatement;

public final class QueryAllQuickResponsesTask implements Function1 {
    public QueryAllQuickResponsesTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        // Same query and mapping as QueryQuickResponsesTask, so change both together if
        // quick_response columns change.
        SqlStatement stmt = ((SqlConnection) connection).prepare("SELECT * FROM quick_response");
        try {
            int idIdx = Columns.columnIndex(stmt, "id");
            int msgIdx = Columns.columnIndex(stmt, "message");
            int defaultIdx = Columns.columnIndex(stmt, "is_default");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                String message = stmt.isNull(msgIdx) ? null : stmt.getText(msgIdx);
                // Any nonzero is_default counts as true, matching the 1 or 0 that
                // QuickResponseInsertAdapter writes.
                boolean isDefault = (int) stmt.getLong(defaultIdx) != 0;
                items.add(new QuickResponse(id, message, isDefault));
            }
            return items;
        } finally {
            stmt.close();
        }
    }
}
