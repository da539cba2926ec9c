/*
 * Records an earned reward for the rewarded ad.
 */
package app.rewards

import app.ads2.AdConfig
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

/**
 * Passed to RewardedAd.show; marks the shared flag once the user earns the reward. adId is the
 * config string that also keys AdConfig.eventCounts, so the earned reward counts as one use.
 */
class RewardEarnedListener(
    private val adId: String,
    private val earned: Ref.BooleanRef
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Shared with RewardAdStateCallback, which reads it when the ad closes.
        earned.element = true
        // Adds one use under adId each time this callback fires.
        AdConfig.AdGate.incrementCount(adId)
    }
}
