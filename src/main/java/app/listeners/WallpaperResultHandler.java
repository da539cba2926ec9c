/*
 * The activity-result role calls onWallpaperApplied only for an OK result, and cancelled or failed
 * results do nothing. The Gson construct role always throws JsonIOException carrying the stored
 * message, so Gson reports that error instead of building an instance.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/**
 * The role depends on the type of target: a WallpaperActivity for results, a message String for
 * construct.
 */
public final class WallpaperResultHandler implements ActivityResultCallback, ObjectConstructor {
    public final Object target;

    public WallpaperResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        WallpaperActivity activity = (WallpaperActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
            activity.onWallpaperApplied();
        }
    }

    @Override
    public Object construct() {
        // A target that is not a String throws ClassCastException here instead.
        String message = (String) this.target;
        throw new JsonIOException(message);
    }
}
