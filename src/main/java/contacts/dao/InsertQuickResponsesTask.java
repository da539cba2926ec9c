/*
 * Batch insert for quick_response: invoke prepares one statement and, for each non-null list item,
 * binds it with the DAO's QuickResponseInsertAdapter, steps, and resets for the next item.
 * closeFinally closes the statement on both paths, and on failure receives the caught throwable,
 * so an error while closing is attached to it instead of hiding it.
 */
package contacts.dao;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jdk7.AutoCloseableKt;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class InsertQuickResponsesTask implements Function1 {
    public final ContactDaoImpl dao;
    public final ArrayList responses;

    public InsertQuickResponsesTask(ContactDaoImpl dao, ArrayList responses) {
        this.dao = dao;
        this.responses = responses;
    }

    @Override
    public final Object invoke(Object connection) {
        ArrayList items = this.responses;
        SQLiteConnection conn = (SQLiteConnection) connection;
        QuickResponseInsertAdapter adapter = dao.quickResponseInsertAdapter;
        Intrinsics.checkNotNull(conn, "connection");
        // This SQL must match QuickResponseInsertAdapter.createQuery, because the adapter's bind
        // fills these same three placeholders.
        SQLiteStatement stmt = conn.prepare("INSERT OR ABORT INTO `quick_response` (`id`,`message`,`is_default`) VALUES (?,?,?)");
        try {
            for (Object item : items) {
                // Null entries are skipped, so they add no row.
                if (item != null) {
                    adapter.bind(stmt, item);
                    stmt.step();
                    // Reset is needed before the same prepared statement can be stepped again with
                    // the next item's bindings.
                    stmt.reset();
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                AutoCloseableKt.closeFinally(stmt, t);
            }
        }
        AutoCloseableKt.closeFinally(stmt, null);
        return null;
    }
}
