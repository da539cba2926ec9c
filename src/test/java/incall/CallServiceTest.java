/*
 * Tests CallService against calls built by Telecom, whose commands are recorded in Telecom.sent.
 * Each test resets Telecom and creates a fresh service. notification polls for the call
 * notification under id 42, and startedActivity takes the next started intent from the shadow's
 * queue. The tests cover the screen being opened, the notification and its answer and decline
 * actions, and removing calls. They also check that a ringing call rings until answered, declined
 * or removed, and that the torch blinks only while flash on call is on.
 */
package incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telecom.Call;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.services.CallService;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import app.ads2.AdsUtilsKt;
import app.callnotify.CallHolder;
import app.ringtone.RingtonePlayer;
import start.AppRunner;

/**
 * CallService fed a Call as telecom hands it in (the Call's commands go to telecom
 * through its InCallAdapter, recorded here), the call notification and its actions through
 * CallActionReceiver, and the in-call screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CallServiceTest {
    /**
     * Kept with the service so the service can be driven through its lifecycle.
     */
    private ServiceController<CallService> controller;
    private CallService service;
    private NotificationManager notifications;

    @Before
    public void start() throws ReflectiveOperationException {
        Telecom.reset();
        controller = Robolectric.buildService(CallService.class).create();
        service = controller.get();
        notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /**
     * Up to 100 settle rounds until id 42 is posted; null is returned if it never is.
     */
    private Notification notification() {
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(42) == null; i++) {
            AppRunner.settle();
        }
        return shadowOf(notifications).getNotification(42);
    }

    /**
     * Each call takes an intent off the queue, so draining old ones lets later asserts see only
     * new starts.
     */
    private static Intent startedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void anIncomingCallPostsTheCallNotificationAndOpensTheCallScreen() throws Exception {
        AdsUtilsKt.getPrefs(service).edit().putBoolean("fullscreen_calls", true).commit();
        Call ringing = Telecom.call("tc1", "5550101", Call.STATE_RINGING);
        service.onCallAdded(ringing);

        assertEquals(CallActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertTrue(CallHolder.calls.contains(ringing));
        Notification shown = notification();
        assertNotNull(shown);
        assertEquals(Notification.CATEGORY_CALL, shown.category);
        assertNotNull(shown.fullScreenIntent);
        // The two actions are the answer and the decline found by the next test.
        assertEquals(2, shown.actions.length);
    }

    @Test
    public void theNotificationActionsAnswerAndDeclineThroughTheReceiver() throws Exception {
        Call ringing = Telecom.call("tc1", "5550101", Call.STATE_RINGING);
        service.onCallAdded(ringing);
        Notification shown = notification();
        PendingIntent answer = null;
        PendingIntent decline = null;
        for (Notification.Action action : shown.actions) {
            // Actions are told apart by the suffix of their saved intent's action.
            String name = shadowOf(action.actionIntent).getSavedIntent().getAction();
            if (name.endsWith("ACCEPT_CALL")) {
                answer = action.actionIntent;
            } else if (name.endsWith("DECLINE_CALL")) {
                decline = action.actionIntent;
            }
        }
        // Drains the screen opened by onCallAdded, so the next assertion sees the one opened by
        // answering.
        startedActivity();

        answer.send();
        // Settling delivers the broadcast to the receiver, which sends the command to telecom.
        AppRunner.settle();
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("answerCall[tc1, 0]"));
        assertEquals(CallActivity.class.getName(), startedActivity().getComponent().getClassName());

        decline.send();
        AppRunner.settle();
        assertTrue(Telecom.sent.toString(), Telecom.sent.contains("rejectCall[tc1, false, null]"));
    }

    @Test
    public void theLastCallRemovedClearsTheNotificationAndAnEarlierOneReopensTheScreen() throws Exception {
        Call first = Telecom.call("tc1", "5550101", Call.STATE_ACTIVE);
        Call second = Telecom.call("tc2", "5550202", Call.STATE_RINGING);
        service.onCallAdded(first);
        service.onCallAdded(second);
        // The notification is still posted once a second call is ringing beside an active one.
        assertNotNull(notification());
        // The call-ended ad preload is enqueued once per service, on its first call.
        assertEquals(1, WorkManager.getInstance(service).getWorkInfos(WorkQuery.fromStates(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED)).get().size());
        // Drains the screen start from the calls being added.
        startedActivity();

        // The active (latest) call goes: the screen reopens for the one left.
        service.onCallRemoved(second);
        assertEquals(CallActivity.class.getName(), startedActivity().getComponent().getClassName());
        // The service stays registered in CallHolder while a call remains.
        assertNotNull(CallHolder.INSTANCE.getService());

        service.onCallRemoved(first);
        // Settling lets the notification cancel run before it is checked.
        AppRunner.settle();
        assertTrue(CallHolder.calls.isEmpty());
        assertNull(CallHolder.INSTANCE.getService());
        assertNull(shadowOf(notifications).getNotification(42));
    }

    private static boolean ringing() {
        return RingtonePlayer.ringtone != null && RingtonePlayer.ringtone.isPlaying();
    }

    /** Telecom leaves ringing to the app: a ringing call plays the ringtone until answered, declined or gone. */
    @Test
    public void aRingingCallRingsUntilItIsAnsweredDeclinedOrHungUp() throws Exception {
        // The phone's ringtone, and its ring volume up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(3000, 0));
        service.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Call answered = Telecom.call("tc1", "5550101", Call.STATE_RINGING);
        service.onCallAdded(answered);
        assertTrue(ringing());
        // Reporting the call active, as answering would, stops the ringtone.
        Telecom.report(answered, "5550101", Call.STATE_ACTIVE);
        assertFalse(ringing());
        service.onCallRemoved(answered);

        Call declined = Telecom.call("tc2", "5550202", Call.STATE_RINGING);
        service.onCallAdded(declined);
        assertTrue(ringing());
        Telecom.report(declined, "5550202", Call.STATE_DISCONNECTED);
        assertFalse(ringing());
        service.onCallRemoved(declined);

        Call hungUp = Telecom.call("tc3", "5550303", Call.STATE_RINGING);
        service.onCallAdded(hungUp);
        assertTrue(ringing());
        // A ringing call removed without a state change also stops the ringtone.
        service.onCallRemoved(hungUp);
        assertFalse(ringing());
    }

    /**
     * The flash on ring: a ringing call blinks the torch, at the saved on and off times, only
     * while flash on call is enabled, and the blinking ends with the ringing.
     */
    @Test
    public void aRingingCallFlashesTheTorchOnlyWhenFlashIsEnabled() throws Exception {
        CameraManager cameras = service.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        // The torch starts off; the callback records the uptime and on or off state of each
        // change.
        cameras.setTorchMode("0", false);
        List<long[]> torch = new ArrayList<>();
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean on) {
                torch.add(new long[]{SystemClock.uptimeMillis(), on ? 1 : 0});
            }
        }, null);

        // The flash prefs are not set yet, so this ringing call leaves the torch off.
        service.onCallAdded(Telecom.call("tc1", "5550101", Call.STATE_RINGING));
        notification();
        AppRunner.settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // The first call is removed before flash is enabled, so only the second call rings.
        service.onCallRemoved(CallHolder.calls.get(0));

        // flash_unknown is set as well because this caller has no contact row here.
        AdsUtilsKt.getPrefs(service).edit().putBoolean("flash_enabled", true).putBoolean("flash_unknown", true)
                .putLong("flash_on_time", 300L).putLong("flash_off_time", 700L).commit();
        Call ringing = Telecom.call("tc2", "5550202", Call.STATE_RINGING);
        service.onCallAdded(ringing);
        // Settles until three torch changes are recorded, up to 50 rounds.
        for (int i = 0; i < 50 && torch.size() < 3; i++) {
            AppRunner.settle();
        }
        // On, off after 300 ms, on again after 700 ms.
        assertEquals(1, torch.get(0)[1]);
        assertEquals(0, torch.get(1)[1]);
        // Robolectric's uptime moves in step with the looper's scheduled tasks, so the gaps equal
        // the saved times exactly: on for 300 ms, then off for 700 ms.
        assertEquals(300, torch.get(1)[0] - torch.get(0)[0]);
        assertEquals(1, torch.get(2)[1]);
        assertEquals(700, torch.get(2)[0] - torch.get(1)[0]);

        Telecom.report(ringing, "5550202", Call.STATE_ACTIVE);
        AppRunner.settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // After the call goes active, one more settle must add no torch change, showing the
        // blinking ended.
        int seen = torch.size();
        AppRunner.settle();
        assertEquals(seen, torch.size());
    }
}
