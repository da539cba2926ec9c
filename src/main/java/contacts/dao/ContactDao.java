package contacts.dao;

import app.contacts.model.FlashContact;
import app.contacts.model.QuickResponse;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public interface ContactDao {
    void deleteFlashContact(int id);

    /**
     * Rows with is_default set are not deleted, so such an id is a silent no-op.
     */
    void deleteQuickResponse(int id);

    List<FlashContact> findFlashContacts(String query);

    List<QuickResponse> getAllQuickResponses();

    void insertFlashContact(FlashContact flashContact);

    void insertQuickResponse(QuickResponse quickResponse);

    void insertQuickResponses(ArrayList list);

    Flow observeQuickResponses();

    Flow observeFlashContacts();

    /**
     * Matches either field. query goes to LIKE as given, so callers add any wildcards.
     */
    List<FlashContact> searchFlashContacts(int contactId, String query);

    /** observeQuickResponses under the name QuickResponseInit collects. */
    @SuppressWarnings("unchecked")
    default Flow<List<QuickResponse>> getAllResponses() {
        return (Flow<List<QuickResponse>>) observeQuickResponses();
    }

    /** observeFlashContacts under the name FlashOnCallInitTask collects. */
    @SuppressWarnings("unchecked")
    default Flow<List<FlashContact>> getFlashContactsFlow() {
        return (Flow<List<FlashContact>>) observeFlashContacts();
    }

    /** insertQuickResponse under the name ResponseSaver uses. */
    default void insert(QuickResponse quickResponse) {
        insertQuickResponse(quickResponse);
    }

    /** insertFlashContact under the name AddNumberToDatabaseTask uses. */
    default void insert(FlashContact flashContact) {
        insertFlashContact(flashContact);
    }

    /** findFlashContacts under the name FlashContactCheck calls: the rows for one number. */
    default List<FlashContact> getFlashByNumber(String number) {
        return findFlashContacts(number);
    }

    /** searchFlashContacts under the name FlashContactByContactCheck calls. */
    default List<FlashContact> getFlashByContact(int contactId, String query) {
        return searchFlashContacts(contactId, query);
    }

    /** getAllQuickResponses under the name InitQuickResponsesJob reads. */
    default List<QuickResponse> getQuickResponses() {
        return getAllQuickResponses();
    }
}
