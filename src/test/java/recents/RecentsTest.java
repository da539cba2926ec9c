/*
 * Tests the Recents tab of MainActivity against the call log that Phone provides. Most tests seed
 * four calls, make the app the default dialer and grant call-log access, then open tab 1 and wait
 * for the adapter. The expected rows follow from the call times: newest first, with consecutive
 * calls of one number grouped into one row. Filter, delete and clear actions are checked both in
 * the adapter and in the calls table, and live changes arrive through Phone's notifyChange after
 * each write. Tests without the dialer role check the prompts shown in place of the log.
 */
package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.CallLog;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.contacts.list.RecentCallsAdapter;
import app.contacts.model.RecentCall;
import app.dialer.fragments.RecentCallsFragment;
import start.AppRunner;

/** The Recents tab of MainActivity over a registered CallLog provider. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class RecentsTest {
    /**
     * Short names for the CallLog type constants that Phone.call stores in the type column.
     */
    private static final int IN = CallLog.Calls.INCOMING_TYPE;
    private static final int OUT = CallLog.Calls.OUTGOING_TYPE;
    private static final int MISSED = CallLog.Calls.MISSED_TYPE;

    @Before
    public void phone() throws ReflectiveOperationException {
        // No calls are seeded here, so the empty-log tests start with an empty table.
        Phone.install();
    }

    @After
    public void close() {
        Phone.db.close();
    }

    private static void fourCalls() {
        // Ages of 1 to 4 minutes put the calls newest first in id order; calls 1 and 2 share
        // 5550101 and are adjacent, so the log shows three rows: [1, 2], 3, 4.
        Phone.call(1, "5550101", IN, 1);
        Phone.call(2, "5550101", OUT, 2);
        Phone.call(3, "5550202", MISSED, 3);
        Phone.call(4, "5550303", IN, 4);
        // Both the role and call-log access are needed before the tab loads its list.
        Phone.defaultDialer();
        Phone.grant(Phone.CALL_LOG_PERMISSIONS);
    }

    private static RecentCallsFragment recents() {
        MainActivity main = Phone.open(1);
        RecentCallsFragment fragment = Phone.shown(main);
        // Without the dialer role the adapter stays null, so waiting for it would exhaust until's
        // limit.
        if (DialerUtils.isDefaultDialer(main)) {
            Phone.until(() -> fragment.adapter != null);
        }
        return fragment;
    }

    /** The bound row at a position (the adapter's swipe rows, whatever their holder's name). */
    private static RecentCallsAdapter.SwipeViewHolder holder(RecentCallsFragment fragment, int position) {
        // The list must lay out the row before it has a holder, so this settles until it does.
        Phone.until(() -> fragment.binding.recentCallsList.findViewHolderForAdapterPosition(position) != null);
        return (RecentCallsAdapter.SwipeViewHolder) fragment.binding.recentCallsList.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheGroupedLogFiltersMissedAndRefreshesLive() {
        fourCalls();
        RecentCallsFragment fragment = recents();

        // Two consecutive calls of one number make one row.
        assertEquals(3, fragment.adapter.getItemCount());
        // Row 0 is call 1, the newest, and call 2 travels with it as a neighbour.
        RecentCall first = fragment.adapter.calls.get(0);
        assertEquals(1, first.id);
        assertEquals(java.util.Collections.singletonList(2), first.neighbourIds);
        // Beside the loaded list: no default-app or call-log prompt, no empty message.
        assertFalse(fragment.binding.btnDefault.isShown());
        assertFalse(fragment.binding.btnToggle.isShown());
        assertFalse(fragment.binding.itemState.root.isShown());
        assertFalse(fragment.binding.titleText.isShown());

        AppRunner.tap(fragment.binding.btnMissed);
        // Only call 3 is missed, so the filter leaves a single row.
        Phone.until(() -> fragment.adapter.getItemCount() == 1);
        assertEquals(3, fragment.adapter.calls.get(0).id);
        // The chosen filter is stored under default_recent.
        assertEquals("missed", AdsUtilsKt.getPrefs(fragment.requireContext()).getString("default_recent", ""));

        // A call logged meanwhile shows without any click (changes within 500 ms of the last
        // reload are dropped, so the clock moves past that first).
        Phone.until(() -> System.currentTimeMillis() - fragment.lastChangeTime > 500);
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls._ID, 5);
        values.put(CallLog.Calls.NUMBER, "5550404");
        values.put(CallLog.Calls.TYPE, MISSED);
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        // Phone.insert stores this in the calls table and notifies CONTENT_URI; the missed list
        // becomes [5, 3], with the new call first.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
        Phone.until(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(5, fragment.adapter.calls.get(0).id);

        AppRunner.tap(fragment.binding.btnAll);
        // With all calls shown there are four rows: 5, [1, 2], 3 and 4.
        Phone.until(() -> fragment.adapter.getItemCount() == 4);
        assertEquals("all", AdsUtilsKt.getPrefs(fragment.requireContext()).getString("default_recent", ""));
    }

    @Test
    public void aRowCallsTheNumberBack() {
        fourCalls();
        // CALL_PHONE and READ_PHONE_STATE are granted on top of the call-log access so that the
        // tap can place the call.
        Phone.grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        ShadowTelecomManager shadowTelecom = shadowOf(telecom);
        shadowTelecom.setDefaultOutgoingPhoneAccount("tel",
                new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "sim1"));
        RecentCallsFragment fragment = recents();

        // Row 1 is missed call 3, so the call must go to 5550202.
        AppRunner.tap(holder(fragment, 1).binding.callLayout);
        // The call may be placed after the tap returns, so this waits until the shadow records it.
        Phone.until(() -> shadowTelecom.getLastOutgoingCall() != null);
        assertEquals("tel:5550202", shadowTelecom.getLastOutgoingCall().address.toString());
    }

    @Test
    public void aRowOpensItsContactInfo() {
        fourCalls();
        RecentCallsFragment fragment = recents();

        // Row 2 is call 4 from 5550303, a number with no saved contact.
        AppRunner.tap(holder(fragment, 2).binding.callButton);
        // A one-element array lets the lambda keep the intent it polled for.
        Intent[] opened = new Intent[1];
        Phone.until(() -> (opened[0] = Phone.nextStarted(fragment.requireActivity())) != null);
        assertEquals(ContactInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        // An unsaved caller is passed as the RecentCall itself under "recent_call".
        RecentCall call = opened[0].getParcelableExtra("recent_call", RecentCall.class);
        assertEquals(4, call.id);
        assertEquals("5550303", call.number);
    }

    // A saved contact's calls show the contact's name; contact info opens the contact.
    @Test
    public void aSavedCallerShowsByNameAndItsInfoOpensTheContact() {
        fourCalls();
        // Contact 7's number equals calls 1 and 2, so a phone_lookup on 5550101 finds Ann.
        Phone.contact(7, "Ann", false, "5550101");
        Phone.grant(Phone.CONTACT_PERMISSIONS);
        RecentCallsFragment fragment = recents();
        // The name shows the number of grouped calls in parentheses: calls 1 and 2 give "Ann (2)".
        assertEquals("Ann (2)", holder(fragment, 0).binding.nameText.getText().toString());

        AppRunner.tap(holder(fragment, 0).binding.callButton);
        Intent[] opened = new Intent[1];
        Phone.until(() -> (opened[0] = Phone.nextStarted(fragment.requireActivity())) != null);
        ContactInfoActivity info = (ContactInfoActivity) AppRunner.start(opened[0]);
        // The info screen treats the caller as a saved contact, and the intent carries that
        // contact's lookup key, lk7.
        assertTrue(info.isAppContact);
        assertEquals("Ann", info.getBinding().nameText.getText().toString());
        assertEquals("lk7", opened[0].getParcelableExtra("app_contact", app.contacts.model.Contact.class).lookUpKey);
    }

    @Test
    public void deletesOneRowWithItsGroupOrClearsTheShownLog() {
        fourCalls();
        RecentCallsFragment fragment = recents();

        // The grouped row, swiped open, takes both of its calls with it.
        holder(fragment, 0).binding.swipeLayout.open(false);
        // The delete button is tapped only after the swipe row has been opened.
        AppRunner.tap(holder(fragment, 0).binding.deleteLayout);
        Phone.until(() -> fragment.adapter.getItemCount() == 2);
        // Deleting row 0 removes both grouped calls, 1 and 2, from the table, leaving rows 3 and
        // 4.
        assertEquals(0, Phone.count("calls", "_id IN (1, 2)"));

        // Clearing under the Missed filter removes the missed calls only.
        AppRunner.tap(fragment.binding.btnMissed);
        // Only call 3 is left as a missed call.
        Phone.until(() -> fragment.adapter.getItemCount() == 1);
        AppRunner.tap(fragment.binding.txtFilter);
        // Tapping the filter reveals the clear action.
        assertEquals(View.VISIBLE, fragment.binding.txtClear.getVisibility());
        AppRunner.tap(fragment.binding.txtClear);
        // Waits until 500 ms have passed since the last reload, so the change notice from the
        // clear is not dropped.
        Phone.until(() -> System.currentTimeMillis() - fragment.lastChangeTime > 500);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Phone.until(() -> fragment.adapter.getItemCount() == 0);
        // The clear removes only call 3, the missed one; call 4, incoming, remains as the single
        // row.
        assertEquals(0, Phone.count("calls", "type = " + MISSED));
        assertEquals(1, Phone.count("calls", null));
    }

    @Test
    public void clearingAnEmptyLogIsHarmless() {
        Phone.defaultDialer();
        Phone.grant(Phone.CALL_LOG_PERMISSIONS);
        RecentCallsFragment fragment = recents();
        // With the role and access granted but no calls, the adapter exists and is empty.
        assertEquals(0, fragment.adapter.getItemCount());

        AppRunner.tap(fragment.binding.txtFilter);
        assertEquals(View.VISIBLE, fragment.binding.txtClear.getVisibility());
        AppRunner.tap(fragment.binding.txtClear);
        AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Several settles give any asynchronous delete and toast time to finish before the checks.
        for (int i = 0; i < 3; i++) {
            AppRunner.settle();
        }
        // Clearing an empty log raises no toast, and the empty placeholder and title stay shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.adapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.binding.emptyPlaceholder.getVisibility());
        assertTrue(fragment.binding.titleText.isShown());
    }

    @Test
    public void theEmptyStateOffersDefaultDialerCallLogAccessAndCallerId() {
        // No role and no permission: the adapter stays null and the tab shows its prompts instead.
        RecentCallsFragment fragment = recents();
        MainActivity main = (MainActivity) fragment.requireActivity();
        assertNull(fragment.adapter);
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        AppRunner.tap(fragment.binding.btnDefault);
        // The default-dialer button starts RoleManager's role request for the dialer role for a
        // result.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());
        assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME));

        AppRunner.tap(fragment.binding.btnToggle);
        // The access button asks for exactly the two call-log permissions, in order.
        assertEquals(java.util.Arrays.asList(Phone.CALL_LOG_PERMISSIONS),
                java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));

        assertEquals(View.VISIBLE, fragment.binding.showBtnGroup.getVisibility());
        // The settings button opens a dialog, which must be showing.
        AppRunner.tap(fragment.binding.btnSettings);
        Dialog callerId = ShadowDialog.getLatestDialog();
        assertNotNull(callerId);
        assertTrue(callerId.isShowing());
    }
}
