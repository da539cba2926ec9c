package calllog

import android.content.Context
import app.contacts.hasCallLogPermissions

/**
 * Clearing missed calls rewrites CallLog rows, so it needs read and write call-log access.
 */
fun canClearMissedCalls(context: Context): Boolean = context.hasCallLogPermissions()
