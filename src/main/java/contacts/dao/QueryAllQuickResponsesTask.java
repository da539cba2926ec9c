/*
 * Reads every quick_response row into an ArrayList of QuickResponse on the given connection, for
 * the blocking getAllQuickResponses call; an empty table gives an empty list. The statement is
 * closed in finally, even when a read throws.
 */
package contacts.dao;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;

import app.contacts.model.QuickResponse;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class QueryAllQuickResponsesTask implements Function1 {
    public QueryAllQuickResponsesTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM quick_response");
        try {
            // Column indexes are looked up once, before the loop; a missing column throws before
            // any row is read.
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int msgIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "message");
            int defaultIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                // A NULL id becomes a null Integer rather than 0.
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                String message = stmt.isNull(msgIdx) ? null : stmt.getText(msgIdx);
                // is_default has no null check, so NULL reads as 0 and maps to false, while any
                // nonzero value, for example 2, maps to true.
                boolean isDefault = (int) stmt.getLong(defaultIdx) != 0;
                items.add(new QuickResponse(id, message, isDefault));
            }
            return items;
        } finally {
            stmt.close();
        }
    }
}
