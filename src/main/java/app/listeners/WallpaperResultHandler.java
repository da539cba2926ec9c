package app.listeners;

import activityresult.ActivityResult;
import activityresult.ResultListener;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import errors.FailureException;
import failure.FailureHandler;

/**
 * The role depends on the type of target: a WallpaperActivity for results, a message String for
 * fail.
 */
public final class WallpaperResultHandler implements ResultListener, FailureHandler {
    public final Object target;

    public WallpaperResultHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        WallpaperActivity activity = (WallpaperActivity) this.target;
        ActivityResult result = (ActivityResult) obj;
        // -1 is RESULT_OK
        if (result.resultCode == -1) {
            activity.onWallpaperApplied();
        }
    }

    @Override
    public Object fail() {
        String message = (String) this.target;
        // Always throws; no value is ever returned.
        throw new FailureException(message);
    }
}
