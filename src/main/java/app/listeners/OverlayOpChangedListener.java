/*
 * Watches app-op changes for MainActivity and reacts only to the overlay op for the dialer
 * package. Once the op check returns 0, it stops watching and posts OverlayPermissionRunnable to
 * the UI thread.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.AppOpsManager;
import android.os.Process;

import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class OverlayOpChangedListener implements AppOpsManager.OnOpChangedListener {
    public final MainActivity activity;

    public OverlayOpChangedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.app.AppOpsManager.OnOpChangedListener
    public final void onOpChanged(String str, String str2) {
        if (Intrinsics.areEqual(str, "android:system_alert_window") && Intrinsics.areEqual(str2, "com.example.contacts.dialer")) {
            MainActivity mainActivity = this.activity;
            if (AdsUtilsKt.getAppOpsManager(mainActivity).checkOpNoThrow("android:system_alert_window", Process.myUid(), "com.example.contacts.dialer") == 0) {
                // Unregistering before posting means later op changes cannot post the restart a
                // second time.
                AdsUtilsKt.getAppOpsManager(mainActivity).stopWatchingMode(this);
                mainActivity.runOnUiThread(new OverlayPermissionRunnable(mainActivity));
            }
        }
    }
}
