/*
 * Writes the current row's photo URI into a caller-owned Ref.ObjectRef, using an empty string when
 * the column is null, so the holder is never null after a call. Each call overwrites the previous
 * value.
 */
package app.contacts;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PhotoUriReader implements Function1 {

    public final Ref.ObjectRef target;

    public PhotoUriReader(Ref.ObjectRef target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        String nullableStringColumn = DialerUtils.getNullableStringColumn(cursor, "photo_uri");
        if (nullableStringColumn == null) {
            nullableStringColumn = "";
        }
        this.target.element = nullableStringColumn;
        return Unit.INSTANCE;
    }
}
