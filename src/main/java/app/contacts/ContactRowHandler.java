/*
 * Cursor callback with two modes, chosen by kind. Kind 0 merges phone-data rows into a list of
 * Contact objects grouped by contact id, and adds a number only if the contact doesn't already
 * list it. Any other kind treats each row as a blocked number: it resolves a display name and
 * photo through PhoneLookup with NameAndPhotoReader and appends a CallBlocker. Both modes append
 * to the shared items list, whose element type depends on kind.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.contacts.adapter.CallBlockerPagingSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.contacts.model.CallBlocker;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.ads2.AdsUtilsKt;

import java.util.ArrayList;

public final class ContactRowHandler implements Function1 {
    public final ArrayList items;
    /**
     * A Context when kind is 0, otherwise a CallBlockerPagingSource that supplies the context.
     */
    public final Object callback;
    /**
     * 0 selects the contact merge. Every other value selects blocked-number resolution.
     */
    public final int kind;

    public ContactRowHandler(Object callback, ArrayList items, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.items = items;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.callback;
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");
                int contactId = DialerUtils.getIntColumn(cursor, "contact_id");
                String lookupKey = DialerUtils.getStringColumn(cursor, "lookup");
                String displayName = DialerUtils.getStringColumn(cursor, "display_name");
                String photoUri = DialerUtils.getNullableStringColumn(cursor, "photo_uri");
                String safePhotoUri = photoUri == null ? "" : photoUri;
                int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
                String number = DialerUtils.getStringColumn(cursor, "data1");
                // A missing normalized number becomes "". Two such rows for one contact therefore
                // compare equal below, and the second is not added.
                String normalizedNumber = DialerUtils.getNullableStringColumn(cursor, "data4");
                if (normalizedNumber == null) {
                    normalizedNumber = "";
                }

                int type = DialerUtils.getIntColumn(cursor, "data2");
                boolean isPrimary = DialerUtils.getIntColumn(cursor, "is_primary") == 1;
                String label = DialerUtils.getNullableStringColumn(cursor, "data3");
                // The fallback label is a string resource. Phone.getTypeLabel uses the given label
                // only for the custom type and returns a localized name for the standard types.
                String customLabel = label == null ? AdsUtilsKt.getStringRes(context, 2131951774) : label;
                String typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, customLabel).toString();

                ArrayList contacts = this.items;
                int foundIndex = -1;
                // A linear search by contact id, so building a list costs one scan of it per row.
                for (int index = 0; index < contacts.size(); index++) {
                    if (((Contact) contacts.get(index)).contactId == contactId) {
                        foundIndex = index;
                        break;
                    }
                }

                if (foundIndex != -1) {
                    // Known contact: add the number unless it is already listed
                    ArrayList myPhones = ((Contact) contacts.get(foundIndex)).myPhones;
                    ContactPhone existing = null;
                    for (Object item : myPhones) {
                        ContactPhone myPhone = (ContactPhone) item;
                        // Duplicates are detected by normalized number, not by the number as
                        // shown.
                        if (Intrinsics.areEqual(myPhone.normalNumber, normalizedNumber)) {
                            existing = myPhone;
                            break;
                        }
                    }

                    if (existing == null) {
                        Intrinsics.checkNotNull(number);
                        ContactPhone phone = new ContactPhone(rawContactId, number, normalizedNumber, typeLabel, isPrimary, false);
                        ((Contact) contacts.get(foundIndex)).myPhones.add(phone);
                    }
                } else {
                    Intrinsics.checkNotNull(displayName);
                    Intrinsics.checkNotNull(lookupKey);
                    String sectionLetter = DialerUtils.getSectionLetter(displayName);
                    // The section letter comes from the display name, and the photo is "" when the
                    // row has none.
                    Contact newContact = new Contact(contactId, displayName, lookupKey, sectionLetter, safePhotoUri, 3056);
                    Intrinsics.checkNotNull(number);
                    ContactPhone phone = new ContactPhone(rawContactId, number, normalizedNumber, typeLabel, isPrimary, false);
                    newContact.myPhones.add(phone);
                    contacts.add(newContact);
                }

                return Unit.INSTANCE;
            }

            default: {
                CallBlockerPagingSource adapter = (CallBlockerPagingSource) this.callback;
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "it");
                // The number is not null-checked until the lookup below, so a null original_number
                // fails there.
                String number = DialerUtils.getStringColumn(cursor, "original_number");
                Context context = adapter.context;
                Intrinsics.checkNotNull(number);
                Intrinsics.checkNotNullParameter(context, "<this>");
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                String[] projection = new String[]{"display_name", "photo_uri"};
                // NameAndPhotoReader writes into these holders. They keep "" when no contact
                // matches the number.
                Ref.ObjectRef name = new Ref.ObjectRef();
                name.element = "";
                Ref.ObjectRef photoUri = new Ref.ObjectRef();
                photoUri.element = "";
                Intrinsics.checkNotNull(uri);
                DialerUtils.forEachCursorRow(context, uri, projection, (String) null, (String[]) null, (String) null, (Function1) (new NameAndPhotoReader(name, photoUri)), 32);
                String contactName = (String) name.element;
                String contactPhotoUri = (String) photoUri.element;
                CallBlocker.BlockedContact contact = new CallBlocker.BlockedContact(contactName, contactPhotoUri);
                CallBlocker blocked = new CallBlocker(number, contact);
                // One CallBlocker is added per row, whether or not a contact was found.
                this.items.add(blocked);
                return Unit.INSTANCE;
            }
        }
    }
}
