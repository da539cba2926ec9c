// The library side of CrashReportEnqueueHandler in the first commit: Firebase Crashlytics' report-enqueue continuation (left out of the build, see README).
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.io.File;

public final class CrashReportEnqueueHandler implements ActivityResultCallback, Continuation {

    /**
     * Runs as the continuation of the enqueue task and turns its outcome into a Boolean: true once
     * the report is enqueued, false otherwise.
     */
    @Override
    public Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        // Starts as true, and only the failure branch clears it.
        boolean z = true;
        if (isSuccessful) {
            // getResult is called only on success, because on a failed task it throws instead of
            // returning.
            CrashlyticsReportWithSessionId result = (CrashlyticsReportWithSessionId) task.getResult();
            String sb = "Crashlytics report successfully enqueued to DataTransport: " + result.getSessionId();
            Logger logger = Logger.getLogger();
            logger.d(sb);
            // The report file is deleted only after the enqueue succeeded, so a failed enqueue
            // keeps it on disk.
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
        // Boxed because a Continuation returns Object; the next task in the chain sees this value
        // as its result.
        return Boolean.valueOf(z);
    }
}
