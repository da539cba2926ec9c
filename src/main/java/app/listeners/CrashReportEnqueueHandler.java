package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * onActivityResult ignores the result it receives. then reports whether a Crashlytics report was enqueued and
 * removes the report file on success.
 */
public final class CrashReportEnqueueHandler implements ActivityResultCallback {

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        String str = MainActivity.currentFragmentName;
        Intrinsics.checkNotNullParameter(activityResult, "result");
    }
}
