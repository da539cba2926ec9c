/*
 * Function1 task run by ContactDaoImpl.insertFlashContact inside performBlocking; invoke inserts
 * the stored contact through the DAO's shared FlashContactInsertAdapter on the given connection
 * and returns null.
 */
package contacts.dao;

import app.contacts.model.FlashContact;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class InsertFlashContactTask implements Function1 {
    public final ContactDaoImpl dao;
    public final FlashContact contact;

    public InsertFlashContactTask(ContactDaoImpl dao, FlashContact contact) {
        this.dao = dao;
        this.contact = contact;
    }

    @Override
    public final Object invoke(Object connection) {
        this.dao.flashContactInsertAdapter.insert((SQLiteConnection) connection, this.contact);
        return null;
    }
}
