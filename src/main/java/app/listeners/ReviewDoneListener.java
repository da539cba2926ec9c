/*
 * Play services completion listener that marks the in-app review as done. It saves "review_done"
 * as true in preferences and sets the activity's review-requested flag.
 */
package app.listeners;

import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.activities.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewDoneListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewDoneListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity activity = this.activity;
        // onComplete runs on success and on failure alike, so both values are set whatever the
        // task's outcome.
        AdsUtilsKt.putBoolean(AdsUtilsKt.getPrefs(activity), "review_done", true);
        activity.setReviewRequested(true);
    }
}
