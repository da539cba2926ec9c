package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactEmail;

public final class EmailReader implements N7.l_2 {

    public final Context context;
    public final ArrayList<ContactEmail> results;

    public EmailReader(Context context, ArrayList<ContactEmail> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object g(Object obj) {
        Cursor cursor = (Cursor) obj;
        O7.j_2.e(cursor, "it");
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String email = DialerUtils.getStringColumn(cursor, "data1");
        int type = DialerUtils.getIntColumn(cursor, "data2");
        // Only the exact value 1 marks the address primary; any other value gives false.
        boolean isPrimary = DialerUtils.getIntColumn(cursor, "is_primary") == 1;
        String label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        // getTypeLabel uses this label only for the custom type; other types get the platform's
        // built-in label.
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), type, label);
        O7.j_2.b(email);
        // No duplicate check, so repeated rows produce repeated entries.
        this.results.add(new ContactEmail(email, rawContactId, typeLabel.toString(), isPrimary));
        return z7.l_2.a;
    }
}
