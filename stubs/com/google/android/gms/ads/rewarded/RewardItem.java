// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served here whole).
// The reward a test grants (StandInAds.grantReward): its type and amount.
package com.google.android.gms.ads.rewarded;

/**
 * This is a plain class with a public constructor, where the SDK's RewardItem is an interface.
 */
public final class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
