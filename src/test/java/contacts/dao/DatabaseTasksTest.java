package contacts.dao;

import static org.junit.Assert.assertEquals;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import app.contacts.model.FlashContact;
import app.contacts.model.QuickResponse;
import app.reminder.ReminderDeleterByTime;
import app.reminder.ReminderInsertAdapter;
import app.reminder.ReminderLoader;
import app.tables.CallEndReminder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

/**
 * The SQL of the database jobs (quick responses, flash contacts, call-end reminders), run on a
 * real SQLite connection with the tables ContactDatabase_Impl and ReminderOpenHelper create. The
 * DAOs that join these tasks wait for their listeners (README's left-out list), and so does the
 * manifest's ContactsApp: until it is built, a plain Application hosts the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTasksTest {
    private SQLiteConnection db;

    @Before
    public void open() {
        db = new AndroidSQLiteDriver().open(":memory:");
        SQLite.execSQL(db, "CREATE TABLE `flash_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `contactId` INTEGER NOT NULL, `nameOrNumber` TEXT, `photoUri` TEXT)");
        SQLite.execSQL(db, "CREATE TABLE `quick_response` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT, `is_default` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE `callend_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `work_id` BLOB NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private void insert(androidx.room.EntityInsertAdapter adapter, Object entity) {
        adapter.insert(db, entity);
    }

    @Test
    public void deletingQuickResponsesKeepsTheDefaultOnes() {
        insert(new QuickResponseInsertAdapter(), new QuickResponse(null, "I'll call you back", true));
        insert(new QuickResponseInsertAdapter(), new QuickResponse(null, "In a meeting", false));
        List<QuickResponse> rows = (List<QuickResponse>) new QueryAllQuickResponsesTask().invoke(db);
        assertEquals(2, rows.size());

        for (QuickResponse row : rows) {
            new DeleteQuickResponseTask(row.id).invoke(db);
        }

        List<QuickResponse> left = (List<QuickResponse>) new QueryQuickResponsesTask().invoke(db);
        assertEquals(1, left.size());
        assertEquals("I'll call you back", left.get(0).message);
        assertEquals(true, left.get(0).isDefault);
    }

    @Test
    public void flashContactsAreFoundByContactIdOrNumberAndDeletedById() {
        insert(new FlashContactInsertAdapter(), new FlashContact(null, 0, "555", ""));
        insert(new FlashContactInsertAdapter(), new FlashContact(null, 7, "Ann", "content://photo/7"));

        List<FlashContact> byNumber = (List<FlashContact>) new SearchFlashContactsTask(0, "%55%").invoke(db);
        assertEquals(1, byNumber.size());
        assertEquals("555", byNumber.get(0).nameOrNumber);
        List<FlashContact> byContact = (List<FlashContact>) new SearchFlashContactsTask(7, null).invoke(db);
        assertEquals("Ann", byContact.get(0).nameOrNumber);

        new DeleteFlashContactTask(byNumber.get(0).id).invoke(db);
        List<FlashContact> left = (List<FlashContact>) new QueryFlashContactsTask().invoke(db);
        assertEquals(1, left.size());
        assertEquals(7, left.get(0).contactId);
    }

    @Test
    public void remindersComeOldestFirstAndOnlyStrictlyEarlierOnesAreDeleted() {
        UUID later = UUID.randomUUID();
        insert(new ReminderInsertAdapter(), new CallEndReminder(null, "later", 1, 3000L, later));
        insert(new ReminderInsertAdapter(), new CallEndReminder(null, "past", 2, 1000L, UUID.randomUUID()));
        insert(new ReminderInsertAdapter(), new CallEndReminder(null, "now", 3, 2000L, UUID.randomUUID()));

        List<CallEndReminder> rows = (List<CallEndReminder>) new ReminderLoader().invoke(db);
        assertEquals("past", rows.get(0).title);
        assertEquals(later, rows.get(2).workId);

        new ReminderDeleterByTime(2000L).invoke(db);
        List<CallEndReminder> left = (List<CallEndReminder>) new ReminderLoader().invoke(db);
        assertEquals(2, left.size());
        assertEquals("now", left.get(0).title);
    }
}
