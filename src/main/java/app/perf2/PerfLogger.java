/*
 * Writes Android log messages at debug, info, warning and error levels under one tag, gated by the
 * public enabled flag. That flag starts false, so nothing appears until a caller turns it on.
 * getInstance lazily creates a shared logger. Each logger takes the shared
 * Provider.loggingInstance as its config and creates it with kind 0 on first use.
 */
package app.perf2;

import android.util.Log;

import java.util.Locale;

// Logger for the "FirebasePerformance" tag; every method logs only while enabled is set.
public final class PerfLogger {

    public boolean enabled = false;
    public final Provider config;

    public static volatile PerfLogger instance;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the logger exists. The
     * second test inside the lock stops two threads that both saw null from creating two loggers,
     * and volatile makes the published instance fully visible.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public PerfLogger() {
        Provider shared;
        // Locking on Provider.class makes the check and the creation of loggingInstance one step,
        // so loggers built at the same time share one Provider.
        synchronized (Provider.class) {
            if (Provider.loggingInstance == null) {
                Provider.loggingInstance = new Provider(0);
            }
            shared = Provider.loggingInstance;
        }
        this.config = shared;
    }

    public final void debug(String message) {
        if (enabled) {
            config.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    /**
     * The string is formatted only when enabled, so disabled calls skip that cost. Locale.ENGLISH
     * keeps the output the same whatever the device locale.
     */
    public final void debugFormat(String format, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            Log.d("FirebasePerformance", msg);
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            Log.e("FirebasePerformance", msg);
        }
    }

    public final void infoFormat(String format, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            Log.i("FirebasePerformance", msg);
        }
    }

    public final void warn(String message) {
        if (enabled) {
            config.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            Log.w("FirebasePerformance", msg);
        }
    }
}
