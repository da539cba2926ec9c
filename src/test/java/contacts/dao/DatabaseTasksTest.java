/*
 * Builds in-memory Room databases for contacts and call-end data and installs them as the
 * singletons the app code uses. The DAOs are then fetched through the app's own accessors, so each
 * test covers that lookup path as well as the queries. DAO methods returning a Flow are read with
 * first(), which blocks until the first emitted list. Each test first drops the EventBus default
 * instance, and the after-step clears both singletons before closing the databases.
 */
package contacts.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.contacts.model.FlashContact;
import app.contacts.model.QuickResponse;
import app.reminder.ReminderDao;
import app.tables.CallEndReminder;

import com.selmevo.contacts.dialer.callend.database.CallEndDatabase;
import com.selmevo.contacts.dialer.database.ContactDatabase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The database jobs (71 quick responses, 72 flash contacts, 73 call-end reminders) through the
 * real ContactDatabase and CallEndDatabase DAOs, reached the way the app reaches them
 * (getContactDatabase, CallEndUtils.getDatabase), each on an in-memory database.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DatabaseTasksTest {
    /**
     * Kept only so the after-step can close them; the tests work through the two DAO fields.
     */
    private ContactDatabase contacts;
    private CallEndDatabase callEnd;
    private ContactDao dao;
    private ReminderDao reminders;

    /** ContactsApp installs the default bus once per process; each test here starts a new app. */
    static void newProcess() throws ReflectiveOperationException {
        // Nulling the static defaultInstance makes the next EventBus.getDefault() build a new bus,
        // so a new app can install its own.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void open() throws Exception {
        newProcess();
        Context ctx = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the test call DAO methods directly on the test thread, which
        // Room rejects otherwise.
        contacts = Room.inMemoryDatabaseBuilder(ctx, ContactDatabase.class).allowMainThreadQueries().build();
        callEnd = Room.inMemoryDatabaseBuilder(ctx, CallEndDatabase.class).allowMainThreadQueries().build();
        // Both singletons are set before the accessors below run, so the DAOs they return belong
        // to these in-memory databases.
        ContactDatabase.Companion.setINSTANCE(contacts);
        CallEndDatabase.instance = callEnd;
        dao = app.contacts.DialerUtils.getContactDatabase(ctx);
        reminders = app.callend.util.CallEndUtils.INSTANCE.getDatabase(ctx);
    }

    @After
    public void close() {
        // The singletons are cleared before closing, so no later test can reach a closed database
        // through them.
        ContactDatabase.Companion.setINSTANCE(null);
        CallEndDatabase.instance = null;
        contacts.close();
        callEnd.close();
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> first(Flow flow) throws InterruptedException {
        // runBlocking runs FlowKt.first on the current thread and returns the first list emitted;
        // the lambda only forwards the continuation, and the cast to List<T> is unchecked.
        return (List<T>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FlowKt.first(flow, (kotlin.coroutines.Continuation<Object>) cont));
    }

    @Test
    public void quickResponsesAreStoredListedAndOnlyCustomOnesDeleted() throws Exception {
        ArrayList<QuickResponse> seeded = new ArrayList<>();
        // A null id lets Room assign one; the third argument becomes isDefault, which decides
        // whether a delete may remove the row.
        seeded.add(new QuickResponse(null, "I'll call you back", true));
        dao.insertQuickResponses(seeded);
        dao.insertQuickResponse(new QuickResponse(null, "In a meeting", false));
        List<QuickResponse> rows = first(dao.observeQuickResponses());
        assertEquals(2, rows.size());

        for (QuickResponse row : rows) {
            // Every row is passed to delete, but the assertions below expect only the non-default
            // message to go, leaving the seeded default.
            dao.deleteQuickResponse(row.id);
        }

        List<QuickResponse> left = dao.getAllQuickResponses();
        assertEquals(1, left.size());
        assertEquals("I'll call you back", left.get(0).message);
        assertTrue(left.get(0).isDefault);
    }

    @Test
    public void flashContactsAreFoundByNumberOrContactAndDeletedById() throws Exception {
        // Arguments are id, contactId, nameOrNumber and photo; contactId 0 marks the entry saved
        // by number, 7 the one tied to a contact.
        dao.insertFlashContact(new FlashContact(null, 0, "555", ""));
        dao.insertFlashContact(new FlashContact(null, 7, "Ann", "content://photo/7"));

        // "%55%" is a LIKE pattern: with contactId 0 it matches "555". The next search passes
        // contactId 7 with a null pattern and still finds its row by contact id.
        List<FlashContact> byNumber = dao.searchFlashContacts(0, "%55%");
        assertEquals(1, byNumber.size());
        assertEquals("555", byNumber.get(0).nameOrNumber);
        assertEquals("Ann", dao.searchFlashContacts(7, null).get(0).nameOrNumber);
        assertEquals(1, dao.findFlashContacts("555").size());

        dao.deleteFlashContact(byNumber.get(0).id);
        List<FlashContact> left = first(dao.observeFlashContacts());
        assertEquals(1, left.size());
        assertEquals(7, left.get(0).contactId);
    }

    @Test
    public void remindersComeOldestFirstAndAreDeletedStrictlyBeforeOrByWorkId() throws Exception {
        UUID later = UUID.randomUUID();
        // Times are inserted out of order (3000, 1000, 2000), so reading "past" first proves the
        // list is sorted by time ascending.
        reminders.insert(new CallEndReminder(null, "later", 1, 3000L, later));
        reminders.insert(new CallEndReminder(null, "past", 2, 1000L, UUID.randomUUID()));
        reminders.insert(new CallEndReminder(null, "now", 3, 2000L, UUID.randomUUID()));

        List<CallEndReminder> rows = first(reminders.observeReminders());
        assertEquals("past", rows.get(0).title);
        assertEquals(later, rows.get(2).workId);

        // deleteBefore(2000) removes only the 1000 row because the bound is strict; deleteByWorkId
        // then removes the 3000 row, leaving "now" at 2000.
        reminders.deleteBefore(2000L);
        reminders.deleteByWorkId(later);
        List<CallEndReminder> left = first(reminders.getAll());
        assertEquals(1, left.size());
        assertEquals("now", left.get(0).title);

        // Deleting the last row by id leaves observeReminders emitting an empty list.
        reminders.deleteById(left.get(0).id);
        assertTrue(first(reminders.observeReminders()).isEmpty());
    }
}
