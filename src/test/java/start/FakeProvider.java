/*
 * Base for in-memory content providers in the tests: creation always succeeds, getType answers
 * null, and insert, delete and update report no change. A subclass therefore supplies query and
 * overrides only the writes it needs to observe.
 */
package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** The tests' in-memory providers start from this: no types, and writes change nothing unless overridden. */
public abstract class FakeProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
