/*
 * Shows an anchored adaptive Google Mobile Ads banner in adContainer, working through
 * AdUnitIds.bannerIds() in order unless a fixed adUnitId is set. showPlaceholder reserves the
 * banner's height with a holder layout and starts a fresh load. loadAd builds a new AdView sized
 * to the screen width. Its listener calls loadAd(true) on failure to try the next id, and on
 * success moves the AdView into the container. When there is no unit left to try and the remote
 * config flag "hideViewOnAdFail" is on, the container is emptied and the placeholder hidden.
 */
package ads.inline

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.getDimensionPx
import app.ads2.isBlank
import app.ads2.logMessage
import app.ads2.setGone
import app.analytics.logAdEvent
import app.analytics.logFail
import app.contacts.getWindowManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selmevo.contacts.dialer.R

class BannerAdController(
    val mContext: Context,
    val adContainer: FrameLayout,
    val placeholderView: View?,
    val impressionTracker: () -> Unit,
    val adCallback: Lifecycle?
) {

    /**
     * When not blank, this single unit is loaded and the fallback through adUnitIds is skipped;
     * init leaves it empty, so the list is used unless a caller sets it before loadAd.
     */
    @JvmField
    var adUnitId: String
    /**
     * Index into adUnitIds of the unit now being tried.
     */
    var adIndex = 0
    var adView: AdView? = null
    val adUnitIds = AdUnitIds.bannerIds()

    @JvmField
    var adShown = false

    init {
        adUnitId = ""
    }

    fun showPlaceholder() {
        adCallback?.addObserver(BannerAdObserver(this))
        placeholderView?.minimumHeight = 50
        val holderView = LayoutInflater.from(mContext).inflate(R.layout.view_ad_main_banner, adContainer, false) as FrameLayout
        holderView.findViewById<FrameLayout>(R.id.ad_layout_banner).apply {
            minimumHeight = mContext.getDimensionPx(R.dimen.banner_ad_height).toInt()
        }
        with(adContainer) {
            // Clearing first means repeated calls leave exactly one holder in the container.
            removeAllViews()
            addView(holderView)
        }
        loadAd(false)
    }


    fun loadAd(retry: Boolean) {
        logMessage("---ADS---:AdMobBannerAds:showGoogleAd")
        val finalAdUnit = when {
            !adUnitId.isBlank() -> adUnitId
            else -> {
                // A fresh load starts at index 0, and each retry moves one further. With three
                // ids, the third failure sets adIndex to 3, getOrNull returns null and the unit
                // becomes empty.
                adIndex = if (retry) adIndex +1 else 0
                adUnitIds.getOrNull(adIndex) ?: ""
            }
        }
        // An empty unit means the list is exhausted or empty, so loading stops; views are removed
        // only when the remote flag asks for it.
        if (finalAdUnit.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setGone(true)
            }
            return
        }
        val ads = AdView(mContext).apply {
            setAdUnitId(finalAdUnit)
        }
        val r = mContext.resources.displayMetrics
        // Width in dp is the window bounds width on API 30 and up, or the display width below
        // that, divided by density. For example, 1080 px at density 2.625 gives 411.4, which is
        // truncated to 411.
        val wP = (if (Build.VERSION.SDK_INT >= 30) mContext.getWindowManager().currentWindowMetrics.bounds.width() else r.widthPixels) / r.density
        val wD = wP.toInt()
        // Anchored adaptive banner height for the current width, capped by 15% of the screen height
        // (AdSize.INVALID when the SDK cannot read the screen height)
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, wD)
        ads.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        ads.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdClicked")
                mContext.logAdEvent(true)
                AdConfig.bannerAdShown = adShown
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdFailedToLoad: ${error.message}")
                mContext.logFail("banner", error)
                // A fixed unit has no fallback, so a failure ends here; otherwise the retry
                // recurses through this listener until an ad loads or the list runs out.
                if (!adUnitId.isBlank()) {
                    if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setGone(true)
                    }
                    return
                }
                loadAd(true)
            }

            override fun onAdImpression() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdImpression")
                mContext.logAdEvent(false)
                impressionTracker()
            }

            override fun onAdLoaded() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdLoaded:$finalAdUnit")
                adContainer.apply {
                    (adView?.parent as? ViewGroup)?.removeView(adView)
                    // If the container is not attached to a window, the AdView is left out of it.
                    if (isAttachedToWindow) {
                        removeAllViews()
                        addView(adView)
                    }
                }
                val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
                if (!adPref.equals("meta", true)) {
                    adPref.equals("google", true)
                }

            }
        })
        // The paid-event listener is only installed when AdConfig.AdGate allows ads.
        if (AdConfig.AdGate.isAdsAllowed()) {
            ads.setOnPaidEventListener(
                BannerPaidListener(
                    this,
                    ads.getResponseInfo()?.loadedAdapterResponseInfo?.let { it.adSourceName },
                    ads
                )
            )
        }
        ads.loadAd(adRequest)
        adView = ads

    }
}
