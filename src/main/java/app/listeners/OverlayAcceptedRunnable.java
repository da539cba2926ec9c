/*
 * Runs after the overlay permission is granted. It logs two Firebase Analytics events,
 * overlay_accepted and callback_active, each with item_name set to its own name, then calls
 * routeNextRestart on the PermissionsActivity.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.PermissionsActivity;

public final class OverlayAcceptedRunnable implements Runnable {

    public final PermissionsActivity activity;

    public OverlayAcceptedRunnable(PermissionsActivity permissionsActivity) {
        this.activity = permissionsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PermissionsActivity permissionsActivity = activity;
        Intrinsics.checkNotNullParameter(permissionsActivity, "<this>");

        String itemName = "overlay_accepted";
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        FirebaseAnalytics.getInstance(permissionsActivity).logEvent(itemName, bundle);

        String itemName2 = "callback_active";
        Bundle bundle2 = new Bundle();
        bundle2.putString("item_name", itemName2);
        FirebaseAnalytics.getInstance(permissionsActivity).logEvent(itemName2, bundle2);

        int defaultIndex = PermissionsActivity.DEFAULT_INDEX;
        // Both events are handed to Analytics before routeNextRestart runs, so they are logged
        // whatever the routing then does.
        activity.routeNextRestart();
    }
}
