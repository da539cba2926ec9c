/*
 * Turns each cursor row of email data into a ContactEmail appended to the list passed in, with its
 * type resolved to a display label. Every row adds an entry, so equal addresses are not merged.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactEmail;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailReader implements Function1 {

    public final Context context;
    public final ArrayList<ContactEmail> results;

    public EmailReader(Context context, ArrayList<ContactEmail> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String email = DialerUtils.getStringColumn(cursor, "data1");
        int type = DialerUtils.getIntColumn(cursor, "data2");
        // Only the value 1 counts as primary; 0 or any other value gives false.
        boolean isPrimary = DialerUtils.getIntColumn(cursor, "is_primary") == 1;
        String label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), type, label);
        // A null address throws NullPointerException here, before anything is added, so the list
        // never gains an entry with a null email.
        Intrinsics.checkNotNull(email);
        this.results.add(new ContactEmail(email, rawContactId, typeLabel.toString(), isPrimary));
        return Unit.INSTANCE;
    }
}
