/*
 * Receives the completed Play review-info request and stores its result on MainActivity only when
 * the task succeeded.
 */
package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.selmevo.contacts.dialer.activities.MainActivity;

/**
 * Keeps the ReviewInfo of a successful review-flow request on MainActivity, where the Settings
 * tab launches the review from it; a failed request (no Play Store) leaves it null.
 */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewInfoListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // getResult is read only after isSuccessful, since on a failed task it throws instead of
        // returning.
        if (task.isSuccessful()) {
            activity.setReviewInfo(task.getResult());
        }
    }
}
