/*
 * Blinks the torch through a self-reposting Runnable on a main-thread Handler. start reads both
 * timings, sets the static isFlashing and AdState.enabled flags and posts the first blink. stop
 * cancels the chain and, only while flashing, clears both flags and turns the torch off. The
 * CameraManager and the chosen camera id are cached in static fields after the first lookup.
 */
package flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import adstate.AdState;
import app.ads2.AdsUtilsKt;

/**
 * The flash-on-call screen's test: blinks the camera torch with the saved timings
 * ("flash_on_time" on, "flash_off_time" off, in ms, 500 each when unset) until stop().
 */
public final class FlashController {
    public static boolean isFlashing;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable blink;

    private FlashController() {
    }

    public static void start(Context context) {
        // Stopping first means a second start never leaves two chains running against one torch.
        stop();
        Context appContext = context.getApplicationContext();
        long onTime = AdsUtilsKt.getPrefs(appContext).getLong("flash_on_time", 500L);
        long offTime = AdsUtilsKt.getPrefs(appContext).getLong("flash_off_time", 500L);
        isFlashing = true;
        AdState.enabled = true;
        blink = new Runnable() {
            private boolean lit;

            @Override
            public void run() {
                // lit starts false, so the first run turns the torch on; with 500 ms each, it is
                // on for 500 and off for 500, a 1000 ms cycle.
                lit = !lit;
                setTorch(appContext, lit);
                handler.postDelayed(this, lit ? onTime : offTime);
            }
        };
        handler.post(blink);
    }

    public static void stop() {
        if (blink != null) {
            handler.removeCallbacks(blink);
            blink = null;
        }
        if (isFlashing) {
            isFlashing = false;
            AdState.enabled = false;
            // With a null context, setTorch acts only on an already found camera; before any blink
            // has run it just returns.
            setTorch(null, false);
        }
    }

    private static CameraManager cameraManager;
    private static String cameraId;

    // The first camera with a flash unit carries the torch, as in FlashLightController.
    private static void setTorch(Context context, boolean on) {
        try {
            if (cameraManager == null) {
                if (context == null) {
                    return;
                }
                cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                // The search runs once: cameraManager stays set even when no camera has a flash,
                // which leaves cameraId null and the torch dark for all later calls.
                for (String id : cameraManager.getCameraIdList()) {
                    if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                        cameraId = id;
                        break;
                    }
                }
            }
            if (cameraId != null) {
                cameraManager.setTorchMode(cameraId, on);
            }
        } catch (CameraAccessException e) {
            // The camera is busy or gone; the test goes on without a light.
        }
    }
}
