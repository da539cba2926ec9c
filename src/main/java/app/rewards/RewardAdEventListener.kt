/*
 * Logs the revenue of each paid event of a rewarded ad.
 */
package app.rewards

import app.ads2.paidImpressionCoroutine
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Paid-event listener of a rewarded ad; each reported revenue is logged as a "REWARDED" impression. */
class RewardAdEventListener(
    private val rewardedAd: RewardedAd,
    private val manager: RewardDialogManager
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Read on the callback's own thread before the coroutine starts, so the launched work
        // needs only these two values.
        val adUnit = rewardedAd.adUnitId
        val context = manager.appContext
        // A new scope for each event, tied to no lifecycle, so logging goes on off the main thread
        // even after the screen closes.
        CoroutineScope(Dispatchers.IO).launch {
            paidImpressionCoroutine(adValue, false, adUnit, "REWARDED", null, context)
        }
    }
}
