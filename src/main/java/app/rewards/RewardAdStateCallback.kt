/*
 * Turns the close or show failure of a rewarded ad into a LoadCallback outcome.
 */
package app.rewards

import app.rewards.callbacks.LoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlin.jvm.internal.Ref

/**
 * Full-screen callback of a shown rewarded ad. When the ad closes, an earned reward lets the
 * unlock go ahead (onSkipped); otherwise, or when the ad cannot be shown, the reward is not earned.
 */
class RewardAdStateCallback(
    private val earned: Ref.BooleanRef,
    private val callback: LoadCallback,
    private val manager: RewardDialogManager
) : FullScreenContentCallback() {
    /**
     * Reads the flag that RewardEarnedListener sets through the same Ref.BooleanRef, so the reward
     * must be earned before the ad closes to count.
     */
    override fun onAdDismissedFullScreenContent() {
        if (earned.element) {
            callback.onSkipped()
        } else {
            callback.onRewardNotEarned()
        }
    }

    /**
     * Reports no reward even if the flag is set; the manager is not read here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        callback.onRewardNotEarned()
    }
}
