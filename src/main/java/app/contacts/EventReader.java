/*
 * Appends a ContactEvent for each cursor row of event data that has a start date, with its raw
 * contact id and a type label resolved through Event.getTypeLabel.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EventReader implements Function1 {

    public final Context context;
    public final ArrayList<ContactEvent> results;

    public EventReader(Context context, ArrayList<ContactEvent> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        String startDate = DialerUtils.getNullableStringColumn(cursor, "data1");
        // A row without data1 is skipped entirely: nothing is added and the label is never looked
        // up.
        if (startDate == null) {
            return Unit.INSTANCE;
        }
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String label = DialerUtils.getNullableStringColumn(cursor, "data3");
        Context context = this.context;
        // This fallback matters only for a custom type, since getTypeLabel uses the label just
        // when data2 is Event.TYPE_CUSTOM.
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Event.getTypeLabel(this.context.getResources(), DialerUtils.getIntColumn(cursor, "data2"), label);
        this.results.add(new ContactEvent(startDate, rawContactId, typeLabel.toString()));
        return Unit.INSTANCE;
    }
}
