/*
 * Shows one native ad inside a caller-supplied container. The ad comes from NativeAdPreloader or
 * LanguageAdPreloader when one is preloaded, and otherwise from a fresh AdLoader request.
 * showAdForPlacement is the gate: it checks the ad config, the remote interval since the last ad
 * and the per-placement JSON, which can replace adUnitId, adLayoutId and layoutRes before
 * showPreloadedAd or loadGoogleAd runs. Every display path inflates adLayoutId into a
 * NativeAdView, fills it through the shared populateNativeAdView, and swaps it into adContainer
 * only while that container is attached to a window. With no explicit adUnitId, failed loads walk
 * the banner id list by loadIndex until it runs out.
 */
package ads.preload

import com.selmevo.contacts.dialer.R
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads2.*
import config.RemoteConfig
import app.contacts.getBooleanOrFalse
import app.contacts.getStringOrDefault
import app.analytics.AdUtils
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import org.json.JSONObject

/**
 * An empty adUnitId means loads fall back to the banner id list. layoutRes is read as a dimension
 * resource and used as a minimum height. adLayoutId is the layout inflated as the NativeAdView.
 */
class NativeAdController(
    @JvmField val context: Context,
    private val adContainer: FrameLayout,
    private val placeholderView: View?,
    private var adUnitId: String = "",
    @JvmField val onAdShown: () -> Unit,
    @JvmField val lifecycleObserver: Lifecycle? = null,
    private var layoutRes: Int = 0,
    private var adLayoutId: Int = 0,
    val isReloadable: Boolean = false // Optional flag for reloadable ads
) {
    /**
     * The call shape AdManager and LanguageActivity use: a null adUnitId means the default, and
     * defaults is the mask of arguments left at their defaults, so the rest keep theirs.
     */
    constructor(
        context: Context,
        adContainer: FrameLayout,
        placeholderView: View?,
        adUnitId: String?,
        onAdShown: () -> Unit,
        lifecycleObserver: Lifecycle?,
        defaults: Int
    ) : this(context, adContainer, placeholderView, adUnitId ?: "", onAdShown, lifecycleObserver)

    companion object {
        // Shared by all controllers: the placement JSON sets it, and a click copies it into
        // AdConfig.adsShown.
        @JvmField
        var appOpenClickEnabled: Boolean = true

        @JvmStatic
        fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // An empty "nativeAdUI" string skips all styling. A "bgColor" value must be a string
            // that Color.parseColor accepts, such as "#RRGGBB".
            val jsonConfig = RemoteConfig.getInstance().getString("nativeAdUI")
            if (jsonConfig.isNotEmpty()) {
                val json = JSONObject(jsonConfig)
                if (json.has("bgColor")) {
                    adView.setBackgroundColor(Color.parseColor(json.getString("bgColor")))
                }
            }

            val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
            val bodyView = adView.findViewById<TextView>(R.id.ad_body)
            val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)

            adView.mediaView = adView.findViewById(R.id.ad_media)

            // Register the view used for each individual asset.
            adView.headlineView = headlineView
            adView.bodyView = bodyView
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            // The call-to-action colors are applied only when "ctaBtn" holds both "bgColor" and
            // "txtColor". The same config string is parsed a second time for this.
            if (jsonConfig.isNotEmpty()) {
                val ctaJson = JSONObject(jsonConfig)
                if (ctaJson.has("ctaBtn")) {
                    val ctaBtnJson = ctaJson.getJSONObject("ctaBtn")
                    if (ctaBtnJson.has("bgColor") && ctaBtnJson.has("txtColor")) {
                        adView.findViewById<Button>(R.id.ad_call_to_action)
                            .setBackgroundColor(Color.parseColor(ctaBtnJson.getString("bgColor")))
                        adView.findViewById<Button>(R.id.ad_call_to_action)
                            .setTextColor(Color.parseColor(ctaBtnJson.getString("txtColor")))
                    }
                }
            }


            // Images that the media view adds as children get adjustViewBounds, so they scale with
            // their aspect ratio kept.
            adView.mediaView?.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View, child: View) {
                    if (child is ImageView) {
                        child.adjustViewBounds = true
                    }
                }

                override fun onChildViewRemoved(parent: View, child: View) {}
            })

            // Populate the headline.
            headlineView.text = nativeAd.headline

            // Populate the media.
            nativeAd.mediaContent?.let {
                adView.mediaView?.mediaContent = it
            }
            // Populate the body.
            if (nativeAd.body == null) {
                adView.bodyView?.hide()
            } else {
                adView.bodyView?.show(true)
                (adView.bodyView as? TextView)?.text = nativeAd.body
            }

            // Populate the call-to-action button.
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.hide()
            } else {
                adView.callToActionView?.show(true)
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            // Populate the icon.
            if (nativeAd.icon == null) {
                adView.iconView?.setGone(true)
            } else {
                (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView?.show(true)
            }
            // Called after every asset view above is registered and filled, so the ad is bound to
            // those views.
            adView.setNativeAd(nativeAd)
        }
    }

    /**
     * The ad this controller last displayed or received, whether it came from a preloader or from
     * a fresh load.
     */
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Index into adUnitIds. A fresh load resets it to 0, and each retry after a failure moves it
     * up by one.
     */
    private var loadIndex = 0
    private val templateLayoutId = R.layout.ad_layout
    @JvmField var currentAdUnit: String = ""
    /**
     * Fallback list, used only while adUnitId is blank.
     */
    private val adUnitIds = AdUnitIds.bannerIds()

    /**
     * Puts the ad_layout frame into the container as a loading slot, sized to layoutRes. It
     * replaces whatever the container held until a NativeAdView replaces it in turn.
     */
    fun inflateAdLayout() {
        val inflater = LayoutInflater.from(context)
        val adView = inflater.inflate(templateLayoutId, adContainer, false) as FrameLayout
        val cardView = adView.findViewById<FrameLayout>(R.id.fl_adplaceholder)
        cardView.minimumHeight = context.getDimensionPx(layoutRes).toInt()
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    fun showPreloadedAd() {
        // A new observer is added on every call, including repeated calls on the same controller.
        lifecycleObserver?.addObserver(NativeAdLifecycleObserver(this))
        inflateAdLayout()
        placeholderView?.minimumHeight = context.getDimensionPx(layoutRes).toInt()
        if (NativeAdPreloader.currentAd != null) {
            logMessage("---ADS---:AdMobNativeAds:showPreloadedGoogleAd")
            val adView = (context as Activity).layoutInflater
                .inflate(adLayoutId, null) as NativeAdView
            nativeAd = NativeAdPreloader.currentAd
            // Hands the preloader a BannerAdCallback bound to this controller. The preloaded ad
            // itself stays in NativeAdPreloader.currentAd.
            NativeAdPreloader.readyCallback = ads.BannerAdCallback(1, this) as () -> Unit
            populateNativeAdView(NativeAdPreloader.currentAd!!, adView)
            // If the container is detached, the filled view is dropped, but nativeAd has already
            // been set.
            if (adContainer.isAttachedToWindow) {
                adContainer.removeAllViews()
                adContainer.addView(adView)
            }
        } else {
            loadGoogleAd()
        }
    }

    /**
     * Checks run in this order: global ad config, the reloadable path, a null placement, the time
     * interval, then the placement JSON. Each failing check hides the placeholder, except the
     * reloadable and null-placement paths, which never check the interval.
     */
    fun showAdForPlacement(placement: String?) {
        if (!AdConfig.AdGate.isConfigEnabled(context)) {
            placeholderView?.setGone(true)
            return
        }

        // Reloadable controllers ignore the placement and the interval, and use
        // LanguageAdPreloader rather than NativeAdPreloader.
        if(isReloadable) {
            // Special handling for reloadable ads
            // Show preloaded ad if available, otherwise load a new one
            lifecycleObserver?.addObserver(NativeAdLifecycleObserver(this))
            inflateAdLayout()
            placeholderView?.minimumHeight = context.getDimensionPx(layoutRes).toInt()
            if (LanguageAdPreloader.loadedAd == null) {
                loadGoogleAd()
            } else {
                logMessage("---ADS---:AdMobNativeAds:showPreloadedLanguageAds")
                val adView = (context as Activity).layoutInflater
                    .inflate(adLayoutId, null) as NativeAdView
                nativeAd = LanguageAdPreloader.loadedAd
                LanguageAdPreloader.onPreloaded = ads.BannerAdCallback(1, this) as () -> Unit
                populateNativeAdView(
                    LanguageAdPreloader.loadedAd!!,
                    adView
                )
                if (adContainer.isAttachedToWindow) {
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                }
            }
            return
        }
        // A null placement skips both the interval check and the per-placement settings.
        if (placement == null) {
            showPreloadedAd()
            return
        }

        // "nativeInterval" is in seconds. For example, with 30 the limit is 30000 ms, so an ad
        // shown 20 s ago gives 20000 > 30000, which is false, and the placeholder is hidden.
        val timeSinceLastAd = System.currentTimeMillis() - AdConfig.lastAdTime

        if (timeSinceLastAd > RemoteConfig.getInstance()
                .getLong("nativeInterval").toInt() * 1000L
        ) {

            // The key is "n" followed by the placement, so placement "Home" reads "nHome".
            val placementSettingsStr = RemoteConfig.getInstance()
                .getString("n$placement")
            var isPlacementSetting = false

            // A missing or empty setting leaves isPlacementSetting false, so the placeholder is
            // hidden.
            if (placementSettingsStr.isNotEmpty()) {
                val placementSettings =
                    JSONObject(placementSettingsStr)
                // "enabled" and "layout" are required, because getBoolean and getString throw
                // JSONException when a key is absent.
                isPlacementSetting = placementSettings.getBoolean("enabled")
                appOpenClickEnabled = getBooleanOrFalse("appOpenAdClick", placementSettings)
                // An empty or missing "adUnitId" sends loadGoogleAd back to the fallback list.
                adUnitId = getStringOrDefault(placementSettings, "adUnitId", "")
                val layoutName = placementSettings.getString("layout")

                // An unknown layout name falls back to a fixed pair. The first value is the layout
                // to inflate, and the second is the dimension used for minimum height.
                val cachedIds = AdLayoutIds.ctaLayoutMap.getOrDefault(layoutName, Pair(2131558580, 2131165236))

                adLayoutId = cachedIds.first
                layoutRes = cachedIds.second
                placeholderView?.minimumHeight = context.getDimensionPx(layoutRes).toInt()
            }

            if (isPlacementSetting) {
                showPreloadedAd()
            } else {
                placeholderView?.setGone(true)
            }

        } else {
            placeholderView?.setGone(true)
        }
    }

    /**
     * An explicit adUnitId always wins and is never retried. Otherwise, with three fallback ids,
     * the first call uses index 0, failures retry with 1 and then 2, and a third failure reaches
     * index 3, where getOrNull yields "" and loading stops.
     */
    fun loadGoogleAd(isRetry: Boolean = false) {
        logMessage("---ADS---:AdMobNativeAds:showGoogleAd")
        currentAdUnit = when {
            !adUnitId.isBlankString() ->
                adUnitId // Use explicitly set adUnitId
            else -> {
                loadIndex = if (isRetry) loadIndex + 1 else 0
                adUnitIds.getOrNull(loadIndex) ?: ""
            }
        }

        // The view is hidden only when "hideViewOnAdFail" is set. Otherwise the loading frame
        // stays.
        if (currentAdUnit.isEmpty()) {
            // No more ad units to try
            if (RemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setGone(true)
            }
            return
        }

        val adLoader = AdLoader.Builder(context, currentAdUnit)
            .forNativeAd { onGoogleAdLoaded(it) }
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(false)
                            .build()
                    )
                    .build()
            )
            .withAdListener(object : AdListener() {

                override fun onAdClicked() {
                    // Log the click event or forward the call to analytics service.
                    logMessage("---ADS---:AdMobNativeAds:showGoogleAd:onAdClicked")
                    AdUtils.logAdEvent(context, true)
                    AdConfig.adsShown = appOpenClickEnabled
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logMessage("---ADS---:AdMobNativeAds:showGoogleAd:onAdFailedToLoad:" + adError.message)
                    AdUtils.logAdLoadFailure(context, "native", adError)
                    // Failures on an explicit unit end here. Failures on list units recurse with
                    // the next index.
                    if (!adUnitId.isBlankString()) {
                        if (RemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                            adContainer.removeAllViews()
                            placeholderView?.setGone(true)
                        }
                    } else {
                        loadGoogleAd(isRetry = true)
                    }
                }

                override fun onAdImpression() {
                    // Log the impression event or forward the call to analytics service.
                    logMessage("---ADS---:AdMobNativeAds:showGoogleAd:onAdImpression")
                    AdUtils.logAdEvent(context, false)

                    // The caller is notified on impression, not when the ad loads.
                    onAdShown()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Shows a freshly loaded ad the way a preloaded one is shown. The paid-event handler is
     * attached only when ads are allowed.
     */
    private fun onGoogleAdLoaded(ad: NativeAd) {
        logMessage("---ADS---:AdMobNativeAds:showGoogleAd:adLoaded:$currentAdUnit")
        nativeAd = ad
        val adView = (context as Activity).layoutInflater
            .inflate(adLayoutId, null) as NativeAdView
        if (AdConfig.AdGate.isAdsAllowed()) {
            ad.setOnPaidEventListener(RemoteFetchCallback(ad, this))
        }
        populateNativeAdView(ad, adView)
        if (adContainer.isAttachedToWindow) {
            adContainer.removeAllViews()
            adContainer.addView(adView)
        }
        AdConfig.AdGate.applyAdPreference()
    }
}
