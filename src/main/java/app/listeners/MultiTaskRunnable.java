package app.listeners;

import android.content.Intent;
import android.os.RemoteException;

import com.selmevo.contacts.dialer.activities.OverlayHintActivity;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;

/**
 * Runnable picked by action. The target's type must match the action or the cast throws.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int action;
    public final Object target;

    public MultiTaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0: {
                PermissionsActivity permissionsActivity = (PermissionsActivity) target;
                Intent intent = new Intent(permissionsActivity, OverlayHintActivity.class);
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000), so a hint already on
                // top is reused instead of stacked.
                intent.setFlags(536870912);
                permissionsActivity.startActivity(intent);
                return;
            }
            case 1: {
                ((W3.B2_2) target).n();
                return;
            }
            case 2: {
                W3.Q0_2 service = ((W3.y3_2) target).a;
                W3.Q0_2.i(service.Q);
                service.Q.l((Long) W3.P_2.D.a(null));
                return;
            }
            default: {
                Y2.k_2 adView = (Y2.k_2) target;
                // Neither RemoteException nor IllegalStateException leaves run(). The first is
                // logged, and the second is reported under "BaseAdView.pause".
                try {
                    f3.N0_2 adWrapper = adView.w;
                    try {
                        f3.K_2 adController = adWrapper.i;
                        // With no controller, nothing is paused.
                        if (adController != null) {
                            adController.J();
                        }
                    } catch (RemoteException e) {
                        j3.l_2.i("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e2) {
                    K3.Aj.a(adView.getContext()).b("BaseAdView.pause", e2);
                }
            }
        }
    }
}
