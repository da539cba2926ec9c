/*
 * Appends a ContactPhone for each cursor row of phone data, with a label from Phone.getTypeLabel,
 * unless an entry with the same normalized number (data4) is already in the list. The list serves
 * both as output and as the duplicate lookup, so the first row for a number wins and keeps its
 * label and primary flag.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactPhone;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneReader implements Function1 {

    public final Context context;
    public final ArrayList<ContactPhone> results;

    public PhoneReader(Context context, ArrayList<ContactPhone> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        Object existing;
        String label;
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        boolean primaryFlag = false;
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String phone = DialerUtils.getStringColumn(cursor, "data1");
        String normalizedNumber = DialerUtils.getNullableStringColumn(cursor, "data4");
        // A missing data4 becomes "". Such rows are never taken for duplicates, so not
        // only the first of them is kept.
        String normalNumber = normalizedNumber == null ? "" : normalizedNumber;
        int type = DialerUtils.getIntColumn(cursor, "data2");
        if (DialerUtils.getIntColumn(cursor, "is_primary") == 1) {
            primaryFlag = true;
        }
        boolean isPrimary = primaryFlag;
        label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, label);
        ArrayList<ContactPhone> arrayList = this.results;
        // Only add the number if none with the same normalized number is present yet.
        Iterator<ContactPhone> it = arrayList.iterator();
        // The loop ends with existing set to the first entry whose normalNumber matches, or to
        // null when the list runs out; an empty normalNumber never stops it. Example: if an entry
        // for +15551234 exists, a row with data4 +15551234 stops there and is dropped, while
        // +15559999 reaches null and is added.
        do {
            if (!it.hasNext()) {
                existing = null;
                break;
            }
            existing = it.next();
        } while (normalNumber.isEmpty() || !StringUtils.isEqual(((ContactPhone) existing).normalNumber, normalNumber));
        if (existing == null) {
            // A null data1 throws NullPointerException only when the row would be added; a
            // duplicate row is dropped before this check.
            Intrinsics.checkNotNull(phone);
            arrayList.add(new ContactPhone(rawContactId, phone, normalNumber, typeLabel.toString(), isPrimary, false));
        }
        return Unit.INSTANCE;
    }
}
