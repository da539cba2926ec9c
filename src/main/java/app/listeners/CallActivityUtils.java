/*
 * Static wrappers around three platform calls: creating a notification channel, asking the
 * keyguard to dismiss for CallActivity, and clipping a canvas outside a rectangle.
 */
package app.listeners;

import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.selmevo.contacts.dialer.activities.CallActivity;

public final class CallActivityUtils {

    public static NotificationChannel createNotificationChannel(String str, int i, String str2) {
        // The arguments are reordered: this method takes id, importance, name, while the
        // constructor expects id, name, importance.
        return new NotificationChannel(str, str2, i);
    }

    public static void dismissKeyguard(KeyguardManager keyguardManager, CallActivity callActivity) {
        keyguardManager.requestDismissKeyguard(callActivity, null);
    }

    public static void clipCanvasToRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
