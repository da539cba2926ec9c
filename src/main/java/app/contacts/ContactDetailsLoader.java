/*
 * Builds a Contact for each contacts cursor row from its id, display name and lookup key, then
 * appends it to the shared list. Per row, it runs a second query for that contact's phone numbers
 * and fetches its photo URI, so the cost grows with one extra query per contact.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.model.Contact;

import java.util.ArrayList;

public final class ContactDetailsLoader implements Function1 {
    public final ArrayList contacts;
    public final Context context;

    public ContactDetailsLoader(Context context, ArrayList contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    public final Object invoke(Object o) {
        String[] selectionArgs = new String[1];
        Cursor cursor = (Cursor) o;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int id = DialerUtils.getIntColumn(cursor, "_id");
        String name = DialerUtils.getStringColumn(cursor, "display_name");
        String lookupKey = DialerUtils.getStringColumn(cursor, "lookup");
        Intrinsics.checkNotNull(name);
        Intrinsics.checkNotNull(lookupKey);
        String sectionLetter = DialerUtils.getSectionLetter(name);
        // The photo URI is passed as null here and set after the phone query.
        Contact contact = new Contact(id, name, lookupKey, sectionLetter, (String) null, 4080);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "<this>");
        ArrayList phones = new ArrayList();
        // Binds the row id to "contact_id = ?". PhoneReader collects the matching phone rows into
        // phones, which are then copied onto the contact.
        selectionArgs[0] = String.valueOf(id);
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
        DialerUtils.forEachCursorRow(context, uri, (String[]) null, "contact_id = ?", selectionArgs, (String) null, (Function1) (new PhoneReader(context, phones)), 32);
        contact.myPhones.addAll(phones);
        contact.photoUri = DialerUtils.getContactPhotoUri(context, id);
        this.contacts.add(contact);
        return Unit.INSTANCE;
    }
}
