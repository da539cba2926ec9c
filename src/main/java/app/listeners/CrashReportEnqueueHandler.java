package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import com.selmevo.contacts.dialer.activities.MainActivity;

import java.io.File;

/**
 * onActivityResult ignores the result it receives. then reports whether a Crashlytics report was enqueued and
 * removes the report file on success.
 */
public final class CrashReportEnqueueHandler implements ActivityResultCallback, Continuation {

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        String str = MainActivity.currentFragmentName;
        Intrinsics.checkNotNullParameter(activityResult, "result");
    }

    @Override
    public Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        boolean z = true;
        if (isSuccessful) {
            CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) task.getResult();
            String sb = "Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId();
            Logger logger = Logger.getLogger();
            logger.d(sb);
            File file = result.getReportFile();
            // A failed delete is only logged, and the method still returns true because the
            // enqueue itself succeeded.
            boolean delete = file.delete();
            if (delete) {
                logger.d("Deleted report file: " + file.getPath());
            } else {
                logger.w("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            // On failure the task's exception is logged, false is returned, and no file is
            // deleted.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
