package contacts.dao;

import model.FlashContact;

import functions.Function1;

import sql.SqlConnection;

public final class InsertFlashContactTask implements Function1 {
    public final ContactDaoImpl dao;
    public final FlashContact contact;

    public InsertFlashContactTask(ContactDaoImpl dao, FlashContact contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object connection) {
        // The adapter uses INSERT OR ABORT, so a constraint conflict fails this insert.
        this.dao.flashContactInsertAdapter.insert((SqlConnection) connection, this.contact);
        return null;
    }
}
