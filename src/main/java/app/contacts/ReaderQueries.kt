package app.contacts

import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * queryCursor for the Java row readers (EmailReader, EventReader, RelationReader, WebsiteReader),
 * which implement the raw Function1; each gets every row's Cursor.
 */
@Suppress("UNCHECKED_CAST")
fun Context.queryCursor(uri: Uri, projection: Array<String>?, selection: String? = null, selectionArgs: Array<String>? = null, sortOrder: String? = null, callback: Function1<*, *>) =
    queryCursor(uri, projection, selection, selectionArgs, sortOrder, callback as (Cursor) -> Unit)
