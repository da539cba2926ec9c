/*
 * Function1 task run by ContactDaoImpl.insertQuickResponse inside performBlocking; invoke inserts
 * the stored response through the DAO's shared QuickResponseInsertAdapter on the given connection
 * and returns null.
 */
package contacts.dao;

import app.contacts.model.QuickResponse;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class InsertQuickResponseTask implements Function1 {
    public final ContactDaoImpl dao;
    public final QuickResponse response;

    public InsertQuickResponseTask(ContactDaoImpl dao, QuickResponse response) {
        this.dao = dao;
        this.response = response;
    }

    @Override
    public final Object invoke(Object connection) {
        this.dao.quickResponseInsertAdapter.insert((SQLiteConnection) connection, this.response);
        return null;
    }
}
