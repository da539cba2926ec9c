/*
 * Thin forwards to CallEndUtils, each passing its receiver or argument unchanged; they add no
 * logic of their own.
 */
package app.callend.util

import android.app.Activity
import android.content.Context
import app.reminder.ReminderDao

// The CallEndUtils helpers in the forms CallEndReminderFragment calls them.

fun Context.getDatabase(): ReminderDao = CallEndUtils.getDatabase(this)

fun hasNotificationPermission(context: Context): Boolean = CallEndUtils.hasNotificationPermission(context)

fun Activity.hideKeyboard() = CallEndUtils.hideKeyboard(this)
