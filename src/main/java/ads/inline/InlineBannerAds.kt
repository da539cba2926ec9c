/*
 * Loads one inline adaptive banner into adContainer for a screen, steered by remote config.
 * loadConfig must be called first: it checks the global ad gate and reads either global keys (null
 * class_name) or a JSON config stored under a per-class key. From these it sets size mode, max
 * height, an optional fixed ad unit and a click flag, then either hides parentView or calls
 * setupBannerView. setupBannerView chooses the AdSize, shows a placeholder layout and calls
 * showAd, which builds and loads an AdView. Without a fixed ad unit, each failed load moves showAd
 * to the next configured banner ID until the list runs out.
 */
package ads.inline

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdConfig
import app.ads2.AdUnitIds.bannerIds as getConfiguredAdUnitIds
import app.ads2.getDimensionPx
import app.ads2.isBlank
import app.ads2.logMessage
import app.ads2.setGone
import app.analytics.AdUtils
import config.RemoteConfig
import app.contacts.getWindowManager
import app.contacts.getBooleanOrFalse as jsonBoolean
import app.contacts.getStringOrDefault as jsonString
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.selmevo.contacts.dialer.R
import org.json.JSONObject
import kotlin.random.Random

/**
 * parentView is the outer view that gets hidden when no ad should show; adCallback runs on every
 * impression.
 */
class InlineBannerAds(
    val context: Context,
    val adContainer: FrameLayout,
    val parentView: View?,
    private val adCallback: () -> Unit,
    private val hostCallbacks: Lifecycle?=null,
) {
    /** The call shape LanguageActivity uses; flags is not read. */
    constructor(
        context: Context,
        adContainer: FrameLayout,
        parentView: View?,
        adCallback: () -> Unit,
        hostCallbacks: Lifecycle?,
        @Suppress("UNUSED_PARAMETER") flags: Int,
    ) : this(context, adContainer, parentView, adCallback, hostCallbacks)

    /**
     * The most recent AdView, placed on load and destroyed when hostCallbacks reaches onDestroy.
     */
    private var adView: AdView? = null
    /**
     * Copied into AdConfig.adsShown when the banner is clicked.
     */
    private var appOpenAdClick = false

    //1 : random between fixed 300/250 and defined size - 2 : fixed 300/250 - other : defined size
    private var adSizeMode = 1
    /**
     * Default size only; setupBannerView always replaces it before showAd reads it.
     */
    private var adSize = AdSize.getInlineAdaptiveBannerAdSize(300, 250)
    /**
     * Height cap in dp for the width-based adaptive size; 350 whenever config gives none.
     */
    private var maxHeight = 350
    /**
     * Fallback banner IDs, tried in order when adUnitId is blank.
     */
    private val adUnitIds = getConfiguredAdUnitIds()
    /**
     * Position in adUnitIds: reset to 0 on a first load, increased by one on each retry.
     */
    private var retryIndex = 0
    /**
     * Set from the per-class config; when not blank it is always used and failures are never
     * retried.
     */
    private var adUnitId = ""
    private val layoutId = R.layout.ad_inline_small

    /**
     * Converts the window width in pixels to dp, e.g. 1080 px at density 2.75 gives 392 dp after
     * truncation.
     */
    private fun getAdWidthDp(): Int {
        val outMetrics = context.resources.displayMetrics
        val widthPx =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the current window bounds are used, so a split-screen window gives
                // its own width rather than the display's.
                val windowMetrics = context.getWindowManager().currentWindowMetrics
                windowMetrics.bounds.width()
            } else {
                outMetrics.widthPixels
            }
        return (widthPx / outMetrics.density).toInt()
    }

    private fun setupBannerView() {
        // Each call adds one more observer, and each of them destroys whatever adView holds at
        // that moment.
        hostCallbacks?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                adView?.destroy()
            }
        })

        adSize = when (adSizeMode) {
            // Mode 1 flips a coin between the fixed 300x250 size and full window width capped at
            // maxHeight.
            1 -> if(Random.nextBoolean()) AdSize.getInlineAdaptiveBannerAdSize(300, 250) else AdSize.getInlineAdaptiveBannerAdSize(getAdWidthDp(), maxHeight)
            2 -> AdSize.getInlineAdaptiveBannerAdSize(300, 250)
            else -> AdSize.getInlineAdaptiveBannerAdSize(getAdWidthDp(), maxHeight)
        }
        val inflater = LayoutInflater.from(context)
        (inflater.inflate(layoutId, adContainer, false) as FrameLayout).also {
            it.findViewById<FrameLayout>(R.id.ad_container)
                .minimumHeight = getDimensionPx(context,R.dimen.ad_height_small).toInt()
            adContainer.removeAllViews()
            adContainer.addView(it)
        }
        showAd()
    }

    private fun isConfigEnabled(context: Context) = AdConfig.AdGate.isConfigEnabled(context)

    fun loadConfig(class_name : String?) {
        run {
            // With the gate closed, the outer view is hidden and nothing loads.
            if (!isConfigEnabled(context)) {
                parentView?.run { setGone(true) }
                return
            }

            if (class_name==null) {
                // A value of 0 means the key is unset, so e.g. 0 gives 350 while 280 gives 280.
                val configuredMaxHeight = RemoteConfig.getInstance().getLong("inlineBannerMaxHeight").toInt()
                maxHeight = if (configuredMaxHeight != 0) configuredMaxHeight else 350
                // callBackBanner selects the size mode in the same 1, 2 or other scheme as
                // adSizeMode.
                adSizeMode = RemoteConfig.getInstance().getLong("callBackBanner").toInt()
                setupBannerView()
                return
            }

            // The per-screen config is a JSON string under "ib" followed by the class name.
            val dataString = RemoteConfig.getInstance().getString("ib".plus(class_name))

            // An empty value means no config for this class, which leads to the hide at the end.
            val backgroundStatus = dataString.length > 0

            if (backgroundStatus) {
                // org.json throws JSONException on malformed text, and getBoolean throws when
                // "enabled" is missing.
                val config = JSONObject(dataString)
                val enabled = config.getBoolean("enabled")
                appOpenAdClick = jsonBoolean("appOpenAdClick", config)
                adUnitId = jsonString(config,"adUnitId", "")
                // a random digit of the configured value picks the size mode
                adSizeMode = jsonString(config,"adSize", "3").random(Random).toString().toInt()
                maxHeight = if (config.has("maxHeight")) config.getInt("maxHeight") else 350
                if (!enabled) {
                    parentView?.run { setGone(true) }
                    return
                }
                setupBannerView()
                return
            }

            parentView?.run { setGone(true) }
        }
    }

    private fun showAd(isRetry: Boolean = false) {
        logMessage("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd")
        val adId =
            if (!adUnitId.isBlank()) {
                adUnitId
            } else {
                // With IDs [A, B]: first load uses A; A fails, so index 1 uses B; B fails, so
                // index 2 gives null, an empty ID and the hide path below.
                if (isRetry) retryIndex++ else retryIndex = 0
                adUnitIds.getOrNull(retryIndex).orEmpty()
            }

        if (adId.isEmpty()) {
            // The view is only hidden when hideViewOnAdFail is set; otherwise the placeholder
            // stays.
            if (RemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                parentView?.run { setGone(true) }
            }
            return
        }

        // A new AdView is built for every call, including each retry.
        AdView(context).apply {
            adUnitId = adId
            setAdSize(this@InlineBannerAds.adSize)
            val adRequest = AdRequest.Builder().build()

            adListener = object : AdListener() {
                override fun onAdClicked() {
                    logMessage("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdClicked")
                    AdUtils.logAdEvent(context = this@InlineBannerAds.context, true)
                    // Records appOpenAdClick in AdConfig.adsShown on every click.
                    AdConfig.adsShown = appOpenAdClick
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logMessage("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdFailedToLoad:${adError.message}:$adId")
                    AdUtils.logAdLoadFailed(this@InlineBannerAds.context, "inline_banner", adError)
                    // A fixed ad unit is never retried; only the fallback list advances.
                    if (!this@InlineBannerAds.adUnitId.isBlank()) {
                        if (RemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                            adContainer.removeAllViews()
                            parentView?.run { setGone(true) }
                        }
                    } else {
                        // Retry runs inside the failure callback and ends once the ID list is
                        // exhausted.
                        showAd(true)
                    }
                }

                override fun onAdImpression() {
                    logMessage("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdImpression")
                    AdUtils.logAdEvent(this@InlineBannerAds.context, false)
                    adCallback()
                }

                override fun onAdLoaded() {
                    logMessage("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdLoaded:$adId")
                    val parentLayout = adContainer
                    // parentView is set to wrap content so it fits the loaded banner's width.
                    parentView?.updateLayoutParams {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    (adView?.parent as? ViewGroup)?.removeView(adView)
                    // A container that is no longer attached to a window is left as is, so a
                    // screen that has gone receives no view.
                    if (parentLayout.isAttachedToWindow) {
                        parentLayout.removeAllViews()
                        parentLayout.addView(adView)
                    }
                    AdConfig.AdGate.applyAdPreference()
                }
            }

            if (AdConfig.AdGate.isAdsAllowed()) {
                // The paid listener gets the adapter source name, which is null if no response
                // info exists yet when this line runs.
                setOnPaidEventListener(PaidEventListener(this@InlineBannerAds, responseInfo?.loadedAdapterResponseInfo?.adSourceName, this))
            }
            // Loading is asynchronous; the callbacks above report its result.
            loadAd(adRequest)
        }.also { adView = it }
    }
}
