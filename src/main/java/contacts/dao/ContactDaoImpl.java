/*
 * Data access for the flash_contacts and quick_response tables: each method wraps its SQL in a
 * Function1 task object and runs it against the shared database. One-shot calls go through
 * DBUtil.performBlocking, as read-only without a transaction for queries and as writes inside a
 * transaction for inserts and deletes. The observe methods return a Flow from FlowUtil.createFlow,
 * keyed on one table name, so Room re-runs the query when that table changes. The two insert
 * adapters are built once here and reached by the insert tasks through their dao reference.
 */
package contacts.dao;

import androidx.room.util.DBUtil;

import app.listeners.ActionFunction;
import androidx.room.coroutines.FlowUtil;

import com.selmevo.contacts.dialer.database.ContactDatabase_Impl;

import app.contacts.model.FlashContact;
import app.contacts.model.QuickResponse;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public final class ContactDaoImpl implements ContactDao {
    public final ContactDatabase_Impl database;
    /**
     * Shared by InsertQuickResponseTask and InsertQuickResponsesTask through this field.
     */
    public final QuickResponseInsertAdapter quickResponseInsertAdapter;
    public final FlashContactInsertAdapter flashContactInsertAdapter;

    public ContactDaoImpl(ContactDatabase_Impl database) {
        this.database = database;
        this.quickResponseInsertAdapter = new QuickResponseInsertAdapter();
        this.flashContactInsertAdapter = new FlashContactInsertAdapter();
    }

    @Override
    public final List<FlashContact> findFlashContacts(String query) {
        ActionFunction action = new ActionFunction(1, query);
        // The raw List cast is unchecked; the element type rests on the task passed in.
        return (List) DBUtil.performBlocking(this.database, true, false, action);
    }

    @Override
    public final void insertFlashContact(FlashContact contact) {
        InsertFlashContactTask task = new InsertFlashContactTask(this, contact);
        // The transaction means a failing INSERT OR ABORT is rolled back and its exception reaches
        // the caller.
        DBUtil.performBlocking(this.database, false, true, task);
    }

    @Override
    public final void insertQuickResponses(ArrayList responses) {
        InsertQuickResponsesTask task = new InsertQuickResponsesTask(this, responses);
        // All rows share one transaction, so if any row aborts, for example on a duplicate key,
        // the rows already inserted by this call are undone too.
        DBUtil.performBlocking(this.database, false, true, task);
    }

    @Override
    public final void insertQuickResponse(QuickResponse response) {
        InsertQuickResponseTask task = new InsertQuickResponseTask(this, response);
        DBUtil.performBlocking(this.database, false, true, task);
    }

    @Override
    public final void deleteQuickResponse(int id) {
        DeleteQuickResponseTask task = new DeleteQuickResponseTask(id);
        // Deleting an id that has no row, or whose row is a default response, changes nothing and
        // does not throw.
        DBUtil.performBlocking(this.database, false, true, task);
    }

    @Override
    public final void deleteFlashContact(int id) {
        DeleteFlashContactTask task = new DeleteFlashContactTask(id);
        DBUtil.performBlocking(this.database, false, true, task);
    }

    @Override
    public final List<QuickResponse> getAllQuickResponses() {
        QueryAllQuickResponsesTask task = new QueryAllQuickResponsesTask();
        return (List) DBUtil.performBlocking(this.database, true, false, task);
    }

    @Override
    public final List<FlashContact> searchFlashContacts(int contactId, String query) {
        SearchFlashContactsTask task = new SearchFlashContactsTask(contactId, query);
        return (List) DBUtil.performBlocking(this.database, true, false, task);
    }

    @Override
    public final Flow observeQuickResponses() {
        String[] tables = new String[]{"quick_response"};
        QueryQuickResponsesTask task = new QueryQuickResponsesTask();
        // The table array is what Room watches, so changes to quick_response re-emit a fresh list.
        return FlowUtil.createFlow(this.database, false, tables, task);
    }

    @Override
    public final Flow observeFlashContacts() {
        // Only flash_contacts changes trigger this flow; quick_response writes do not.
        String[] tables = new String[]{"flash_contacts"};
        QueryFlashContactsTask task = new QueryFlashContactsTask();
        return FlowUtil.createFlow(this.database, false, tables, task);
    }
}
