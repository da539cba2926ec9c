// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (play-services-ads is not served
// here whole). The stand-in rewarded ad calls it only when a test granted a reward
// (StandInAds.grantReward).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
