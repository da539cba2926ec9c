/*
 * Drives the flash-on-call settings screen, opened from Settings, on Device's simulated phone with
 * an in-memory ContactDatabase. Each test starts from a fresh install and adds a camera-flash
 * feature and a remote-config default so Settings offers the flash row. It then opens
 * FlashOnCallActivity through Device.fromSettings. The tests check three things. Switch and slider
 * changes land in shared prefs and return on a restart. A typed number and a picked contact enter
 * and leave the flash list kept by the DAO. CallService lights the torch for a listed caller and
 * not for an unlisted one.
 */
package features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.telecom.Call;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.FlashOnCallActivity;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;
import com.selmevo.contacts.dialer.database.ContactDatabase;
import com.selmevo.contacts.dialer.services.CallService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import app.ads2.AdsUtilsKt;
import app.contacts.model.FlashContact;
import contacts.dao.ContactDao;
import flash.FlashController;
import incall.Telecom;
import start.AppRunner;

/** Flash on call from Settings: its switches and sliders keep their settings; the per-contact list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FlashOnCallTest {
    private ContactDatabase db;
    private ContactDao dao;

    @Before
    public void phone() throws ReflectiveOperationException {
        Device.install();
        // Settings offers the flash row on a phone with a camera flash, when flash on call is switched on remotely.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        // Only a default is set, with no fetch, so the flag is read as true without a network
        // call.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>singletonMap("flashOnCall", true));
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
        // Before flash is switched on, neither the add button nor the unknown-caller switch is
        // shown.
        assertFalse(flash.getBinding().fab.isShown());
        assertFalse(flash.getBinding().unknownSwitch.isShown());

        // Flash is enabled first; the unknown-caller switch starts on, so one tap leaves
        // flash_unknown stored as false, as asserted below.
        AppRunner.tap(flash.getBinding().flashEnabledSwitch);
        AppRunner.tap(flash.getBinding().unknownSwitch);
        AppRunner.tap(flash.getBinding().flashTestButton);
        assertTrue(FlashController.isFlashing);
        AppRunner.tap(flash.getBinding().flashTestButton);
        // Slider values are stored as milliseconds times 100: 3.0 becomes flash_on_time 300 and
        // 7.0 becomes flash_off_time 700.
        flash.getBinding().onTimeSlider.setValue(3.0f);
        flash.getBinding().offTimeSlider.setValue(7.0f);
        assertEquals(View.VISIBLE, flash.getBinding().fab.getVisibility());
        SharedPreferences prefs = AdsUtilsKt.getPrefs(flash);
        assertTrue(prefs.getBoolean("flash_enabled", false));
        assertFalse(prefs.getBoolean("flash_unknown", true));
        assertEquals(300L, prefs.getLong("flash_on_time", 0));
        assertEquals(700L, prefs.getLong("flash_off_time", 0));

        // Starting a new activity from the same intent shows the state rebuilt from prefs,
        // including the all-callers switch, which is on without ever being tapped.
        FlashOnCallActivity again = (FlashOnCallActivity) AppRunner.start(flash.getIntent());
        assertTrue(again.getBinding().flashEnabledSwitch.isChecked());
        assertFalse(again.getBinding().unknownSwitch.isChecked());
        assertTrue(again.getBinding().allSwitch.isChecked());
        assertEquals(3.0f, again.getBinding().onTimeSlider.getValue(), 0.01f);
        AppRunner.draw(again.getWindow());
    }

    @Test
    public void aNumberIsAddedToAndRemovedFromTheFlashList() {
        FlashOnCallActivity flash = Device.fromSettings(s -> s.binding.viewRow);
        AppRunner.tap(flash.getBinding().flashEnabledSwitch);

        // The add button opens a choice dialog; its blockButton leads here to the typed-number
        // dialog, while its cancelButton leads to the contact picker in the last test.
        AppRunner.tap(flash.getBinding().fab);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blockButton));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.inputField)).setText("5550101");
        AppRunner.tap(input.findViewById(R.id.confirmButton));
        // The list fills asynchronously, so the test waits for the adapter rather than reading it
        // straight after the tap.
        Device.until(() -> flash.getFlashContactsAdapter().getItemCount() == 1);
        // A typed number with no contact is stored with the number itself as nameOrNumber, which
        // findFlashContacts matches on.
        assertEquals("5550101", dao.findFlashContacts("5550101").get(0).nameOrNumber);

        RecyclerView list = flash.getBinding().recyclerView;
        // The row's iconButton removes the entry from both the DAO and the list.
        AppRunner.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconButton));
        Device.until(() -> flash.getFlashContactsAdapter().getItemCount() == 0);
        assertTrue(dao.findFlashContacts("5550101").isEmpty());
    }

    /**
     * A contact picked for the flash list is stored as that contact; with "flash all" and
     * favourites off, a ringing call flashes only when the list holds its caller.
     */
    @Test
    public void aContactPickedForTheFlashListIsTheOnlyCallerThatFlashes() throws Exception {
        // Clears the recorded telecom calls and commands before this test builds its own calls.
        Telecom.reset();
        Device.contact(1, "Ann", "5550101");
        Device.contact(2, "Bob", "5550202");
        FlashOnCallActivity flash = Device.fromSettings(s -> s.binding.viewRow);
        AppRunner.tap(flash.getBinding().flashEnabledSwitch);
        // With all callers and favourites off, the flash list is the only thing that can make a
        // ringing call flash.
        AppRunner.tap(flash.getBinding().allSwitch);
        AppRunner.tap(flash.getBinding().favoritesSwitch);

        AppRunner.tap(flash.getBinding().fab);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton));
        SelectContactActivity select = (SelectContactActivity) AppRunner.start(Device.started());
        Device.until(() -> select.getAdapter() != null && select.getAdapter().getItemCount() == 2);
        // The picker's order is not relied on; Ann's row index is looked up by name.
        int row = select.getContacts().get(0).name.equals("Ann") ? 0 : 1;
        RecyclerView contacts = select.getBinding().recyclerView;
        // Measuring and laying out at 1080 by 2000 makes the RecyclerView bind its view holders;
        // without it findViewHolderForAdapterPosition returns null.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1080, 2000);
        AppRunner.tap(contacts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title));
        // The picker's result goes to the flash screen's most recent launcher, as when the picker
        // returns.
        Device.answer(flash, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Device.until(() -> flash.getFlashContactsAdapter().getItemCount() == 1);
        List<FlashContact> ann = dao.findFlashContacts("Ann");
        assertEquals(1, ann.size());
        // The stored entry carries Ann's contact id 1, so the list holds the contact and not just
        // the number.
        assertEquals(1, ann.get(0).contactId);

        CameraManager cameras = flash.getSystemService(CameraManager.class);
        // Camera "0" with a flash gives the flash code a torch to switch; the callback only ever
        // ORs in true, so lit records whether the torch came on at any point.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        boolean[] lit = {false};
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean on) {
                lit[0] |= on;
            }
        }, null);
        CallService service = Robolectric.buildService(CallService.class).create().get();
        Call bob = Telecom.call("tc1", "5550202", Call.STATE_RINGING);
        service.onCallAdded(bob);
        // Five settle rounds give Bob's call time to flash if it were going to; Bob, 5550202, is
        // not on the list, so the torch must stay off.
        for (int i = 0; i < 5; i++) {
            AppRunner.settle();
        }
        assertFalse(lit[0]);
        // Bob's call is removed first so Ann's is the only ringing call when the torch is checked.
        service.onCallRemoved(bob);

        service.onCallAdded(Telecom.call("tc2", "5550101", Call.STATE_RINGING));
        // Ann's number 5550101 belongs to contact 1, which is on the list, so the torch must come
        // on within until's limit.
        Device.until(() -> lit[0]);
    }
}
