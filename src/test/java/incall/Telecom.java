/*
 * Builds android.telecom.Call objects for tests the way the telecom service does, through the
 * hidden Call constructor reached by reflection, and keeps one shared log of every command those
 * calls send back. reset empties the event bus, the log and CallHolder's static state and installs
 * a synchronous test WorkManager, so it runs before a test makes any calls. call creates a Call
 * whose adapter is a dynamic proxy writing to sent. setState changes details and state quietly,
 * while report also fires the callbacks.
 */
package incall;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.ParcelableCall;
import android.telecom.Phone;
import android.telecom.TelecomManager;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.android.internal.telecom.IInCallAdapter;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callnotify.CallHolder;
import app.ringtone.RingtonePlayer;

/**
 * Telecom's side of a call: Calls built as telecom builds them (hidden constructor, details from a
 * ParcelableCall), whose commands (answer, reject, hold, DTMF...) reach telecom through the
 * InCallAdapter and are recorded here as "method[args]".
 */
public final class Telecom {
    /**
     * Static, so entries from every call made in a test pile up in order until reset clears them.
     */
    static final List<String> sent = new ArrayList<>();

    /** A new app process (ContactsApp installs the default bus once) with a test WorkManager and no calls. */
    public static void reset() throws ReflectiveOperationException {
        // The field is private, hence setAccessible; nulling it drops the previous test's bus and
        // its subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        sent.clear();
        // CallHolder keeps its calls, listeners and current-call fields in statics that outlive a
        // test, so they are emptied and nulled here.
        CallHolder.calls.clear();
        CallHolder.listeners.clear();
        CallHolder.activeCall = null;
        CallHolder.call = null;
        CallHolder.currentCall = null;
        RingtonePlayer.stopRinging();
        // SynchronousExecutor runs enqueued work on the calling thread, so work requests finish
        // before the test's next line.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    public static Call call(String id, String number, int state) throws ReflectiveOperationException {
        // Each method called on the proxy other than asBinder is logged as its name plus
        // Arrays.toString of its args; for example a method m called with ("1", 0) logs "m[1, 0]".
        // Returning null suits the void commands.
        IInCallAdapter binder = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("asBinder")) {
                        sent.add(method.getName() + Arrays.toString(args));
                    }
                    return null;
                });
        Constructor<Call> make = Call.class.getDeclaredConstructor(Phone.class, String.class, InCallAdapter.class, String.class, int.class);
        make.setAccessible(true);
        // The Phone argument is null; the id given here is what setState later reads back from the
        // shadow.
        Call call = make.newInstance(null, id, new InCallAdapter(binder), "com.android.server.telecom", 35);
        setState(call, number, state);
        return call;
    }

    /** Telecom reports a new state for the call. */
    static void setState(Call call, String number, int state) {
        // The ParcelableCall carries the call's id, the new state, a tel: handle built from number
        // and allowed presentations, with empty lists and bundles for the other fields.
        ParcelableCall parcel = new ParcelableCall.ParcelableCallBuilder().setId(shadowOf(call).getId()).setState(state)
                .setHandle(Uri.fromParts("tel", number, null)).setHandlePresentation(TelecomManager.PRESENTATION_ALLOWED)
                .setCallerDisplayNamePresentation(TelecomManager.PRESENTATION_ALLOWED)
                .setCannedSmsResponses(new ArrayList<>()).setChildCallIds(new ArrayList<>())
                .setConferenceableCallIds(new ArrayList<>()).setIntentExtras(new Bundle()).setExtras(new Bundle())
                .createParcelableCall();
        // Only the shadow changes here, so no callback hears of it.
        shadowOf(call).setDetails(Call.Details.createFromParcelableCall(parcel));
        shadowOf(call).setState(state);
    }

    /** Telecom reports a new state for the call and tells the call's callbacks, as Call.internalUpdate does. */
    static void report(Call call, String number, int state) {
        setState(call, number, state);
        // Fires after details and state are updated, so a callback that reads getDetails or
        // getState sees the new values.
        shadowOf(call).triggerStateChanged(state);
    }
}
