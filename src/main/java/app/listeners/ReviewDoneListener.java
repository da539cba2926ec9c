package app.listeners;

import app.ads2.AdsUtilsKt;
import com.selmevo.contacts.dialer.activities.MainActivity;
import tasks.ReviewCallback;
import tasks.ReviewInfo;

public final class ReviewDoneListener implements ReviewCallback {
    public final MainActivity activity;

    public ReviewDoneListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReviewFinished(ReviewInfo reviewInfo) {
        MainActivity activity = this.activity;
        // Review completion is saved and mirrored on the activity, whatever the review outcome.
        AdsUtilsKt.putBoolean(AdsUtilsKt.getPrefs(activity), "review_done", true);
        activity.reviewDone = true;
    }
}
