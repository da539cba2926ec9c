/*
 * Drives the contacts tab of MainActivity under Robolectric and checks its list, search, reload,
 * row and button actions, and permission states. Each test first clears the default event bus.
 * Most tests then install the fake Contacts provider, open the tab through openTab and read what
 * it shows through rows and search. Tests that never call FakeContacts.install run without granted
 * permissions, so the tab shows its empty permission state instead of a list. Because loading and
 * filtering finish in the background, every check waits with FakeContacts.await on a visible
 * condition before it reads the screen.
 */
package contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.model.Contact;
import app.dialer.fragments.ContactFragment;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import start.AppRunner;

/** The contacts tab of MainActivity over a Contacts provider holding Anna, Alex and Ben. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ContactsTabTest {

    @Before
    public void freshApp() {
        // This has to run before MainActivity starts, so that the new app does not find a default
        // bus left over from an earlier test in the same process.
        FakeContacts.freshBus();
    }

    static ContactFragment openTab() {
        MainActivity main = (MainActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The settle call between selecting the navigation item and looking up the fragment is
        // what lets the lookup find the tab's fragment in the container.
        main.getBinding().bottomNav.setSelectedItemId(R.id.contact);
        AppRunner.settle();
        ContactFragment tab = (ContactFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Either condition ends the wait: an adapter appears when permission allows a load, and
        // the empty view appears when it does not. await stops after 100 rounds without failing,
        // so a tab that never loads fails at a later assertion.
        FakeContacts.await(() -> tab.itemAdapter != null || tab.binding.emptyContact.getVisibility() == View.VISIBLE);
        return tab;
    }

    /** The names of the rows the list shows, as laid out on the screen. */
    static List<String> rows(ContactFragment tab) {
        // Only children the RecyclerView has laid out are read, not every adapter item, so
        // settling before the loop is what makes the rows appear.
        RecyclerView list = tab.binding.recyclerViewContacts;
        AppRunner.settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is expected to hold a TextView with this resource id; a child without
            // one would make findViewById return null and the call throw.
            out.add(((TextView) list.getChildAt(i).findViewById(2131362744)).getText().toString());
        }
        return out;
    }

    /**
     * found is the adapter count that marks the filter as done. For example, "be" matches only
     * Ben, so the caller passes 1.
     */
    static void search(ContactFragment tab, String text, int found) {
        tab.binding.searchView.searchInput.setText(text);
        FakeContacts.await(() -> tab.itemAdapter.getItemCount() == found);
    }

    @Test
    public void listsContactsAlphabeticallyInSectionsFiltersAndReloads() {
        FakeContacts contacts = FakeContacts.install();
        ContactFragment tab = openTab();

        // The order is alphabetical, not by id, so Alex (id 2) comes before Anna (id 1).
        assertEquals(List.of("Alex", "Anna", "Ben"), rows(tab));
        // The hint counts the contacts currently listed; the no-match test expects 0 here.
        assertEquals("3 people in your phone", tab.binding.searchView.searchInput.getHint().toString());
        assertEquals(View.VISIBLE, tab.binding.sidebar.getVisibility());
        // The index is a strip at the list's end; the permission prompt is gone.
        assertTrue(tab.binding.sidebar.getWidth() < tab.binding.recyclerViewContacts.getWidth());
        assertFalse(tab.binding.settingButton.isShown());
        assertFalse(tab.binding.emptyMessage.isShown());
        // Positions 0 and 1 share the letter A, so only 0 starts a section; Ben at position 2
        // opens section B.
        assertTrue(tab.sectionHelper.isSectionStart(0));
        assertFalse(tab.sectionHelper.isSectionStart(1));
        assertTrue(tab.sectionHelper.isSectionStart(2));
        assertEquals("B", tab.sectionHelper.getSectionTitle(2));

        search(tab, "be", 1);
        assertEquals(List.of("Ben"), rows(tab));
        // Clearing the search before the insert matters, because otherwise the new count of 4
        // would be compared with a filtered list.
        search(tab, "", 3);

        // The provider notifies ContactsContract.Contacts.CONTENT_URI, and the tab must reload on
        // its own; the wait below is what proves it.
        contacts.addAndNotify(4, "Carla", "555 0401");
        FakeContacts.await(() -> tab.itemAdapter.getItemCount() == 4);
        assertEquals(List.of("Alex", "Anna", "Ben", "Carla"), rows(tab));
    }

    @Test
    public void aRowOpensContactInfoWithTheContact() {
        FakeContacts.install();
        ContactFragment tab = openTab();
        RecyclerView list = tab.binding.recyclerViewContacts;
        // Called only for its layout pass, so that getChildAt(2) exists below.
        rows(tab);

        // Child 2 is Ben in the alphabetical order.
        AppRunner.tap(list.getChildAt(2).findViewById(2131362744));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), started.getComponent().getClassName());
        Contact contact = started.getParcelableExtra("app_contact", Contact.class);
        assertEquals("Ben", contact.name);
        // contactId comes from the contacts row's _id, and the first phone is Ben's only number.
        assertEquals(3, contact.contactId);
        assertEquals("555 0301", contact.myPhones.get(0).number);
    }

    @Test
    public void plusOpensTheNewContactForm() {
        FakeContacts.install();
        ContactFragment tab = openTab();

        AppRunner.tap(tab.binding.plus);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, started.getAction());
        // The plus button opens an empty insert form, so no number is prefilled.
        assertFalse(started.hasExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void withoutPermissionTheEmptyStateAsksForIt() {
        // No install here, so no permissions are granted and no fake provider is registered.
        ContactFragment tab = openTab();

        assertEquals(View.VISIBLE, tab.binding.emptyContact.getVisibility());
        assertEquals(View.GONE, tab.binding.recyclerViewContacts.getVisibility());
        AppRunner.tap(tab.binding.settingButton);
        AppRunner.settle();

        Activity main = tab.requireActivity();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // The settings button must request exactly the fragment's own permissions array, in the
        // same order.
        assertEquals(List.of(tab.permissions), List.of(asked));
    }

    @Test
    public void afterADenialTheSettingsDialogAndAGrantThereLoadTheList() {
        ContactFragment tab = openTab();
        AppRunner.tap(tab.binding.settingButton);
        AppRunner.settle();
        int[] denied = new int[tab.permissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        // This simulates the system's answer, with every permission refused; the request code is
        // passed as the test's own value.
        tab.onRequestPermissionsResult(123, tab.permissions, denied);
        AppRunner.settle();

        // The settings dialog opens for a result; the user grants access there and comes back.
        Activity main = tab.requireActivity();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        // The permissions are granted and the provider installed before the result arrives, so the
        // reload it triggers can succeed.
        FakeContacts.install();
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        FakeContacts.await(() -> tab.itemAdapter != null);
        assertEquals(List.of("Alex", "Anna", "Ben"), rows(tab));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyMessageAndBackRestoresTheList() {
        FakeContacts.install();
        ContactFragment tab = openTab();

        search(tab, "zz", 0);
        assertEquals(List.of(), rows(tab));
        assertTrue(tab.binding.emptyMessage.isShown());
        assertEquals("0 people in your phone", tab.binding.searchView.searchInput.getHint().toString());

        // With a search active, back clears it and restores the full list instead of finishing the
        // activity.
        tab.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        FakeContacts.await(() -> tab.itemAdapter.getItemCount() == 3);
        assertEquals(List.of("Alex", "Anna", "Ben"), rows(tab));
        assertFalse(tab.requireActivity().isFinishing());
    }
}
