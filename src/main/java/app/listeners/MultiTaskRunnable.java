/*
 * Runs one of two deferred tasks by action code: 0 starts OverlayHintActivity from a
 * PermissionsActivity with a fixed intent flag, and any other code pauses a Mobile Ads BaseAdView.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.ads.BaseAdView;
import com.selmevo.contacts.dialer.activities.OverlayHintActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;

public final class MultiTaskRunnable implements Runnable {

    public final int action;
    public final Object target;

    public MultiTaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The target is cast per action, so a PermissionsActivity must come with 0 and an ad view
        // with any other code.
        switch (action) {
            case 0: {
                PermissionsActivity permissionsActivity = (PermissionsActivity) target;
                Intent intent = new Intent(permissionsActivity, OverlayHintActivity.class);
                intent.setFlags(536870912);
                permissionsActivity.startActivity(intent);
                return;
            }
            default: {
                BaseAdView adView = (BaseAdView) target;
                // Neither RemoteException nor IllegalStateException leaves pause(). The first is
                // logged, and the second is reported under "BaseAdView.pause".
                adView.pause();
            }
        }
    }
}
