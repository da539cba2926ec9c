/*
 * Tests the quick-response screen opened from Settings, with rows stored through ContactDatabase's
 * DAO in an in-memory database. open reaches the screen through the second settings row and waits
 * for the four default responses to load. add opens the add sheet, types the text and presses
 * save. The tests check that a new response is listed and then deleted, that blank text is refused
 * with a toast, and that a default response stays when its icon is tapped.
 */
package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.QuickResponseActivity;
import com.selmevo.contacts.dialer.database.ContactDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.contacts.model.QuickResponse;
import contacts.dao.ContactDao;
import start.AppRunner;

/** The quick-response list from Settings, stored in ContactDatabase's quick_response table. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class QuickResponseTest {
    private ContactDatabase db;
    private ContactDao dao;

    @Before
    public void phone() throws ReflectiveOperationException {
        Device.install();
        db = Device.memoryDatabase();
        dao = db.contactDao();
    }

    @After
    public void close() {
        Device.closeDatabase(db);
    }

    private static QuickResponseActivity open() {
        QuickResponseActivity screen = Device.fromSettings(s -> s.binding.secondSettingsRow);
        // MainActivity seeds the four default responses on its first run.
        Device.until(() -> screen.responseAdapter.getItemCount() == 4);
        // Drawing lays out the list so the icon helper can find bound view holders.
        AppRunner.draw(screen.getWindow());
        return screen;
    }

    /** Opens the add sheet, types the text and presses save. */
    private static Dialog add(QuickResponseActivity screen, String text) {
        AppRunner.tap(screen.getBinding().fab);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's window is drawn so its input and button are laid out before they are used.
        AppRunner.draw(sheet.getWindow());
        ((EditText) sheet.findViewById(R.id.responseInput)).setText(text);
        AppRunner.tap(sheet.findViewById(R.id.saveButton));
        Device.until(() -> true);
        return sheet;
    }

    private static View icon(QuickResponseActivity screen, int position) {
        RecyclerView list = screen.getBinding().responseList;
        // The position must already be bound after a draw, or findViewHolderForAdapterPosition
        // returns null and the lookup throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iconButton);
    }

    @Test
    public void aResponseIsAddedListedAndDeleted() {
        QuickResponseActivity screen = open();

        Dialog sheet = add(screen, "Call later");
        // Five rows means the four defaults plus the new one.
        Device.until(() -> screen.responseAdapter.getItemCount() == 5);
        assertTrue(!sheet.isShowing());
        List<QuickResponse> rows = dao.getAllQuickResponses();
        // The new response is read back at index 4, after the four defaults.
        assertEquals("Call later", rows.get(4).message);

        AppRunner.tap(icon(screen, 4));
        Device.until(() -> screen.responseAdapter.getItemCount() == 4);
        assertEquals(4, dao.getAllQuickResponses().size());
    }

    @Test
    public void aBlankResponseIsRefusedAndADefaultOneCannotBeDeleted() {
        QuickResponseActivity screen = open();

        // Text of spaces only counts as blank: a toast is shown, the sheet stays open and nothing
        // is stored.
        Dialog sheet = add(screen, "   ");
        assertEquals(screen.getString(R.string.pleaseEnterProperText), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        assertEquals(4, dao.getAllQuickResponses().size());

        // Row 0 is one of the defaults; tapping its icon leaves both the table and the list at
        // four rows.
        AppRunner.tap(icon(screen, 0));
        Device.until(() -> true);
        assertEquals(4, dao.getAllQuickResponses().size());
        assertEquals(4, screen.responseAdapter.getItemCount());
    }
}
