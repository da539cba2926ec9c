package contacts.dao;

import model.QuickResponse;

import functions.Function1;

import sql.SqlConnection;

public final class InsertQuickResponseTask implements Function1 {
    public final ContactDaoImpl dao;
    public final QuickResponse response;

    public InsertQuickResponseTask(ContactDaoImpl dao, QuickResponse response) {
        this.dao = dao;
        this.response = response;
    }

    @Override
    public final Object invoke(Object connection) {
        // INSERT OR ABORT in the adapter makes a constraint conflict fail this single insert.
        this.dao.quickResponseInsertAdapter.insert((SqlConnection) connection, this.response);
        return null;
    }
}
