/*
 * Runs on MainActivity's UI thread after overlay permission is granted. It logs two Firebase
 * events, each with a matching item_name value, then finishes the activity and starts a new
 * MainActivity without transition animations.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selmevo.contacts.dialer.activities.MainActivity;

public final class OverlayPermissionRunnable implements Runnable {
    public final MainActivity activity;

    public OverlayPermissionRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "<this>");
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "overlay_accepted_dialog");
        FirebaseAnalytics.getInstance(mainActivity).logEvent("overlay_accepted_dialog", bundle);
        Bundle bundle2 = new Bundle();
        bundle2.putString("item_name", "callback_active");
        FirebaseAnalytics.getInstance(mainActivity).logEvent("callback_active", bundle2);
        Intent intent = new Intent(mainActivity, (Class<?>) MainActivity.class);
        mainActivity.overridePendingTransition(0, 0);
        intent.setFlags(335577088);
        mainActivity.finish();
        // Zero animations are set both before and after finish, so neither the close nor the
        // relaunch animates.
        mainActivity.overridePendingTransition(0, 0);
        // The start comes after finish and uses the finishing activity as its context.
        mainActivity.startActivity(intent);
    }
}
