/*
 * Handles the activity result of the dialer-role request.
 */
package app.listeners;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contacts.DialerUtils;
import bundles.BundleUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.SetDefaultActivity;

/**
 * Result of SetDefaultActivity's dialer-role request. Like PermissionResultCallback, only whether
 * the app is now the default dialer matters: if so "default_dialer" is logged and the screen moves
 * on; otherwise it stays, so the user can ask again or skip.
 */
public final class DialerResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final SetDefaultActivity activity;

    public DialerResultCallback(int kind, SetDefaultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        SetDefaultActivity activity = this.activity;
        if (DialerUtils.isDefaultDialer(activity)) {
            String itemName = "default_dialer";
            // The bundle carries the same string under "item_name" that is used as the event name.
            Bundle payload = BundleUtils.createBundle("item_name", itemName);
            FirebaseAnalytics.getInstance(activity).logEvent(itemName, payload);
            // Called only after the event is logged. When the role is missing, neither happens and
            // the screen stays.
            activity.navigateNext();
        }
    }
}
