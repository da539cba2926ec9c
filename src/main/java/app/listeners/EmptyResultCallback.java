/*
 * Activity-result callback that checks the result is non-null and otherwise does nothing, so a
 * launch registered with it ignores whatever comes back.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import com.selmevo.contacts.dialer.activities.MainActivity;

public final class EmptyResultCallback implements ActivityResultCallback {

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        String str = MainActivity.currentFragmentName;
        Intrinsics.checkNotNullParameter(activityResult, "it");
    }
}
