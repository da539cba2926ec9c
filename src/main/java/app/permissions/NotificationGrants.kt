package app.permissions

import android.content.Context
import compat.NotificationPermissions

/** MissedCallNotificationReceiver's check before clearing the missed-call notification state. */
fun Context.areNotificationsGranted(): Boolean = NotificationPermissions.hasPermission(this)
