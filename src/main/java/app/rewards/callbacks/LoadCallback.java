package app.rewards.callbacks;

/**
 * What RewardDialogManager reports to the screen that asked for a reward unlock.
 */
public interface LoadCallback {
    /** The unlock goes ahead without an ad: rewards are off, or this turn needs no video. */
    void onSkipped();

    /** The user declined the video, or no rewarded ad could be loaded. */
    void onRewardNotEarned();

    /** The dialog was cancelled. */
    void onCancelled();
}
