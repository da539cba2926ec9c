/*
 * Tests the in-call screen that CallService opens and the commands its buttons send for the call.
 * Each test resets Telecom's recorded state, sets an in-memory ContactDatabase as the INSTANCE,
 * creates the service and turns on fullscreen_calls. screenFor hands a call to onCallAdded and
 * starts the CallActivity it asked for. Assertions read Telecom.sent, the command list recorded as
 * "name[args]", and the service's CallAudioState. telecomReportsAudio plays telecom's part by
 * applying the requested audio route and reporting it back.
 */
package incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.CallActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInCallService;

import app.ads2.AdsUtilsKt;
import app.contacts.model.QuickResponse;
import app.ui.binding.CallScreenBinding;
import start.AppRunner;

/** The in-call screen CallService opens, and what its buttons send to telecom for the call. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CallScreenTest {
    private CallService service;
    private ContactDatabase db;

    @Before
    public void start() throws ReflectiveOperationException {
        Telecom.reset();
        // The database is set as the INSTANCE before the service is created, so quick responses
        // inserted by a test are in the same tables.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ContactDatabase.class).allowMainThreadQueries().build();
        ContactDatabase.Companion.setINSTANCE(db);
        service = Robolectric.buildService(CallService.class).create().get();
        // With fullscreen_calls on, onCallAdded starts CallActivity, which screenFor asserts.
        AdsUtilsKt.getPrefs(service).edit().putBoolean("fullscreen_calls", true).commit();
    }

    @After
    public void close() {
        ContactDatabase.Companion.setINSTANCE(null);
        db.close();
    }

    /** CallService is handed the call and opens the call screen for it. */
    private CallActivity screenFor(Call call) {
        service.onCallAdded(call);
        // Takes the started intent from the shadow's queue, so each screenFor call sees its own
        // call's screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());
        CallActivity screen = (CallActivity) AppRunner.start(opened);
        AppRunner.draw(screen.getWindow());
        return screen;
    }


    @Test
    public void theButtonsAnswerMuteHoldSendTonesAndEndTheCall() throws Exception {
        Call call = Telecom.call("tc1", "5550101", Call.STATE_RINGING);
        CallActivity screen = screenFor(call);

        AppRunner.tap(screen.getBinding().callIcon);
        // The assertion message prints every recorded command when the expected one is missing.
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("answerCall[tc1, 0]"));
        // The call's state is updated and the state-change callback fired, so the screen redraws
        // with the in-call controls shown for an active call.
        Telecom.setState(call, "5550101", Call.STATE_ACTIVE);
        shadowOf(call).triggerStateChanged(Call.STATE_ACTIVE);
        AppRunner.draw(screen.getWindow());

        AppRunner.tap(screen.getBinding().muteIcon);
        // Mute is checked on the service's audio state, where the screen's request lands.
        assertTrue(service.getCallAudioState().isMuted());
        AppRunner.tap(screen.getBinding().holdIcon);
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("holdCall[tc1]"));
        AppRunner.tap(screen.getBinding().keypadIcon);
        AppRunner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.key5));
        // Key 5 on the keypad dialog sends the tone for the character 5 to the same call.
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("playDtmfTone[tc1, 5]"));

        AppRunner.tap(screen.getBinding().endCallIcon);
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("disconnectCall[tc1]"));
    }

    @Test
    public void aRingingCallIsDeclinedOrRepliedToWithAQuickResponse() throws Exception {
        // A null id lets Room assign one; the response is stored before the screen opens, so it is
        // in the reply list.
        db.contactDao().insertQuickResponse(new QuickResponse(null, "Call you later", false));
        Call call = Telecom.call("tc1", "5550101", Call.STATE_RINGING);
        CallActivity screen = screenFor(call);

        AppRunner.tap(screen.getBinding().messageIcon);
        // The reply dialog appears after the responses load, so up to 50 settle rounds run until
        // it exists.
        for (int i = 0; i < 50 && screen.remindDialog == null; i++) {
            AppRunner.settle();
        }
        AlertDialog replies = (AlertDialog) screen.remindDialog;
        ListView list = replies.getListView();
        // Item 0 is the only stored response, so it is sent as the reject message.
        shadowOf(list).performItemClick(0);
        AppRunner.settle();
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("rejectCall[tc1, true, Call you later]"));

        // Decline on a ringing call rejects it without a message.
        AppRunner.tap(screen.getBinding().closeIcon);
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("rejectCall[tc1, false, null]"));
    }

    /** Telecom applies the mute and route the screen asked for (wired-or-earpiece resolves to the earpiece) and reports them. */
    private void telecomReportsAudio() {
        // The shadow accepts the wired-or-earpiece route as asked; with no wired headset supported
        // here, it is turned into the earpiece before the state is reported.
        if (service.getCallAudioState().getRoute() == CallAudioState.ROUTE_WIRED_OR_EARPIECE) {
            service.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
        }
        // The screen's icons follow this report, not the tap alone.
        service.onCallAudioStateChanged(service.getCallAudioState());
    }

    /** The screen hears telecom's audio and add-call changes: mute and speaker go on and off and show it. */
    @Test
    public void muteSpeakerAndAddCallFollowWhatTelecomReports() throws Exception {
        ((ShadowInCallService) Shadow.extract(service)).setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);
        service.setAudioRoute(CallAudioState.ROUTE_EARPIECE);
        CallScreenBinding b = screenFor(Telecom.call("tc1", "5550101", Call.STATE_ACTIVE)).getBinding();

        AppRunner.tap(b.muteIcon);
        telecomReportsAudio();
        assertTrue(b.muteIcon.isSelected());
        AppRunner.tap(b.muteIcon);
        telecomReportsAudio();
        assertFalse(b.muteIcon.isSelected());
        assertFalse(service.getCallAudioState().isMuted());

        AppRunner.tap(b.speakerIcon);
        telecomReportsAudio();
        assertTrue(b.speakerIcon.isSelected());
        AppRunner.tap(b.speakerIcon);
        telecomReportsAudio();
        assertFalse(b.speakerIcon.isSelected());
        // After speaker off and the wired-or-earpiece resolution, the route ends on the earpiece.
        assertEquals(CallAudioState.ROUTE_EARPIECE, service.getCallAudioState().getRoute());

        // The add-call icon is enabled and disabled as telecom reports it.
        service.onCanAddCallChanged(false);
        assertFalse(b.addCallIcon.isEnabled());
        service.onCanAddCallChanged(true);
        assertTrue(b.addCallIcon.isEnabled());
    }
}
