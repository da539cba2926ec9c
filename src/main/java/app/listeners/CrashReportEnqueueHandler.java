package app.listeners;

import android.util.Log;

import com.selmevo.contacts.dialer.activities.MainActivity;

import java.io.File;

/**
 * a ignores the result it receives. f reports whether a Crashlytics report was enqueued and
 * removes the report file on success.
 */
public final class CrashReportEnqueueHandler implements e.b_2, a4.a_2 {

    @Override
    public void a(Object obj) {
        e.a_2 activityResult = (e.a_2) obj;
        String str = MainActivity.currentFragmentName;
        O7.j_2.e(activityResult, "result");
    }

    @Override
    public Object f(a4.i task) {
        boolean isSuccessful = task.n();
        boolean z = true;
        if (isSuccessful) {
            r5.w_2 result = (r5.w_2) task.j();
            String sb = "Crashlytics report successfully enqueued to DataTransport: " + result.c();
            o5.f_2 logger = o5.f_2.a;
            logger.b(sb);
            File file = result.b();
            // A failed delete is only logged, and the method still returns true because the
            // enqueue itself succeeded.
            boolean delete = file.delete();
            if (delete) {
                logger.b("Deleted report file: " + file.getPath());
            } else {
                logger.d("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            // On failure the task's exception is logged, false is returned, and no file is
            // deleted.
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i());
            z = false;
        }
        return Boolean.valueOf(z);
    }
}
