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
import android.telecom.Call;

import com.selmevo.contacts.dialer.activities.CallActivity;
import com.selmevo.contacts.dialer.services.CallService;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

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


import app.ads2.AdsUtilsKt;
import app.callnotify.CallHolder;
import start.AppRunner;

/**
 * Jobs 56–59: CallService fed a Call as telecom hands it in (the Call's commands go to telecom
 * through its InCallAdapter, recorded here), the call notification and its actions through
 * CallActionReceiver, and the in-call screen's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CallServiceTest {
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

    private Notification notification() {
        for (int i = 0; i < 100 && shadowOf(notifications).getNotification(42) == null; i++) {
            AppRunner.settle();
        }
        return shadowOf(notifications).getNotification(42);
    }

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
            String name = shadowOf(action.actionIntent).getSavedIntent().getAction();
            if (name.endsWith("ACCEPT_CALL")) {
                answer = action.actionIntent;
            } else if (name.endsWith("DECLINE_CALL")) {
                decline = action.actionIntent;
            }
        }
        startedActivity();

        answer.send();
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
        assertNotNull(notification());
        // The call-ended ad preload is enqueued once per service, on its first call.
        assertEquals(1, WorkManager.getInstance(service).getWorkInfos(WorkQuery.fromStates(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.SUCCEEDED)).get().size());
        startedActivity();

        // The active (latest) call goes: the screen reopens for the one left.
        service.onCallRemoved(second);
        assertEquals(CallActivity.class.getName(), startedActivity().getComponent().getClassName());
        assertNotNull(CallHolder.INSTANCE.getService());

        service.onCallRemoved(first);
        AppRunner.settle();
        assertTrue(CallHolder.calls.isEmpty());
        assertNull(CallHolder.INSTANCE.getService());
        assertNull(shadowOf(notifications).getNotification(42));
    }

    /** Job 58's flash on ring: a ringing call lights the torch only while flash on call is enabled. */
    @Test
    public void aRingingCallFlashesTheTorchOnlyWhenFlashIsEnabled() throws Exception {
        CameraManager cameras = service.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        cameras.setTorchMode("0", false);

        service.onCallAdded(Telecom.call("tc1", "5550101", Call.STATE_RINGING));
        notification();
        AppRunner.settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        service.onCallRemoved(CallHolder.calls.get(0));

        AdsUtilsKt.getPrefs(service).edit().putBoolean("flash_enabled", true).putBoolean("flash_unknown", true).commit();
        service.onCallAdded(Telecom.call("tc2", "5550202", Call.STATE_RINGING));
        for (int i = 0; i < 50 && !shadowOf(cameras).getTorchMode("0"); i++) {
            AppRunner.settle();
        }
        assertTrue(shadowOf(cameras).getTorchMode("0"));
    }
}
