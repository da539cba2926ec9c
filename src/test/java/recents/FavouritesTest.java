/*
 * Tests the Favourites tab of MainActivity against the contacts store that Phone provides. Each
 * test seeds three contacts (Bob and Ann starred, Cid not), opens MainActivity on stored tab 0 and
 * waits with Phone.until for the fragment's adapter before reading rows. Actions are checked
 * twice: in the adapter's rows and in the SQLite rows through Phone.count. Phone's update notifies
 * the contacts URI after every write, so the tab can reload after a change it did not make. The
 * @After closes the database that @Before created, so no rows carry over between tests.
 */
package recents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.contacts.list.ContactsAdapter2;
import app.contacts.model.Contact;
import app.dialer.fragments.FavoriteFragment;
import start.AppRunner;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;

/** The Favourites tab of MainActivity over a registered Contacts provider. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FavouritesTest {

    /**
     * install() must run before contact(), because it creates the tables that contact() writes to;
     * each contact gets lookup key "lk" plus its id, which later assertions rely on.
     */
    @Before
    public void phone() throws ReflectiveOperationException {
        Phone.install();
        Phone.contact(1, "Bob", true, "5550001");
        Phone.contact(2, "Ann", true, "5550002");
        Phone.contact(3, "Cid", false, "5550003");
    }

    @After
    public void close() {
        // The next test's install() creates a new in-memory database, so closing this one drops
        // every seeded and changed row.
        Phone.db.close();
    }

    /**
     * Nothing here waits for loading; callers poll with Phone.until before they touch the adapter.
     */
    private static FavoriteFragment favourites() {
        MainActivity main = Phone.open(0);
        FavoriteFragment fragment = Phone.shown(main);
        return fragment;
    }

    /**
     * Reads the adapter's list in its own order, so the ordered list comparisons in the tests also
     * check sorting.
     */
    private static List<String> names(FavoriteFragment fragment) {
        List<String> names = new ArrayList<>();
        for (Object contact : fragment.favoriteAdapter.contacts) {
            names.add(((Contact) contact).name);
        }
        return names;
    }

    private static ContactsAdapter2.ContactViewHolder row(FavoriteFragment fragment, int position) {
        // RecyclerView only has a holder for a position once that row is laid out, so this settles
        // until one exists, or fails after until's limit.
        Phone.until(() -> fragment.binding.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return (ContactsAdapter2.ContactViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsTheStarredContactsAndFollowsTheProvider() {
        Phone.grant(Phone.CONTACT_PERMISSIONS);
        FavoriteFragment fragment = favourites();
        Phone.until(() -> fragment.favoriteAdapter != null);
        // Ann comes before Bob even though Bob has the lower id, so the expected order is by name
        // and not by insertion.
        assertEquals(Arrays.asList("Ann", "Bob"), names(fragment));
        // With favourites loaded, the empty message and the permission button are both hidden.
        assertEquals(View.GONE, fragment.binding.emptyMessage.getVisibility());
        assertFalse(fragment.binding.settingButton.isShown());

        // Starred elsewhere (the system Contacts app): the list follows.
        ContentValues starred = new ContentValues();
        starred.put(ContactsContract.Contacts.STARRED, 1);
        // This goes through the content resolver to Phone.update on the contacts table, which
        // notifies CONTENT_URI; the tab's list then has to grow from 2 to 3 rows with no action in
        // the app.
        RuntimeEnvironment.getApplication().getContentResolver()
                .update(ContactsContract.Contacts.CONTENT_URI, starred, "_id = ?", new String[]{"3"});
        Phone.until(() -> fragment.favoriteAdapter.getItemCount() == 3);
        assertEquals(Arrays.asList("Ann", "Bob", "Cid"), names(fragment));
    }

    /** Contacts and phone access granted, calls going out through one SIM. */
    private static ShadowTelecomManager phoneWithSim() {
        Phone.grant(Phone.CONTACT_PERMISSIONS);
        Phone.grant(Manifest.permission.READ_PHONE_STATE);
        // A default outgoing account lets ShadowTelecomManager record placed calls, which tests
        // read back through getLastOutgoingCall.
        ShadowTelecomManager telecom = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
        telecom.setDefaultOutgoingPhoneAccount("tel", new PhoneAccountHandle(new ComponentName("com.android.phone", "Sim"), "sim1"));
        return telecom;
    }

    @Test
    public void addsThroughSelectContactThenRemovesCallsAndOpensOne() {
        ShadowTelecomManager telecom = phoneWithSim();
        FavoriteFragment fragment = favourites();
        Phone.until(() -> fragment.favoriteAdapter != null);
        // The activity's shadow records startActivityForResult calls, which the picker and
        // contact-info steps read.
        ShadowActivity main = shadowOf(fragment.requireActivity());

        // Add: the plus button asks SelectContactActivity for a contact, which is starred.
        AppRunner.tap(fragment.binding.plus);
        // Takes the most recent request-for-result; the plus button must start one, or the next
        // line fails on a null.
        ShadowActivity.IntentForResult pick = main.getNextStartedActivityForResult();
        assertEquals(SelectContactActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Only id 3 ties this returned contact to the seeded unstarred Cid; the database check
        // below shows that the app stars by that id.
        Contact cid = new Contact(3, "Cid", "", "C", "", 0);
        // Hands the picker's result, with the contact under "my_contact", back to the activity as
        // if SelectContactActivity had finished.
        main.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("my_contact", cid));
        assertEquals(1, Phone.count("contacts", "_id = 3 AND starred = 1"));
        // The adapter must also show the new star: Ann, Bob, Cid, so row 0 below is Ann.
        Phone.until(() -> fragment.favoriteAdapter.getItemCount() == 3);

        // Remove: the row's action button unstars Ann.
        AppRunner.tap(row(fragment, 0).binding.actionButton);
        assertEquals(1, Phone.count("contacts", "_id = 2 AND starred = 0"));
        // With Ann unstarred, row 0 is Bob (5550001) and row 1 is Cid.
        Phone.until(() -> names(fragment).equals(Arrays.asList("Bob", "Cid")));

        // Call: the row calls the contact's number.
        AppRunner.tap(row(fragment, 0).binding.actionLayout);
        assertEquals("tel:5550001", telecom.getLastOutgoingCall().address.toString());

        // Open: the row, swiped open, opens contact info for a result.
        row(fragment, 1).binding.swipeLayout.open(false);
        AppRunner.tap(row(fragment, 1).binding.contentLayout);
        // Opening contact info goes through startActivityForResult, so it is read from the same
        // queue as the picker.
        Intent info = main.getNextStartedActivityForResult().intent;
        assertEquals(ContactInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(3, info.getParcelableExtra("app_contact", Contact.class).contactId);
    }

    // A favourite opens with its numbers; its call, edit and share act on it.
    @Test
    public void anOpenedFavouriteShowsItsNumbersAndCallsEditsAndShares() {
        ShadowTelecomManager telecom = phoneWithSim();
        FavoriteFragment fragment = favourites();
        Phone.until(() -> fragment.favoriteAdapter != null);

        // Only Ann and Bob are starred here, so row 0 is Ann, id 2, number 5550002.
        AppRunner.tap(row(fragment, 0).binding.contentLayout);
        // AppRunner.start turns the recorded intent into a running ContactInfoActivity so its
        // views can be tapped.
        ContactInfoActivity ann = (ContactInfoActivity) AppRunner.start(
                shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent);
        // The number list fills in asynchronously; Ann has exactly one phone row, so one child is
        // expected.
        Phone.until(() -> ann.getBinding().phoneList.getChildCount() == 1);
        assertEquals("5550002", ((android.widget.TextView) ann.getBinding().phoneList.getChildAt(0)
                .findViewById(com.selmevo.contacts.dialer.R.id.phoneNumberText)).getText().toString());

        AppRunner.tap(ann.getBinding().seventhTile);
        // Settles once more so the call placed by the tile reaches the telecom shadow before it is
        // read.
        AppRunner.settle();
        assertEquals("tel:5550002", telecom.getLastOutgoingCall().address.toString());
        AppRunner.tap(ann.getBinding().sixthText);
        // The edit intent's data is the lookup URI built from id 2 and key "lk2", which contact()
        // seeded.
        assertEquals(ContactsContract.Contacts.getLookupUri(2, "lk2"), Phone.nextStarted(ann).getData());
        // Sharing attaches the contact's vCard URI, keyed by the same lookup key, as EXTRA_STREAM.
        AppRunner.tap(ann.getBinding().eleventhText);
        assertEquals(android.net.Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, "lk2"),
                Phone.nextStarted(ann).getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class));
    }

    @Test
    public void withoutContactAccessItShowsTheEmptyStateAndAsksForIt() {
        // No permission is granted, so the adapter must stay null; waiting for it would exhaust
        // until's limit.
        FavoriteFragment fragment = favourites();
        AppRunner.settle();
        assertNull(fragment.favoriteAdapter);
        assertEquals(View.VISIBLE, fragment.binding.emptyContact.getVisibility());
        assertEquals(View.GONE, fragment.binding.plus.getVisibility());

        AppRunner.tap(fragment.binding.settingButton);
        assertNotNull(shadowOf(fragment.requireActivity()).getLastRequestedPermission());
        // Arrays.asList equality depends on order, so the request must list exactly
        // CONTACT_PERMISSIONS in that order.
        assertEquals(Arrays.asList(Phone.CONTACT_PERMISSIONS),
                Arrays.asList(shadowOf(fragment.requireActivity()).getLastRequestedPermission().requestedPermissions));
    }
}
