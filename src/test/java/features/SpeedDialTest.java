/*
 * Tests the speed-dial screen opened from Settings, whose slots are stored in shared prefs as
 * "speed_dial_" + n. Each test installs Device's phone with two contacts, Ann 5550101 and Bob
 * 5550202. pick confirms the slot dialog, opens SelectContactActivity from the recorded intent,
 * taps the named contact and hands the picker's result back through Device.answer. The tests cover
 * setting and changing a slot, the mapping from each slot button to its key, and a cancelled pick
 * that keeps the stored number.
 */
package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.activities.SpeedDialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads2.AdsUtilsKt;
import start.AppRunner;

/** The speed-dial screen from Settings, its slots, and SelectContactActivity's pick. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SpeedDialTest {

    @Before
    public void phone() throws ReflectiveOperationException {
        Device.install();
        Device.contact(1, "Ann", "5550101");
        Device.contact(2, "Bob", "5550202");
    }

    private static String slot(Activity activity, int n) {
        // An unset slot reads as the empty string; for example, slot(activity, 2) reads
        // speed_dial_2.
        return AdsUtilsKt.getPrefs(activity).getString("speed_dial_" + n, "");
    }

    /** Confirms the slot dialog, picks the named contact in SelectContactActivity and hands the result back. */
    private static void pick(SpeedDialActivity speedDial, String name) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button goes on to the contact picker; settling lets the activity start be
        // recorded before Device.started reads it.
        AppRunner.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.settle();
        Intent asked = Device.started();
        assertEquals(SelectContactActivity.class.getName(), asked.getComponent().getClassName());
        SelectContactActivity select = (SelectContactActivity) AppRunner.start(asked);

        Device.until(() -> select.getAdapter() != null && select.getAdapter().getItemCount() == 2);
        // Linear search by display name; a name missing from the picker runs past the end and
        // throws.
        int row = 0;
        while (!name.equals(select.getContacts().get(row).name)) {
            row++;
        }
        // The list needs a size before it binds view holders; without it the holder lookup returns
        // null.
        select.getBinding().recyclerView.measure(0, 0);
        select.getBinding().recyclerView.layout(0, 0, 1080, 2000);
        View title = select.getBinding().recyclerView.findViewHolderForAdapterPosition(row).itemView
                .findViewById(com.selmevo.contacts.dialer.R.id.title);
        AppRunner.tap(title);
        // Picking a contact finishes the picker with a result, which is then delivered to the
        // speed-dial screen's last launcher.
        assertTrue(select.isFinishing());
        Device.answer(speedDial, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void aSlotIsSetThenChangedThroughTheContactPicker() throws Exception {
        SpeedDialActivity speedDial = Device.fromSettings(s -> s.binding.contactToolbarRow);
        AppRunner.draw(speedDial.getWindow());

        // img3 is the second slot button, which maps to speed_dial_2.
        AppRunner.tap(speedDial.binding().img3);
        pick(speedDial, "Ann");
        assertEquals("5550101", slot(speedDial, 2));
        // The toast names the picked contact after a successful save.
        assertEquals("Saved Ann", ShadowToast.getTextOfLatestToast());

        // Picking again for the same slot overwrites its number.
        AppRunner.tap(speedDial.binding().img3);
        pick(speedDial, "Bob");
        assertEquals("5550202", slot(speedDial, 2));
    }

    @Test
    public void eachSlotButtonOpensItsOwnSlotAndACancelledPickKeepsTheNumber() throws Exception {
        SpeedDialActivity speedDial = Device.fromSettings(s -> s.binding.contactToolbarRow);
        View[] slots = {speedDial.binding().img2, speedDial.binding().img3, speedDial.binding().img4,
                speedDial.binding().img5, speedDial.binding().img6, speedDial.binding().img7,
                speedDial.binding().img8, speedDial.binding().img9, speedDial.binding().img10};
        // Button i maps to key speed_dial_(i + 1): img2 is speed_dial_1 and img10 is speed_dial_9.
        for (int i = 0; i < slots.length; i++) {
            AppRunner.tap(slots[i]);
            assertEquals("speed_dial_" + (i + 1), speedDial.prefKey);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissing each dialog keeps the next tap's dialog the latest one.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // Slot 3 is seeded directly and then opened through img4, its button.
        AdsUtilsKt.getPrefs(speedDial).edit().putString("speed_dial_3", "5550101").commit();
        AppRunner.tap(speedDial.binding().img4);
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRunner.settle();
        assertEquals(SelectContactActivity.class.getName(), Device.started().getComponent().getClassName());
        // A cancelled result leaves the stored number as it was and shows no toast.
        Device.answer(speedDial, Activity.RESULT_CANCELED, new Intent());
        assertEquals("5550101", slot(speedDial, 3));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
