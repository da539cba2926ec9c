@file:JvmName("DialerUtils")
@file:JvmMultifileClass

package app.contacts

import android.content.Context
import android.database.Cursor
import android.net.Uri

// forEachCursorRow in the form Java callers write it, with the Kotlin default-argument mask of
// Context.forEachCursorRow last: bit 8 set leaves selection at its default (null), bit 16
// selectionArgs, bit 32 sortOrder.
fun forEachCursorRow(
    context: Context,
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
    op: (Cursor) -> Unit,
    defaults: Int
) = context.forEachCursorRow(
    uri,
    projection,
    if (defaults and 8 != 0) null else selection,
    if (defaults and 16 != 0) null else selectionArgs,
    if (defaults and 32 != 0) null else sortOrder,
    op
)
