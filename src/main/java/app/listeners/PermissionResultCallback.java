package app.listeners;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;

import app.contacts.DialerUtils;
import app.util.BundleUtils;

/**
 * Runs when a launched activity returns. The result itself is not inspected; only whether the app
 * is now the default dialer matters.
 */
public final class PermissionResultCallback implements e.b_2 {

    public final PermissionsActivity activity;

    public PermissionResultCallback(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object p0) {
        e.a_2 it = (e.a_2) p0;
        int defaultIndex = PermissionsActivity.DEFAULT_INDEX;

        O7.j_2.e(it, "it");

        PermissionsActivity permissionsActivity = activity;
        // If the app is the default dialer, logs "default_dialer" with a matching item_name and
        // moves on. Otherwise permissions are requested again.
        if (DialerUtils.isDefaultDialer(permissionsActivity)) {
            String itemName = "default_dialer";
            Bundle payload = BundleUtils.createBundle("item_name", itemName);
            FirebaseAnalytics.getInstance(permissionsActivity).logEvent(itemName, payload);
            permissionsActivity.routeNext();
        } else {
            permissionsActivity.requestPermissions();
        }
    }
}
