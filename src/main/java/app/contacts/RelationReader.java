/*
 * Appends a ContactRelation for each cursor row of relation data, holding the related name from
 * data1, the raw contact id and a type label from Relation.getTypeLabel. Equal names are not
 * merged.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactRelation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RelationReader implements Function1 {

    public final Context context;
    public final ArrayList<ContactRelation> results;

    public RelationReader(Context context, ArrayList<ContactRelation> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String name = DialerUtils.getStringColumn(cursor, "data1");
        String label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        // data2 picks the relation type; the data3 label or its fallback is shown only when that
        // type is Relation.TYPE_CUSTOM.
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Relation.getTypeLabel(this.context.getResources(), DialerUtils.getIntColumn(cursor, "data2"), label);
        // A null name throws NullPointerException before the add, so no entry is appended for that
        // row.
        Intrinsics.checkNotNull(name);
        this.results.add(new ContactRelation(name, rawContactId, typeLabel.toString()));
        return Unit.INSTANCE;
    }
}
