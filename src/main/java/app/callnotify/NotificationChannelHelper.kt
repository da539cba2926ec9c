/*
 * A null channel throws IllegalStateException with the message "channel"; otherwise nothing
 * happens.
 */
package app.callnotify

import android.app.NotificationChannel

object NotificationChannelHelper {
    /** The channel built for the call notification must exist before it is registered. */
    @JvmStatic
    fun validate(channel: NotificationChannel?) {
        checkNotNull(channel) { "channel" }
    }
}
