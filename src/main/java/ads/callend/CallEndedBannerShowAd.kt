/*
 * Keeps a call-ended ad slot in step with CallEndedBannerAds2.loadingState: each true value moves
 * the shared bannerAd into adLayout, and each false value puts an inflated placeholder there
 * instead. showAd suspends while it collects, so it returns only when the flow completes or the
 * calling coroutine is cancelled.
 */
package ads.callend

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import app.ads.CallEndedLayoutBinding
import app.ads2.getDimensionPx
import app.ads2.logMessage
import com.google.android.material.card.MaterialCardView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

object CallEndedBannerShowAd {
    suspend fun CoroutineScope.showAd(
        adLayout: FrameLayout,
        adCard: MaterialCardView,
        activity: CallEndedActivity
    ) {
        // collectLatest cancels handling of a value when a newer one arrives, but this block never
        // suspends, so each value is applied in full.
        CallEndedBannerAds2.loadingState.collectLatest { finished ->
            logMessage("---ADS---:CallEndedBannerAds:showAd:isLoaded:$finished")
            if (finished) {
                adCard.updateLayoutParams { width = ViewGroup.LayoutParams.WRAP_CONTENT }
                (CallEndedBannerAds2.bannerAd?.parent as? ViewGroup)?.removeView(CallEndedBannerAds2.bannerAd)
                adLayout.removeAllViews()
                adLayout.addView(CallEndedBannerAds2.bannerAd)
            } else {
                CallEndedLayoutBinding.inflate(LayoutInflater.from(activity),adLayout).run {
                    adLayout.removeAllViews()
                    adLayout.addView(root)
                    // The minimum height holds the slot at small ad height while no banner is
                    // shown.
                    adContainer.minimumHeight = getDimensionPx(activity,R.dimen.ad_height_small).toInt()
                }
            }
        }
    }
}
