/*
 * Drives the keypad tab of MainActivity as a returning user: typing with key tones, backspace and
 * long-press edits, placing calls through the default account or a chosen SIM, matching typed
 * digits against contacts, speed dial and pasting. Before each test the event bus is reset,
 * AppState.dialedNumber is cleared, the startup screens are marked as seen in prefs and
 * FakeContacts is installed as the contacts provider. keypad() then launches the app and switches
 * to the tab. Keys are tapped through AppRunner, and results are read from the fragment's binding,
 * ShadowTelecomManager, ShadowToneGenerator, dialogs and started intents.
 */
package keypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.selmevo.contacts.dialer.activities.SelectContactActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.PickSimActivity;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.dialer.fragments.KeypadFragment;
import app.state.AppState;
import start.AppRunner;
import start.FakeProvider;

/** The keypad tab of MainActivity, reached as a returning user. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class KeypadTest {
    private Application app;
    /**
     * One handle reused as the default account or as a registered account; call records are
     * compared to it with equals.
     */
    private final PhoneAccountHandle sim1 = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim1");
    private ShadowTelecomManager telecom;

    @Before
    public void returningUser() throws ReflectiveOperationException {
        // ContactsApp installs the default bus once per process; each test here starts a new app.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // dialedNumber is static and would otherwise carry digits typed in a previous test into
        // the display.
        AppState.dialedNumber = "";
        // With these three flags set, launch lands on MainActivity, which keypad() asserts; commit
        // writes them synchronously before launch reads them.
        AdsUtilsKt.getPrefs(app).edit().putBoolean("language_shown", true).putBoolean("permission_screen", true)
                .putBoolean("is_set_default_shown", true).commit();
        telecom = shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE));
        // Every query to ContactsContract.AUTHORITY goes to FakeContacts, whose three rows drive
        // the name lookups below.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
    }

    private TelecomManager tm() {
        return (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
    }

    private void allowCalls() {
        // Tests that never call this run without the phone permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Launches the app, taps the keypad tab and answers the keypad fragment. */
    private KeypadFragment keypad() {
        Activity top = AppRunner.launch();
        assertTrue(top instanceof MainActivity);
        AppRunner.tap(top.findViewById(R.id.keypad));
        // Lets the fragment transaction commit, so fragment_container holds the keypad fragment
        // when it is looked up.
        AppRunner.settle();
        return (KeypadFragment) ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(KeypadFragment k, String digits) {
        for (char c : digits.toCharArray()) {
            // Settling after each key lets the display and any contact search update before the
            // next key is tapped.
            AppRunner.tap(keyOf(k, c));
            AppRunner.settle();
        }
    }

    private static View keyOf(KeypadFragment k, char c) {
        View[] keys = {k.binding.key0, k.binding.key1, k.binding.key2, k.binding.key3, k.binding.key4,
                k.binding.key5, k.binding.key6, k.binding.key7, k.binding.key8, k.binding.key9};
        // Maps '*' and '#' to their own keys and digits by c - '0', so '7' gives keys[7]; any
        // other character indexes outside the array and throws.
        return c == '*' ? k.binding.keyStar : c == '#' ? k.binding.keyPound : keys[c - '0'];
    }

    private static String shown(KeypadFragment k) {
        return k.binding.display.getText().toString();
    }

    @Test
    public void typingPlaysTonesAndEditsTheNumber() {
        KeypadFragment k = keypad();
        // The tone record is static, so it is reset here and only the typing below is counted.
        ShadowToneGenerator.reset();
        type(k, "0123456789*#");
        assertEquals("0123456789*#", shown(k));
        // One tone per key, and the sixth key, '5', plays tone type 5.
        assertEquals(12, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(5, ShadowToneGenerator.getPlayedTones().get(5).type());

        AppRunner.tap(k.binding.backspace);
        assertEquals("0123456789*", shown(k));
        // A long press on 0 appends '+' rather than '0'.
        k.binding.key0.performLongClick();
        assertEquals("0123456789*+", shown(k));
        // A long press on backspace clears the whole number, and an empty number hides both the
        // display and backspace.
        k.binding.backspace.performLongClick();
        assertEquals("", shown(k));
        assertFalse(k.binding.display.isShown());
        assertFalse(k.binding.backspace.isShown());
    }

    @Test
    public void theCallButtonPlacesTheTypedNumberThroughTheDefaultAccount() {
        allowCalls();
        telecom.setDefaultOutgoingPhoneAccount("tel", sim1);
        KeypadFragment k = keypad();
        type(k, "5551234");
        AppRunner.tap(k.binding.callButton);
        AppRunner.settle();
        // getOnlyOutgoingCall fails unless exactly one call was placed.
        ShadowTelecomManager.OutgoingCallRecord call = telecom.getOnlyOutgoingCall();
        assertEquals(Uri.fromParts("tel", "5551234", null), call.address);
        // The chosen account travels in the call's extras under EXTRA_PHONE_ACCOUNT_HANDLE.
        assertEquals(sim1, call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void typingShowsTheMatchingContactOrOffersToAddOne() {
        KeypadFragment k = keypad();
        // "555" matches Ann (5551234) and Anna (5550000) but not Carl (4440000), so Ann is named
        // and the one other match is counted as "+1 more".
        type(k, "555");
        assertEquals("Ann", nameShown(k, "Ann"));
        assertEquals("+1 more", k.binding.moreText.getText().toString());

        // "+1 more" lists every match; picking one opens its contact card.
        AppRunner.tap(k.binding.moreText);
        AppRunner.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        View anna = withText(sheet.getWindow().getDecorView(), "Anna");
        AppRunner.tap(anna);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Anna", card.getParcelableExtra("app_contact", Contact.class).name);
        assertFalse(sheet.isShowing());

        // Tapping the shown name replaces the typed "555" with Ann's full number.
        AppRunner.tap(k.binding.nameText);
        assertEquals("5551234", shown(k));

        // "55512349" matches no row, so the name line offers insert_to_contact and the add button
        // starts an Insert intent with the typed number.
        type(k, "9");
        String insert = app.getString(R.string.insert_to_contact);
        assertEquals(insert, nameShown(k, insert));
        AppRunner.tap(k.binding.addContactButton);
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, add.getAction());
        assertEquals("55512349", add.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    private static View withText(View view, String text) {
        // Depth-first search that returns the first TextView whose text equals text, or null when
        // none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The search runs on the IO dispatcher: lets it finish (up to a few real seconds). */
    private static String nameShown(KeypadFragment k, String expected) {
        // At most 100 settles, stopping early once the expected text shows; the text actually
        // shown is returned, so a failed assert reports it.
        for (int i = 0; i < 100 && !expected.contentEquals(k.binding.nameText.getText()); i++) {
            AppRunner.settle();
        }
        return k.binding.nameText.getText().toString();
    }

    @Test
    public void longPressOnAnAssignedDigitCallsItsSpeedDialNumber() {
        allowCalls();
        telecom.setDefaultOutgoingPhoneAccount("tel", sim1);
        // Digit 5 gets a speed dial number before launch; the call goes to that number, not to the
        // typed "12".
        AdsUtilsKt.getPrefs(app).edit().putString("speed_dial_5", "5550100").commit();
        KeypadFragment k = keypad();
        type(k, "12");
        k.binding.key5.performLongClick();
        // The long press opens an androidx AlertDialog, and its positive button confirms the call.
        AppRunner.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.settle();
        assertEquals(Uri.fromParts("tel", "5550100", null), telecom.getOnlyOutgoingCall().address);
    }

    @Test
    public void longPressOnAFreeDigitPicksAContactForIt() {
        KeypadFragment k = keypad();
        // Digit 3 has no speed_dial_3, so confirming opens SelectContactActivity for a result
        // instead of calling.
        k.binding.key3.performLongClick();
        AppRunner.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE));
        AppRunner.settle();
        Intent pick = shadowOf(k.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SelectContactActivity.class.getName(), pick.getComponent().getClassName());

        ArrayList<ContactPhone> phones = new ArrayList<>();
        // Bob has one phone; he comes back under the "my_contact" extra, and that number is what
        // gets saved as speed_dial_3.
        phones.add(new ContactPhone(1, "5550133", "5550133", "mobile", true, false));
        Contact bob = new Contact(7, "Bob", "", "B", phones, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), "", "");
        shadowOf(k.requireActivity()).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("my_contact", bob));
        AppRunner.settle();
        assertEquals("5550133", AdsUtilsKt.getPrefs(app).getString("speed_dial_3", ""));
    }

    @Test
    public void longPressOnTheNumberOffersToPasteIt() {
        KeypadFragment k = keypad();
        type(k, "1");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("n", "5557777"));
        // A long press on the display opens a popup whose callSpeedTextView replaces the typed "1"
        // with the clipboard text and closes the popup.
        k.binding.display.performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AppRunner.tap(popup.getContentView().findViewById(R.id.callSpeedTextView));
        assertEquals("5557777", shown(k));
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutADefaultAccountTheCallGoesThroughTheSimChoice() {
        allowCalls();
        PhoneAccountHandle sim2 = new PhoneAccountHandle(new ComponentName("com.android.phone", "Telephony"), "sim2");
        // Two enabled accounts and no default, so the call button opens PickSimActivity and
        // nothing goes out until a SIM is chosen.
        tm().registerPhoneAccount(PhoneAccount.builder(sim1, "SIM one").setAddress(Uri.parse("tel:111")).setIsEnabled(true).build());
        tm().registerPhoneAccount(PhoneAccount.builder(sim2, "SIM two").setAddress(Uri.parse("tel:222")).setIsEnabled(true).build());
        KeypadFragment k = keypad();
        type(k, "5551234");
        AppRunner.tap(k.binding.callButton);
        Activity top = AppRunner.follow(k.requireActivity());
        assertTrue(top instanceof PickSimActivity);
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());

        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        // Each item reads as its 1-based index, the account label and the number of its address.
        assertEquals("1.  SIM one (111)", choice.getListView().getAdapter().getItem(0).toString());
        // Clicking item 1, the second account, places the call through sim2.
        shadowOf(choice.getListView()).performItemClick(1);
        AppRunner.settle();
        ShadowTelecomManager.OutgoingCallRecord call = telecom.getOnlyOutgoingCall();
        assertEquals(Uri.fromParts("tel", "5551234", null), call.address);
        assertEquals(sim2, call.extras.getParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE));
    }

    @Test
    public void anEmptyNumberPlacesNoCallAndTheToneSettingSilencesTheKeys() {
        telecom.setDefaultOutgoingPhoneAccount("tel", sim1);
        AdsUtilsKt.getPrefs(app).edit().putBoolean("enable_keypad_tone", false).commit();
        KeypadFragment k = keypad();
        ShadowToneGenerator.reset();
        // Nothing typed: no permission prompt, and with the permissions held still no call.
        ShadowActivity main = shadowOf(k.requireActivity());
        // The last request is kept so assertSame can prove the tap on an empty number made no new
        // permission request.
        ShadowActivity.PermissionsRequest before = main.getLastRequestedPermission();
        AppRunner.tap(k.binding.callButton);
        assertSame(before, main.getLastRequestedPermission());
        allowCalls();
        // Even with permissions held, an empty number places no call and starts no activity.
        AppRunner.tap(k.binding.callButton);
        AppRunner.settle();
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With enable_keypad_tone false, keys still type digits but play no tones.
        type(k, "12");
        assertEquals("12", shown(k));
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    /** The phone rows of the contacts provider: Ann and Anna share the prefix 555. */
    public static class FakeContacts extends FakeProvider {
        /**
         * Each row holds an id, a display name and a number; Ann and Anna both start with 555.
         */
        private static final String[][] ROWS = {{"1", "Ann", "5551234"}, {"2", "Anna", "5550000"}, {"3", "Carl", "4440000"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The column set the app reads for phone rows; every row puts its number in both data1
            // and data4, type 2 in data2 and 1 in is_primary.
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "raw_contact_id", "contact_id", "lookup", "display_name",
                    "data1", "data4", "data2", "data3", "is_primary", "photo_uri"});
            // A selection starting with contact_id is a lookup by id, and any other selection
            // searches names and numbers.
            boolean byId = selection != null && selection.startsWith("contact_id");
            // The needle is the first arg with every % removed, so "%555%" becomes "555"; with no
            // args it is "", which every row contains.
            String needle = args != null && args.length > 0 ? args[0].replace("%", "") : "";
            for (String[] row : ROWS) {
                // A lookup by id needs an exact match on the id, and a search matches a substring
                // of either the name or the number.
                if (byId ? row[0].equals(needle) : row[1].contains(needle) || row[2].contains(needle)) {
                    // The row's id fills _id, raw_contact_id and contact_id, and the lookup key is
                    // "key" plus the id, such as "key2".
                    c.addRow(new Object[] {row[0], row[0], row[0], "key" + row[0], row[1], row[2], row[2], 2, null, 1, null});
                }
            }
            return c;
        }
    }
}
