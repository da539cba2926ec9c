/*
 * Checks the notification grant only on API 33 and up.
 */
package compat

import android.Manifest
import android.content.Context
import android.os.Build
import app.ads2.isPermissionGranted

/** Whether the app may post notifications (POST_NOTIFICATIONS exists from Android 13). */
object NotificationPermissions {

    @JvmStatic
    fun hasPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 33) {
            context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)
        } else true
}
