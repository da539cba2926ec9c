package app.contacts;

import android.database.Cursor;

import app.util.coll.StringRef;

public final class NameAndPhotoReader implements N7.l_2 {

    public final StringRef nameTarget;
    public final StringRef photoTarget;

    public NameAndPhotoReader(StringRef nameTarget, StringRef photoTarget) {
        this.nameTarget  = nameTarget;
        this.photoTarget = photoTarget;
    }

    @Override
    public Object g(Object obj) {
        // Each call overwrites both targets with the current row.
        Cursor cursor = (Cursor) obj;
        O7.j_2.e(cursor, "it");
        // Values are stored as returned, without the empty-string fallback used in PhotoUriReader.
        this.nameTarget.value = DialerUtils.getStringColumn(cursor, "display_name");
        this.photoTarget.value = DialerUtils.getStringColumn(cursor, "photo_uri");
        return z7.l_2.a;
    }
}
