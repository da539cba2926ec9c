/*
 * Stores the current row's display name and photo URI in two caller-owned Ref.ObjectRef holders.
 * Each call overwrites both, so after several rows they keep the last row's values, and no null is
 * replaced by an empty string.
 */
package app.contacts;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NameAndPhotoReader implements Function1 {

    public final Ref.ObjectRef nameTarget;
    public final Ref.ObjectRef photoTarget;

    public NameAndPhotoReader(Ref.ObjectRef nameTarget, Ref.ObjectRef photoTarget) {
        this.nameTarget  = nameTarget;
        this.photoTarget = photoTarget;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        this.nameTarget.element = DialerUtils.getStringColumn(cursor, "display_name");
        this.photoTarget.element = DialerUtils.getStringColumn(cursor, "photo_uri");
        return Unit.INSTANCE;
    }
}
