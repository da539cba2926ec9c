/*
 * Static helper with no state. Callers must pass the controller of a window on API 30 or higher,
 * because the controller type and the behaviour constant exist only there.
 */
package app.ads;

import android.view.WindowInsetsController;

/**
 * System-bar behaviour for FullscreenActivity on API 30+: bars hidden by it come back briefly on
 * a swipe from the edge, the counterpart of SYSTEM_UI_FLAG_IMMERSIVE_STICKY used below API 30.
 */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void applyBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
