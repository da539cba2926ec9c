// R8 outline of the app: the NotificationChannel CallEndReminderWorker posts its reminder on.
package d1;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class c_2 {
    private c_2() {
    }

    /** The "callback_reminder_channel" channel (API 26+ only). */
    public static NotificationChannel a() {
        // Requires API 26, so callers check the SDK first; IMPORTANCE_HIGH lets the reminder make
        // sound and appear as a heads-up notification.
        return new NotificationChannel("callback_reminder_channel", "Callback reminders", NotificationManager.IMPORTANCE_HIGH);
    }
}
