/*
 * Handles the result of an activity launched from PermissionsActivity by checking whether the app
 * is now the default dialer, not by reading the result. If it is, a default_dialer Firebase
 * Analytics event is logged and routeNext moves on; if not, requestPermissions is called again.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;

import app.contacts.DialerUtils;
import bundles.BundleUtils;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final PermissionsActivity activity;

    public PermissionResultCallback(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object p0) {
        ActivityResult it = (ActivityResult) p0;
        int defaultIndex = PermissionsActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(it, "it");

        PermissionsActivity permissionsActivity = activity;
        // System state, not the ActivityResult, decides the branch, so a dismissed prompt and a
        // refusal take the same path.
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
