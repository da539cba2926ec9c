// R8 outline of the app: the NotificationChannel PhoneStateReceiver posts "See call information" on.
package b7;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * A static holder with no instances.
 */
public final class a_2 {
    private a_2() {
    }

    /** The "caller_info_channel" channel (API 26+ only). */
    public static NotificationChannel a() {
        // Only builds the object. It has no effect until it is passed to
        // NotificationManager.createNotificationChannel, and notifications posted to this id on
        // API 26+ need that channel to exist.
        return new NotificationChannel("caller_info_channel", "Caller info", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
