package app.contacts;

import android.database.Cursor;

import app.util.coll.StringRef;

public final class PhotoUriReader implements N7.l_2 {

    public final StringRef target;

    public PhotoUriReader(StringRef target) {
        this.target = target;
    }

    /**
     * Overwrites target on every call, so after several rows the last row's value remains.
     */
    @Override
    public Object g(Object obj) {
        Cursor cursor = (Cursor) obj;
        O7.j_2.e(cursor, "it");
        String nullableStringColumn = DialerUtils.getNullableStringColumn(cursor, "photo_uri");
        // A missing photo URI is stored as an empty string instead of null.
        if (nullableStringColumn == null) {
            nullableStringColumn = "";
        }
        this.target.value = nullableStringColumn;
        return z7.l_2.a;
    }
}
