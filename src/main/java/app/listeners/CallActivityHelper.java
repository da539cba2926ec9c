/*
 * Lets CallActivity be shown over the lock screen through one static call.
 */
package app.listeners;

import com.selmevo.contacts.dialer.activities.CallActivity;

public final class CallActivityHelper {

    public static void showOverLockscreen(CallActivity callActivity) {
        callActivity.setShowWhenLocked(true);
    }
}
