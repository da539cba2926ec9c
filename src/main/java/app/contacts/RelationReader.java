package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactRelation;

public final class RelationReader implements N7.l_2 {

    public final Context context;
    public final ArrayList<ContactRelation> results;

    public RelationReader(Context context, ArrayList<ContactRelation> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object g(Object obj) {
        Cursor cursor = (Cursor) obj;
        O7.j_2.e(cursor, "it");
        // Name in data1 and type code in data2; no duplicate check, so every row adds an entry.
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String name = DialerUtils.getStringColumn(cursor, "data1");
        String label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        // Default string so a custom relation type without its own label still gets a label.
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        // For any non-custom type the platform label is used and the fallback is ignored.
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Relation.getTypeLabel(this.context.getResources(), DialerUtils.getIntColumn(cursor, "data2"), label);
        O7.j_2.b(name);
        this.results.add(new ContactRelation(name, rawContactId, typeLabel.toString()));
        return z7.l_2.a;
    }
}
