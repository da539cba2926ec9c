/*
 * Logs each paid event of one banner AdView as an impression. onPaidEvent reads the view's ad unit
 * and the owning InlineBannerAds' context on the calling thread. It then passes both, with the
 * AdValue and the stored source name, to paidImpressionCoroutine on a new IO coroutine that no
 * lifecycle cancels.
 */
package ads.inline

import app.ads2.paidImpressionCoroutine
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Paid-event listener of an InlineBannerAds banner; each reported revenue is logged as a
 * "BANNER" impression with the ad source read when the listener was set.
 */
class PaidEventListener(
    private val inlineBannerAds: InlineBannerAds,
    private val adSourceName: String?,
    private val adView: AdView
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        val adUnit = adView.adUnitId
        val context = inlineBannerAds.context
        CoroutineScope(Dispatchers.IO).launch {
            paidImpressionCoroutine(adValue, false, adSourceName, "BANNER", adUnit, context)
        }
    }
}
