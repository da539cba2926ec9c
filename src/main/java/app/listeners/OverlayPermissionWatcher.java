/*
 * Watches app-op changes and acts only when the overlay op changes for this app's own package and
 * a fresh check finds it allowed. It then stops watching and posts OverlayAcceptedRunnable to the
 * UI thread.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.AppOpsManager;
import android.os.Process;

import com.selmevo.contacts.dialer.activities.PermissionsActivity;

import app.ads2.AdsUtilsKt;

public final class OverlayPermissionWatcher implements AppOpsManager.OnOpChangedListener {

    public final PermissionsActivity activity;

    public OverlayPermissionWatcher(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override // android.app.AppOpsManager.OnOpChangedListener
    public final void onOpChanged(String op, String packageName) {
        if (Intrinsics.areEqual(op, "android:system_alert_window") && Intrinsics.areEqual(packageName, activity.getPackageName())) {
            PermissionsActivity permissionsActivity = activity;
            // The callback gives no mode, so the op is re-read with checkOpNoThrow for this
            // process's uid.
            if (AdsUtilsKt.getAppOpsManager(permissionsActivity).checkOpNoThrow("android:system_alert_window", Process.myUid(), permissionsActivity.getPackageName()) == 0) {
                // Unregistering before posting means later op changes do not post the runnable
                // again.
                AdsUtilsKt.getAppOpsManager(permissionsActivity).stopWatchingMode(this);
                // onOpChanged may be called off the main thread, so the activity work is moved
                // onto it.
                permissionsActivity.runOnUiThread(new OverlayAcceptedRunnable(permissionsActivity));
            }
        }
    }
}
