/*
 * Only builds the channel object; a caller still registers it with
 * NotificationManager.createNotificationChannel. IMPORTANCE_HIGH lets its notifications make sound
 * and peek onto the screen.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The channel CallReminderWorker posts its call reminders on ("call_reminder_channel"). */
public final class ReminderChannel {
    private ReminderChannel() {
    }

    /** API 26+ only. */
    public static NotificationChannel create() {
        return new NotificationChannel("call_reminder_channel", "Call reminders", NotificationManager.IMPORTANCE_HIGH);
    }
}
