/*
 * Restores a CallButtonActivity's saved selection when an activity it launched returns a
 * successful result. The activity is stored as Object and cast on each callback, so it must be a
 * CallButtonActivity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import com.selmevo.contacts.dialer.activities.CallButtonActivity;

public final class ActivityResultHandler2 implements ActivityResultCallback {
    public final Object activity;

    public ActivityResultHandler2(Object obj) {
        this.activity = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        CallButtonActivity callButtonActivity = (CallButtonActivity) this.activity;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = CallButtonActivity.DEFAULT_INDEX;
        // checkNotNullParameter throws before any state changes if a null result is delivered.
        Intrinsics.checkNotNullParameter(activityResult, "it");
        // The saved position is restored only when the result code is -1. Any other value leaves
        // the selection unchanged.
        if (activityResult.getResultCode() == -1) {
            callButtonActivity.selectSavedPosition();
        }
    }
}
