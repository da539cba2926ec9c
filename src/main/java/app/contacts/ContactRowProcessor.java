/*
 * Cursor and click callback with two modes, chosen by kind. Kind 0 merges phone-data rows into a
 * list of Contact objects grouped by contact id. Unlike ContactRowHandler, it never treats rows
 * with an empty normalized number as duplicates. Any other kind handles a Contact picked in the
 * keypad's bottom sheet: it opens ContactInfoActivity with that contact and dismisses the sheet.
 * The meaning of the first and second fields depends on kind.
 */
package app.contacts;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.selmevo.contacts.dialer.activities.ContactInfoActivity;
import app.dialer.fragments.KeypadFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.contacts.model.Contact;
import app.contacts.model.ContactPhone;
import app.ads2.AdsUtilsKt;

import java.util.ArrayList;

public final class ContactRowProcessor implements Function1 {
    public final int kind;
    /**
     * A Context for kind 0, otherwise the KeypadFragment.
     */
    public final Object first;
    /**
     * The target ArrayList of Contact for kind 0, otherwise the BottomSheetDialog to dismiss.
     */
    public final Object second;

    public ContactRowProcessor(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.first;
                ArrayList contacts = (ArrayList) this.second;
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "cursor");

                int contactId = DialerUtils.getIntColumn(cursor, "contact_id");
                String lookupKey = DialerUtils.getStringColumn(cursor, "lookup");
                String displayName = DialerUtils.getStringColumn(cursor, "display_name");
                String photoUri = DialerUtils.getNullableStringColumn(cursor, "photo_uri");
                String safePhotoUri = photoUri == null ? "" : photoUri;
                int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
                String number = DialerUtils.getStringColumn(cursor, "data1");
                String normalizedNumber = DialerUtils.getNullableStringColumn(cursor, "data4");
                // A null normalized number becomes "".
                String safeNormalizedNumber = normalizedNumber == null ? "" : normalizedNumber;
                int type = DialerUtils.getIntColumn(cursor, "data2");
                int isPrimaryColumn = DialerUtils.getIntColumn(cursor, "is_primary");
                boolean isPrimary = isPrimaryColumn == 1;

                String typeLabel = DialerUtils.getNullableStringColumn(cursor, "data3");
                if (typeLabel == null) {
                    typeLabel = AdsUtilsKt.getStringRes(context, 2131951774);
                }

                // Phone.getTypeLabel returns the custom label only for the custom type, otherwise
                // a localized standard name.
                String phoneTypeLabelStr = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, typeLabel).toString();

                ContactPhone phone = null;
                int foundIndex = -1;
                // A linear search by contact id, with one scan of the list per row.
                for (int index = 0; index < contacts.size(); index++) {
                    if (((Contact) contacts.get(index)).contactId == contactId) {
                        foundIndex = index;
                        break;
                    }
                }

                if (foundIndex != -1) {
                    // Known contact: add the number unless it is already listed
                    Contact ownedContact = (Contact) contacts.get(foundIndex);
                    ArrayList myPhones = ownedContact.myPhones;
                    for (Object item : myPhones) {
                        ContactPhone myPhone = (ContactPhone) item;
                        // An empty normalized number never matches, so every such row adds its own
                        // phone, even if it repeats one already listed.
                        if (!safeNormalizedNumber.isEmpty() && Intrinsics.areEqual(myPhone.normalNumber, safeNormalizedNumber)) {
                            phone = myPhone;
                            break;
                        }
                    }
                    if (phone == null) {
                        Intrinsics.checkNotNull(number);
                        ContactPhone newPhone = new ContactPhone(rawContactId, number, safeNormalizedNumber, phoneTypeLabelStr, isPrimary, false);
                        ((Contact) contacts.get(foundIndex)).myPhones.add(newPhone);
                    }
                } else {

                    Intrinsics.checkNotNull(displayName);
                    Intrinsics.checkNotNull(lookupKey);
                    String sectionLetter = DialerUtils.getSectionLetter(displayName);
                    // The section letter comes from the display name, and the photo is "" when the
                    // row has none.
                    Contact newContact = new Contact(contactId, displayName, lookupKey, sectionLetter, safePhotoUri, 3056);
                    Intrinsics.checkNotNull(number);
                    ContactPhone newPhone = new ContactPhone(rawContactId, number, safeNormalizedNumber, phoneTypeLabelStr, isPrimary, false);
                    newContact.myPhones.add(newPhone);
                    contacts.add(newContact);
                }
                return Unit.INSTANCE;

            default:
                KeypadFragment fragment = (KeypadFragment) this.first;
                AppCompatDialog bottomSheetDialog = (BottomSheetDialog) this.second;
                Contact contact = (Contact) obj;
                Intrinsics.checkNotNullParameter(contact, "myContact");
                // If mContext is null, the call below throws UninitializedPropertyAccessException,
                // so the null return is never reached.
                Context fragmentContext = fragment.mContext;
                if (fragmentContext != null) {
                    Intent intent = new Intent(fragmentContext, ContactInfoActivity.class);
                    // Intent.putExtra only takes an object like this as Parcelable or
                    // Serializable, so Contact must stay one of those.
                    intent.putExtra("app_contact", contact);
                    fragmentContext.startActivity(intent);
                    // The sheet is dismissed only after the activity start has been requested.
                    bottomSheetDialog.dismiss();
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    return null;
                }
        }
    }
}
