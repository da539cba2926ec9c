/*
 * Checks how DialerActivity handles another app's ACTION_CALL tel: intent. Depending on what the
 * app holds, it places the call through TelecomManager and finishes, first asks for CALL_PHONE and
 * READ_PHONE_STATE, or first shows a prompt that asks for the dialer role. Before each test the
 * event bus is reset and a default outgoing account is set. send resolves the intent against this
 * app's manifest, as the system would, before AppRunner starts it. Placed calls are read back from
 * Robolectric's ShadowTelecomManager.
 */
package keypad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import com.selmevo.contacts.dialer.activities.DialerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelecomManager;

import java.lang.reflect.Field;

import start.AppRunner;

/** Another app's ACTION_CALL tel: intent, routed by the manifest to DialerActivity. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CallIntentTest {
    /**
     * Kept in the order the activity must request them, since assertArrayEquals compares order as
     * well as content.
     */
    private static final String[] PHONE = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
    private Application app;
    private ShadowTelecomManager telecom;

    @Before
    public void phone() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test here starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        telecom = shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE));
        // Gives tel: calls a default outgoing account, so each test places its call without a SIM
        // choice.
        telecom.setDefaultOutgoingPhoneAccount("tel",
                new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim1"));
    }

    private void defaultDialer() {
        // Marks this app as holding the dialer role in the shadow RoleManager; tests that skip
        // this run as a non-default dialer.
        shadowOf((RoleManager) app.getSystemService(Context.ROLE_SERVICE)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** Resolves the intent inside this app as the system would, then starts what it names. */
    private Activity send(Intent intent) {
        // Setting the package limits resolution to this app, and MATCH_DEFAULT_ONLY keeps only
        // activities that declare the DEFAULT category. If nothing matches, info is null and the
        // next line throws NullPointerException.
        intent.setPackage(app.getPackageName());
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        intent.setComponent(new ComponentName(app, info.activityInfo.name));
        return AppRunner.start(intent);
    }

    @Test
    public void theDefaultDialerPlacesAnotherAppsCallAndCloses() {
        defaultDialer();
        shadowOf(app).grantPermissions(PHONE);
        // With the role and both permissions already held, the call goes out at once and the
        // activity finishes.
        Activity dialer = send(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123")));
        assertTrue(dialer instanceof DialerActivity);
        assertEquals(Uri.fromParts("tel", "123", null), telecom.getOnlyOutgoingCall().address);
        assertTrue(dialer.isFinishing());
    }

    @Test
    public void withoutPhonePermissionsItAsksAndCallsOnceGranted() {
        defaultDialer();
        // Role held but no permissions: the activity requests both and stays open with no call
        // placed.
        Activity dialer = send(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123")));
        ShadowActivity.PermissionsRequest asked = shadowOf(dialer).getLastRequestedPermission();
        assertArrayEquals(PHONE, asked.requestedPermissions);
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());
        assertFalse(dialer.isFinishing());

        // The grant goes into the shadow before the result is delivered, so a later permission
        // check agrees with the granted result array.
        shadowOf(app).grantPermissions(PHONE);
        dialer.onRequestPermissionsResult(asked.requestCode, PHONE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Lets posted work run, so the outgoing call exists before it is read.
        AppRunner.settle();
        assertEquals(Uri.fromParts("tel", "123", null), telecom.getOnlyOutgoingCall().address);
        assertTrue(dialer.isFinishing());
    }

    @Test
    public void notTheDefaultDialerAsksForTheRoleFirstAndOtherIntentsFinish() {
        shadowOf(app).grantPermissions(PHONE);
        DialerActivity dialer = (DialerActivity) send(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123")));
        // A visible layout means the role prompt is shown instead of a call being placed.
        assertEquals(View.VISIBLE, dialer.getBinding().layout.getVisibility());
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());
        AppRunner.tap(dialer.getBinding().button);
        Intent ask = shadowOf(dialer).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ROLE_DIALER, ask.getStringExtra(Intent.EXTRA_ROLE_NAME));
        assertFalse(dialer.isFinishing());
        // The role is granted before RESULT_OK arrives, so the activity finds itself the default
        // dialer when it handles the result and places the pending call.
        defaultDialer();
        shadowOf(dialer).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(Uri.fromParts("tel", "123", null), telecom.getOnlyOutgoingCall().address);

        // An ACTION_VIEW tel: intent started directly on DialerActivity finishes at once; the
        // count stays 1, so it places no second call.
        Activity other = AppRunner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:123")).setClass(app, DialerActivity.class));
        assertTrue(other.isFinishing());
        assertEquals(1, telecom.getAllOutgoingCalls().size());
    }
}
