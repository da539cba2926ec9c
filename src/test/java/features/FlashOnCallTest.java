package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.selmevo.contacts.dialer.database.ContactDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.ads2.AdsUtilsKt;
import contacts.dao.ContactDao;
import flash.FlashController;
import start.AppRunner;

/** Job 53: flash on call from Settings: its switches and sliders keep their settings; the per-contact list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FlashOnCallTest {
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

    @Test
    public void switchesAndSlidersKeepTheirSettings() {
        FlashOnCallActivity flash = Device.fromSettings(s -> s.binding.viewRow);
        assertFalse(flash.getBinding().fab.isShown());
        assertFalse(flash.getBinding().unknownSwitch.isShown());

        AppRunner.tap(flash.getBinding().flashEnabledSwitch);
        AppRunner.tap(flash.getBinding().unknownSwitch);
        AppRunner.tap(flash.getBinding().flashTestButton);
        assertTrue(FlashController.isFlashing);
        AppRunner.tap(flash.getBinding().flashTestButton);
        flash.getBinding().onTimeSlider.setValue(3.0f);
        flash.getBinding().offTimeSlider.setValue(7.0f);
        assertEquals(View.VISIBLE, flash.getBinding().fab.getVisibility());
        SharedPreferences prefs = AdsUtilsKt.getPrefs(flash);
        assertTrue(prefs.getBoolean("flash_enabled", false));
        assertFalse(prefs.getBoolean("flash_unknown", true));
        assertEquals(300L, prefs.getLong("flash_on_time", 0));
        assertEquals(700L, prefs.getLong("flash_off_time", 0));

        FlashOnCallActivity again = (FlashOnCallActivity) AppRunner.start(flash.getIntent());
        assertTrue(again.getBinding().flashEnabledSwitch.isChecked());
        assertFalse(again.getBinding().unknownSwitch.isChecked());
        assertTrue(again.getBinding().allSwitch.isChecked());
        assertEquals(3.0f, again.getBinding().onTimeSlider.getValue(), 0.01f);
        Device.draw(again.getWindow());
    }

    @Test
    public void aNumberIsAddedToAndRemovedFromTheFlashList() {
        FlashOnCallActivity flash = Device.fromSettings(s -> s.binding.viewRow);
        AppRunner.tap(flash.getBinding().flashEnabledSwitch);

        AppRunner.tap(flash.getBinding().fab);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blockButton));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputField)).setText("5550101");
        AppRunner.tap(input.findViewById(R.id.confirmButton));
        Device.until(() -> flash.getFlashContactsAdapter().getItemCount() == 1);
        assertEquals("5550101", dao.findFlashContacts("5550101").get(0).nameOrNumber);

        RecyclerView list = flash.getBinding().recyclerView;
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconButton));
        Device.until(() -> flash.getFlashContactsAdapter().getItemCount() == 0);
        assertTrue(dao.findFlashContacts("5550101").isEmpty());
    }
}
