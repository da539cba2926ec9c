/*
 * Reads every quick_response row into an ArrayList of QuickResponse; observeQuickResponses hands
 * this task to the Flow that Room re-runs whenever quick_response changes. The statement closes in
 * finally, and an empty table yields an empty list.
 */
package contacts.dao;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;

import app.contacts.model.QuickResponse;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class QueryQuickResponsesTask implements Function1 {
    public QueryQuickResponsesTask() {
    }

    @Override
    public final Object invoke(Object connection) {
        SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM quick_response");
        try {
            int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int msgIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "message");
            // A missing column makes getColumnIndexOrThrow throw before any row is mapped.
            int defaultIdx = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
            ArrayList items = new ArrayList();
            while (stmt.step()) {
                Integer id = stmt.isNull(idIdx) ? null : (int) stmt.getLong(idIdx);
                String message = stmt.isNull(msgIdx) ? null : stmt.getText(msgIdx);
                // is_default has no null check, so NULL reads as 0 and maps to false, while any
                // nonzero value maps to true.
                boolean isDefault = (int) stmt.getLong(defaultIdx) != 0;
                items.add(new QuickResponse(id, message, isDefault));
            }
            return items;
        } finally {
            stmt.close();
        }
    }
}
