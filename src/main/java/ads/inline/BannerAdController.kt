package ads.inline

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.getDimensionPx
import app.ads2.isBlank
import app.ads2.logMessage
import app.ads2.setGone
import app.analytics.logAdEvent
import app.analytics.logFail
import app.contacts.DialerUtils
import com.selmevo.contacts.dialer.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Loads one banner into adContainer. It tries AdUnitIds.bannerIds() in order unless adUnitId is
 * set.
 */
class BannerAdController(
    val mContext: Context,
    val adContainer: FrameLayout,
    val placeholderView: View?,
    val impressionTracker: () -> Unit,
    val adCallback: q0.k_2?
) {

    var adUnitId: String
    var adIndex = 0
    var adView: Y2.i? = null
    val adUnitIds = AdUnitIds.bannerIds()

    var adShown = false

    init {
        // Left empty, so loadAd walks adUnitIds instead of using a single fixed unit.
        adUnitId = ""
    }

    fun showPlaceholder() {
        adCallback?.a(BannerAdObserver(this))
        placeholderView?.minimumHeight = 50
        val holderView = LayoutInflater.from(mContext).inflate(R.layout.view_ad_main_banner, adContainer, false) as FrameLayout
        holderView.findViewById<FrameLayout>(R.id.ad_layout_banner).apply {
            minimumHeight = mContext.getDimensionPx(R.dimen.banner_ad_height).toInt()
        }
        with(adContainer) {
            removeAllViews()
            addView(holderView)
        }
        loadAd(false)
    }


    /**
     * A first call (retry false) starts at index 0, and each retry moves to the next id. Once the
     * list is exhausted, the id is empty and loading stops.
     */
    fun loadAd(retry: Boolean) {
        logMessage("---ADS---:AdMobBannerAds:showGoogleAd")
        val finalAdUnit = when {
            !adUnitId.isBlank() -> adUnitId
            else -> {
                adIndex = if (retry) adIndex +1 else 0
                adUnitIds.getOrNull(adIndex) ?: ""
            }
        }
        if (finalAdUnit.isEmpty()) {
            if (m6.a_2.a().c("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setGone(true)
            }
            return
        }
        val ads = Y2.i(mContext).apply {
            setAdUnitId(finalAdUnit)
        }
        val r = mContext.resources.displayMetrics
        // Width in dp. API 30+ uses the current window bounds instead of the display width.
        val wP = (if (Build.VERSION.SDK_INT >= 30) DialerUtils.getWindowManager(mContext).currentWindowMetrics.bounds.width() else r.widthPixels) / r.density
        val wD = wP.toInt()
        // Anchored adaptive banner height for the current width, capped by 15% of the screen height
        val screenHeight = j3.f_2.e(mContext)
        val adSize: Y2.g_2
        // A height of -1 means it is unknown, so a predefined size is used.
        if (screenHeight == -1) {
            adSize = Y2.g_2.k
        } else {
            // With width 360 and height 640, the cap is min(90, 96) = 90 and the banner is
            // max(min(round(360/320*50) = 56, 90), 50) = 56 high.
            val maxHeight = min(90, (screenHeight * 0.15f).roundToInt())
            val hD = max(
                min(
                    when {
                        wD > 655 -> (wD / 728.0f * 90.0f).roundToInt()
                        wD > 632 -> 81
                        wD > 526 -> (wD / 468.0f * 60.0f).roundToInt()
                        wD > 432 -> 68
                        else -> (wD / 320.0f * 50.0f).roundToInt()
                    },
                    maxHeight
                ),
                50
            )
            adSize = Y2.g_2(wD, hD)
        }
        adSize.d = true
        ads.setAdSize(adSize)
        val adRequest = Y2.f_2(Y2.f_2.a_2())
        ads.setAdListener(object : Y2.d_2() {
            override fun T() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdClicked")
                mContext.logAdEvent(true)
                AdConfig.bannerAdShown = adShown
            }

            override fun b(error: Y2.l_2) {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdFailedToLoad: ${error.b}")
                mContext.logFail("banner", error)
                // With a fixed unit there is nothing to fall back to. With the list, failure
                // retries the next id.
                if (!adUnitId.isBlank()) {
                    if (m6.a_2.a().c("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setGone(true)
                    }
                    return
                }
                loadAd(true)
            }

            override fun c() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdImpression")
                mContext.logAdEvent(false)
                impressionTracker()
            }

            override fun d() {
                logMessage("---ADS---:AdMobBannerAds:showGoogleAd:onAdLoaded:$finalAdUnit")
                // The view is detached from any previous parent before re-adding, and it is added
                // only while the container is attached to a window.
                adContainer.apply {
                    (adView?.parent as? ViewGroup)?.removeView(adView)
                    if (isAttachedToWindow) {
                        removeAllViews()
                        addView(adView)
                    }
                }
                val adPref = m6.a_2.a().f("adPref")
                if (!adPref.equals("meta", true)) {
                    adPref.equals("google", true)
                }

            }
        })
        // The paid listener is registered only when ads are allowed.
        if (AdConfig.isAdsAllowed) {
            ads.setOnPaidEventListener(
                BannerPaidListener(
                    this,
                    ads.getResponseInfo()?.c?.let { it.a.A },
                    ads
                )
            )
        }
        ads.b(adRequest)
        // Kept so the load callback can attach this view.
        adView = ads

    }
}
