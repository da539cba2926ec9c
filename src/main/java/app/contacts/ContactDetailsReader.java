/*
 * Copies the current cursor row's display name, lookup key, phone type and photo URI onto the
 * MyCallLogCache given at construction, changing it in place and returning Unit. A missing name,
 * lookup key or photo URI becomes an empty string, so this reader never leaves those fields null.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.ads2.AdsUtilsKt;
import app.contacts.model.MyCallLogCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsReader implements Function1 {

    public final MyCallLogCache contact;
    public final Context context;

    public ContactDetailsReader(MyCallLogCache contact, Context context) {
        this.contact = contact;
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        String displayName = DialerUtils.getStringColumn(cursor, "display_name");
        if (displayName == null) {
            displayName = "";
        }
        this.contact.name = displayName;
        String lookupKey = DialerUtils.getStringColumn(cursor, "lookup");
        if (lookupKey == null) {
            lookupKey = "";
        }
        this.contact.lookupKey = lookupKey;
        int type = DialerUtils.getIntColumn(cursor, "type");
        String label = DialerUtils.getNullableStringColumn(cursor, "label");
        Context context = this.context;
        // The fallback label only shows when the row's type is Phone.TYPE_CUSTOM (0). For a
        // standard type, getTypeLabel returns the platform's own label: type 2 gives Mobile in
        // English, whatever the label column holds.
        if (label == null) {
            label = AdsUtilsKt.getStringRes(context, 2131951774);
        }
        this.contact.type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), type, label).toString();
        String photoUri = DialerUtils.getStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        this.contact.photoUri = photoUri;
        return Unit.INSTANCE;
    }
}
