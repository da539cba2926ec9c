/*
 * Drives ContactInfoActivity under Robolectric against the contacts that FakeContacts.install sets
 * up before each test. The screen is opened three ways: with a Contact built by the contacts tab's
 * own search, with a RecentCall for a number that has no contact, or with a view Intent carrying a
 * URI. Each test starts the screen through AppRunner.start and waits on a condition until the
 * binding is filled. It then taps views and checks one of these: the binding's text and
 * visibility, the next Intent recorded on the shadow application, the provider's rows, or the
 * activity's result. The helpers share the application and the FakeContacts handle that provider
 * sets.
 */
package contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.DialerUtils;
import app.contacts.model.Contact;
import app.contacts.model.RecentCall;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.AppRunner;

/** ContactInfoActivity opened with a contact as the contacts tab sends it, or with an unknown caller. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class ContactInfoTest {
    private Application app;
    /**
     * Handle returned by FakeContacts.install, used to add contacts, run SQL on its db, and read
     * starred flags and row counts back.
     */
    private FakeContacts contacts;

    @Before
    public void provider() {
        FakeContacts.freshBus();
        app = RuntimeEnvironment.getApplication();
        contacts = FakeContacts.install();
    }

    /** The screen for the named contact, with the contact the tab's own query builds. */
    private ContactInfoActivity open(String name) {
        // Takes the first match of DialerUtils.searchPhoneContacts, so the test throws at get(0)
        // rather than opening an empty screen when no contact matches the name.
        Contact contact = DialerUtils.searchPhoneContacts(app, name).get(0);
        return open(new Intent(app, ContactInfoActivity.class).putExtra("app_contact", contact));
    }

    private ContactInfoActivity open(Intent intent) {
        ContactInfoActivity activity = (ContactInfoActivity) AppRunner.start(intent);
        // The phone list adapter is set only for an app contact. For an unknown caller, or a URI
        // the activity rejects, the condition is already true on !isAppContact; otherwise the wait
        // lasts until the phone numbers are bound.
        FakeContacts.await(() -> !activity.isAppContact || activity.getBinding().phoneList.getAdapter() != null);
        return activity;
    }

    private ContactInfoActivity unknownCaller(String number) {
        // Only the number, the fifth argument, is checked against what the screen shows; the other
        // fields are filled with empty strings, zeros, an empty list and false.
        RecentCall call = new RecentCall(1, "", "", "GB", number, "", 0L, 30, 1, -1, "", new ArrayList<>(), "", false);
        return open(new Intent(app, ContactInfoActivity.class).putExtra("recent_call", call));
    }

    /** The texts of the list's rows, as laid out on the screen. */
    private static List<String> texts(RecyclerView list, int textId) {
        // Settling first lets pending layout run; only the children the RecyclerView has actually
        // laid out are read, so rows outside its bounds are not in the result.
        AppRunner.settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private Intent started() {
        // Takes the next recorded Intent off the shadow's queue and returns null when nothing was
        // started, so each tap that is checked needs exactly one call here, read in order.
        return shadowOf(app).getNextStartedActivity();
    }

    private void beDefaultDialer() {
        // Makes the shadow RoleManager report the dialer role as held; the blocking test calls it
        // before opening the screen.
        shadowOf((RoleManager) app.getSystemService(Context.ROLE_SERVICE)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    @Test
    public void showsTheContactsDetails() {
        ContactInfoActivity info = open("Alex");
        // The photo, e-mail, event, note, relation and website loaders run on IO.
        FakeContacts.await(() -> info.getBinding().tvInitials.length() > 0 && info.getBinding().contactEmailList.getAdapter() != null
                && info.getBinding().contactEventList.getAdapter() != null && info.getBinding().tvNote.length() > 0
                && info.getBinding().rvRelations.getAdapter() != null && info.getBinding().rvWebsites.getAdapter() != null);

        // The initials are the first letter of the name, so "Alex" gives "A"; each list below
        // holds a single item for Alex.
        assertEquals("Alex", info.getBinding().nameText.getText().toString());
        assertEquals("A", info.getBinding().tvInitials.getText().toString());
        assertEquals(List.of("555 0201"), texts(info.getBinding().phoneList, R.id.phoneNumberText));
        assertEquals(1, info.getBinding().contactEmailList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, info.getBinding().contactEventLayout.getVisibility());
        assertEquals(1, info.getBinding().contactEventList.getAdapter().getItemCount());
        assertEquals("Met at the fair", info.getBinding().tvNote.getText().toString());
        assertEquals(1, info.getBinding().rvRelations.getAdapter().getItemCount());
        assertEquals(1, info.getBinding().rvWebsites.getAdapter().getItemCount());
        // Alex's favourite toggle offers to add, so he is not starred in the installed data.
        assertEquals("Add to favourites", info.getBinding().favouriteText.getText().toString());
    }

    @Test
    public void numbersWithoutANormalizedFormAreAllListed() {
        contacts.contact(4, "Dana", "0101", "0102");
        // data4 is the normalized number column in the phone data rows, so clearing it for contact
        // 4 leaves both numbers without a normalized form, and both must still be listed in the
        // order they were added.
        contacts.db.execSQL("UPDATE data SET data4 = NULL WHERE contact_id = 4");

        ContactInfoActivity dana = open("Dana");
        assertEquals(List.of("0101", "0102"), texts(dana.getBinding().phoneList, R.id.phoneNumberText));
    }

    @Test
    public void anUnknownCallerShowsItsNumberAndWhereItIsFrom() {
        ContactInfoActivity info = unknownCaller("+442079460000");

        // With no contact, the number itself is shown as the name, a location is shown for it, and
        // the contact group is hidden.
        assertEquals("+442079460000", info.getBinding().nameText.getText().toString());
        assertEquals(View.VISIBLE, info.getBinding().locationText.getVisibility());
        assertEquals("London", info.getBinding().locationText.getText().toString());
        assertEquals(View.GONE, info.getBinding().contactGroup.getVisibility());
        // A contact's own actions are not offered for a number.
        assertFalse(info.getBinding().favouriteText.isShown());
        assertFalse(info.getBinding().fifthText.isShown());

        // fourthText is the add-contact action here: it starts an Insert intent that carries the
        // number as PHONE.
        AppRunner.tap(info.getBinding().fourthText);
        Intent add = started();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("+442079460000", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void aContactsLookupUriOpensThatContactAndAnyOtherUriCloses() {
        // A lookup URI built from id 3 and key "key3" resolves to Ben; the plain contacts/3 URI
        // further down, which has no lookup key, makes the activity finish instead.
        Uri ben = ContactsContract.Contacts.getLookupUri(3, "key3");
        ContactInfoActivity info = open(new Intent(Intent.ACTION_VIEW, ben, app, ContactInfoActivity.class));
        assertEquals("Ben", info.getBinding().nameText.getText().toString());
        assertEquals(List.of("555 0301"), texts(info.getBinding().phoneList, R.id.phoneNumberText));
        // sixthText starts an intent whose data is the same lookup URI the screen was opened with.
        AppRunner.tap(info.getBinding().sixthText);
        assertEquals(ben, started().getData());

        ContactInfoActivity other = open(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.contacts/contacts/3"), app, ContactInfoActivity.class));
        assertTrue(other.isFinishing());
    }

    @Test
    public void callSmsAndEmailAct() {
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim1");
        // Gives the telecom shadow a default tel account before any call is placed from the
        // chooser below.
        shadowOf(telecom).setDefaultOutgoingPhoneAccount("tel", sim);

        ContactInfoActivity ben = open("Ben");
        // eighthTile texts Ben's only number through ACTION_SENDTO with an sms: URI.
        AppRunner.tap(ben.getBinding().eighthTile);
        Intent sms = started();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("sms:555 0301"), sms.getData());

        ContactInfoActivity anna = open("Anna");
        // Anna has two numbers, so seventhTile opens a chooser listing both instead of calling at
        // once; tapping row 1 calls the second number, 555 0102.
        AppRunner.tap(anna.getBinding().seventhTile);
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        RecyclerView numbers = chooser.findViewById(R.id.recyclerView);
        assertEquals(List.of("555 0101", "555 0102"), texts(numbers, R.id.actionItemText));
        AppRunner.tap(numbers.getChildAt(1));
        AppRunner.settle();
        assertEquals(Uri.fromParts("tel", "555 0102", null), shadowOf(telecom).getLastOutgoingCall().address);

        ContactInfoActivity alex = open("Alex");
        FakeContacts.await(() -> alex.getBinding().contactEmailList.getAdapter() != null);
        // Waiting on the e-mail adapter first makes sure the address is loaded; the mailto: URI
        // stays bare and the address travels in EXTRA_EMAIL.
        AppRunner.tap(alex.getBinding().loutMail);
        Intent mail = started();
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("alex@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void whatsAppOpensTheChatOrSaysItIsNotInstalled() {
        ContactInfoActivity ben = open("Ben");
        // While no activity resolves the chat app's smsto intent, the tap only shows the
        // not-installed toast and starts nothing, so started() returns null.
        AppRunner.tap(ben.getBinding().thirteenthTile);
        assertEquals(app.getString(R.string.whatsapp_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, started());

        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        // Registers an activity in the chat app's package with a SENDTO, DEFAULT, smsto filter, so
        // the next tap resolves and starts an intent pinned to that package with the number in an
        // smsto: URI.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("smsto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chat, filter);
        AppRunner.tap(ben.getBinding().thirteenthTile);
        Intent open = started();
        assertEquals("com.whatsapp", open.getPackage());
        assertEquals(Uri.parse("smsto:555 0301"), open.getData());
    }

    @Test
    public void favouriteTogglesStarredInTheProvider() {
        ContactInfoActivity ben = open("Ben");

        // Each tap flips starred for contact id 3 in the provider and relabels the toggle; after
        // two taps it is back to 0.
        AppRunner.tap(ben.getBinding().favouriteText);
        assertEquals(1, contacts.starred(3));
        assertEquals("Remove from favourites", ben.getBinding().favouriteText.getText().toString());

        AppRunner.tap(ben.getBinding().favouriteText);
        assertEquals(0, contacts.starred(3));
        assertEquals("Add to favourites", ben.getBinding().favouriteText.getText().toString());
    }

    @Test
    public void editShareAndDelete() {
        ContactInfoActivity ben = open("Ben");
        // Ben is a saved contact, so the add-contact action is not shown.
        assertFalse(ben.getBinding().fourthText.isShown());

        AppRunner.tap(ben.getBinding().sixthText);
        Intent edit = started();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContactsContract.Contacts.getLookupUri(3, "key3"), edit.getData());

        // Share sends the vCard URI built from the lookup key "key3" as EXTRA_STREAM, with type
        // text/x-vcard.
        AppRunner.tap(ben.getBinding().eleventhText);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, "key3"),
                share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));

        // fifthText asks for confirmation first. The test waits for isFinishing after the positive
        // button, then expects no contacts row with _id 3 and a RESULT_OK result.
        AppRunner.tap(ben.getBinding().fifthText);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        FakeContacts.await(ben::isFinishing);
        assertEquals(0, contacts.count("contacts", "_id = ?", "3"));
        assertTrue(ben.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ben).getResultCode());
    }

    @Test
    public void blockAndUnblockThroughBlockedNumberContract() {
        // Granted before the screen opens, because the block group is asserted visible straight
        // away.
        beDefaultDialer();
        ContactInfoActivity caller = unknownCaller("+442079460000");
        assertEquals(View.VISIBLE, caller.getBinding().blockGroup.getVisibility());
        assertEquals("Block number", caller.getBinding().blockText.getText().toString());

        // Each tap changes FakeContacts.blocked, isBlocked and the label together; two taps return
        // all three to unblocked.
        AppRunner.tap(caller.getBinding().blockText);
        assertTrue(FakeContacts.blocked.isBlocked("+442079460000"));
        assertTrue(caller.isBlocked);
        assertEquals("Unblock", caller.getBinding().blockText.getText().toString());
        AppRunner.tap(caller.getBinding().blockText);
        assertFalse(FakeContacts.blocked.isBlocked("+442079460000"));
        assertEquals("Block number", caller.getBinding().blockText.getText().toString());

        ContactInfoActivity ben = open("Ben");
        RecyclerView phones = ben.getBinding().phoneList;
        // Called only to settle and lay out the rows so that child 0 exists. The adapter is saved
        // so the wait can tell when blocking has replaced it with a new one.
        texts(phones, R.id.phoneNumberText);
        RecyclerView.Adapter<?> before = phones.getAdapter();
        AppRunner.tap(phones.getChildAt(0).findViewById(R.id.phoneBlockButton));
        FakeContacts.await(() -> phones.getAdapter() != before);
        assertTrue(FakeContacts.blocked.isBlocked("555 0301"));
        // The rebuilt row's block button now reads "Unblock".
        assertEquals(List.of("Unblock"), texts(ben.getBinding().phoneList, R.id.phoneBlockButton));
    }

    @Test
    public void closeAndBackReturnOk() {
        ContactInfoActivity ben = open("Ben");
        // The close button and a back press both finish the activity with RESULT_OK.
        AppRunner.tap(ben.getBinding().closeButton);
        assertTrue(ben.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ben).getResultCode());

        ContactInfoActivity anna = open("Anna");
        anna.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(anna.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(anna).getResultCode());
    }
}
