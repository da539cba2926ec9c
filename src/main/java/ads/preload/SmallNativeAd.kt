/*
 * Shows a small native ad inside adContainer, taking an ad already held by SmallNativeAdPreloader
 * or LanguageAdPreloader when there is one, and otherwise requesting one through AdLoader. showAd
 * is the entry point. It checks the AdConfig gate, then either uses the language preloader or
 * reads a remote config JSON entry that sets the enabled flag, ad unit, layout and minimum height
 * before calling showPreloadedAd. showPreloadedAd shows a placeholder and binds a preloaded ad,
 * falling back to showGoogleAd, which walks adUnitIds on each failed load. Calls share nativeAd,
 * loadedAdUnitId, layoutId, minHeight, retryCount and the companion flag appOpenClickEnabled.
 */
package ads.preload

import app.analytics.AdUtils
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.ads2.AdConfig
import app.ads2.AdLayoutIds
import app.ads2.AdUnitIds
import app.ads2.getDimensionPx
import app.ads2.hide
import app.ads2.isBlank
import app.ads2.logMessage
import app.ads2.setGone
import app.ads2.setVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import utils.JsonUtils

/**
 * A non-blank adUnitId pins every load to that unit and turns off retries over adUnitIds.
 * minHeight is a value passed to getDimensionPx for the placeholder's and fallbackView's minimum
 * heights. layoutId is the NativeAdView layout inflated for a loaded ad; showAd's remote config
 * path overwrites both.
 */
public class SmallNativeAd(

    @JvmField val context: Context,
    @JvmField val adContainer: FrameLayout,
    private val fallbackView: View?,
    private var adUnitId: String = "",
    @JvmField val adListener: () -> Unit,
    @JvmField val loadCallback: Lifecycle? = null,
    private val preloadEnabled: Boolean = false,
    private var minHeight: Int = 0,
    @JvmField var layoutId: Int = 0
) {
    /**
     * The call shape AdManager and LanguageActivity use: a null adUnitId means the default, and
     * defaults is the mask of arguments left at their defaults, so the rest keep theirs.
     */
    constructor(
        context: Context,
        adContainer: FrameLayout,
        fallbackView: View?,
        adUnitId: String?,
        adListener: () -> Unit,
        loadCallback: Lifecycle?,
        defaults: Int
    ) : this(context, adContainer, fallbackView, adUnitId ?: "", adListener, loadCallback)

    /**
     * The placeholder layout that inflateAdLayout puts in the container while an ad is pending.
     */
    private val adViewLayoutId = com.selmevo.contacts.dialer.R.layout.ad_unified_small

    /**
     * Tried in order when adUnitId is blank; retryCount is the index of the unit in use.
     */
    private val adUnitIds = AdUnitIds.smallNativeIds()
    @JvmField var nativeAd: NativeAd? = null
    /**
     * Reset to 0 on a fresh load and raised by one on each reload after a failure.
     */
    private var retryCount = 0

    /**
     * The unit id passed to the last AdLoader, or empty when the list ran out.
     */
    @JvmField var loadedAdUnitId = ""
    companion object {
        /**
         * Shared by every instance; set from the "appOpenAdClick" config field and copied into
         * AdConfig.adsShown when an ad is clicked.
         */
        var appOpenClickEnabled = true

        /**
         * Registers the headline, body, call-to-action and icon views with the NativeAdView so the
         * SDK can track them, then fills each one; an optional asset that is null hides its view.
         * nativeAd is assigned last, after every asset view is registered and filled.
         */
        fun populateNativeAdView(ad: NativeAd, view: NativeAdView) {
            view.headlineView = view.findViewById(com.selmevo.contacts.dialer.R.id.ad_headline)
            view.bodyView = view.findViewById(com.selmevo.contacts.dialer.R.id.ad_body)
            view.callToActionView = view.findViewById(com.selmevo.contacts.dialer.R.id.ad_call_to_action)
            view.iconView = view.findViewById(com.selmevo.contacts.dialer.R.id.ad_app_icon)

            (view.headlineView as TextView).text = ad.headline
            val adAttribution: TextView = view.findViewById(com.selmevo.contacts.dialer.R.id.ad_attribution)

            // The body may be missing.
            if (ad.body == null) {
                view.bodyView?.let { it.hide() }
            } else {
                view.bodyView?.let { setVisible(it, true) }
                (view.bodyView as TextView).text = ad.body
            }

            // The call to action may be missing.
            if (ad.callToAction == null) {
                view.callToActionView?.let { it.hide() }
            } else {
                view.callToActionView?.let { setVisible(it, true) }
                (view.callToActionView as? Button)?.text = ad.callToAction
            }

            // Icon may be missing
            if (ad.icon == null) {
                view.iconView?.let { setGone(it, true) }
            } else {
                (view.iconView as ImageView).setImageDrawable(
                    ad.icon!!.drawable
                )
                view.iconView?.let { setVisible(it, true) }
            }


            view.nativeAd = ad
        }
    }

    /**
     * attachToRoot is false, so the inflated view is added once, by the addView below. A minHeight
     * of 0 leaves the placeholder with no minimum height.
     */
    fun inflateAdLayout() {
        val nativeAdLayout = LayoutInflater.from(context).inflate(
            adViewLayoutId, adContainer, false
        ) as FrameLayout

        nativeAdLayout.findViewById<FrameLayout>(com.selmevo.contacts.dialer.R.id.fl_adplaceholder)
            .minimumHeight = getDimensionPx(context, minHeight).toInt()
        // Clearing first keeps the placeholder as the container's only child.
        adContainer.removeAllViews()
        adContainer.addView(nativeAdLayout)
    }

    /**
     * Adds a new lifecycle observer on every call, then shows the placeholder so the space is held
     * while the ad is bound or loaded.
     */
    fun showPreloadedAd() {

        loadCallback?.addObserver(SmallNativeAdLifecycleObserver(this))

        inflateAdLayout()

        fallbackView?.minimumHeight = getDimensionPx(context, minHeight).toInt()

        // Takes the preloader's ad when it holds one; otherwise it starts a fresh load from the
        // first unit.
        if (SmallNativeAdPreloader.loadedAd != null) {
            logMessage(this, "---ADS---:AdMobSmallNativeAds:showPreloadedGoogleAd")

            val adView =
                (context as Activity).layoutInflater?.inflate(
                    layoutId,
                    null
                ) as NativeAdView

            val ad: NativeAd = SmallNativeAdPreloader.loadedAd!!

            nativeAd = ad

            // Points the preloader's callback at this instance, so the preloader's event reaches
            // this caller's adListener.
            SmallNativeAdPreloader.onPreloaded = {
                adListener()
            }

            populateNativeAdView(ad, adView)

            // The placeholder is replaced only while the container is attached; when it is
            // detached, nativeAd is still set but the placeholder stays.
            adContainer.let {
                if (it.isAttachedToWindow) {
                    it.removeAllViews()
                    it.addView(adView)
                }
            }

        } else {

            showGoogleAd(false)
        }
    }

    /**
     * Three paths: the gate is off and the fallback is hidden; preloading is on and the language
     * preloader is used; or preloading is off, where a null adId goes straight to showPreloadedAd
     * and a non-null one is checked against remote config.
     */
    fun showAd(adId: String?) {
        if (!AdConfig.AdGate.isConfigEnabled(context)) {
            fallbackView?.let { setGone(it, true) }
            return
        }

        if (preloadEnabled) {

            loadCallback?.addObserver(SmallNativeAdLifecycleObserver(this))

            inflateAdLayout()

            fallbackView?.minimumHeight = getDimensionPx(context, minHeight).toInt()

            // Uses the same steps as showPreloadedAd, but draws on LanguageAdPreloader.
            if (LanguageAdPreloader.loadedAd != null) {

                logMessage(this, "---ADS---:AdMobSmallNativeAds:showPreloadedLanguageAds")

                val adView =
                    (context as Activity).layoutInflater?.inflate(
                        layoutId,
                        null
                    ) as NativeAdView

                val ad: NativeAd = LanguageAdPreloader.loadedAd!!

                nativeAd = ad

                LanguageAdPreloader.onPreloaded = {
                    adListener()
                }

                populateNativeAdView(ad, adView)

                adContainer.let {
                    if (it.isAttachedToWindow) {
                        it.removeAllViews()
                        it.addView(adView)
                    }
                }
            } else {
                showGoogleAd(false)
            }
        } else {

            if (adId == null) {

                showPreloadedAd()
            } else {

                // nativeInterval is in seconds. With nativeInterval 30 and the last retry 20,000
                // ms ago, 20000 > 30000 is false, so the fallback is hidden and nothing loads.
                if (System.currentTimeMillis() - AdConfig.lastAdRetryTime > FirebaseRemoteConfig.getInstance()
                        .getLong("nativeInterval")
                        .toInt() * 1000L
                ) {
                    // The key is "sn" followed by adId, so "home" reads "snhome". An empty value
                    // counts as disabled.
                    val id = FirebaseRemoteConfig.getInstance().getString("sn$adId")
                    var shown = id.isNotEmpty()
                    if (shown) {
                        // org.json throws JSONException if the value is not valid JSON or if
                        // "enabled" or "layout" is missing.
                        val jsonObject = JSONObject(id)

                        shown =
                            jsonObject.getBoolean("enabled")

                        appOpenClickEnabled =
                            JsonUtils.readBoolean("appOpenAdClick", jsonObject)

                        // A missing field gives "", which makes showGoogleAd use the adUnitIds
                        // list.
                        adUnitId =
                            JsonUtils.readString(jsonObject, "adUnitId", "")

                        val layoutName =
                            jsonObject.getString("layout")
                        // Maps a layout name to a pair of layout id and minimum height. An unknown
                        // name falls back to the green CTA layout and its paired value.
                        val layout = (AdLayoutIds.ctaLayoutList as List<Pair<String, Pair<Int, Int>>>).toMap().getOrDefault(
                            layoutName,
                            Pair(
                                com.selmevo.contacts.dialer.R.layout.ad_unified_cta_green,
                                2131165237
                            )
                        )
                        layoutId = layout.first
                        minHeight = layout.second
                        // Sizes the fallback now, so it matches the chosen layout before any ad
                        // arrives.
                        fallbackView?.minimumHeight = getDimensionPx(context, minHeight).toInt()
                    }
                    if (shown) {
                        showPreloadedAd()
                    } else {
                        fallbackView?.let { setGone(it, true) }
                    }
                } else {
                    fallbackView?.let { setGone(it, true) }
                }
            }
        }
    }


    /**
     * Chooses a unit, builds the loader and sends one request. With three ids in adUnitIds, a
     * first call uses index 0, and each failure calls this again with reload true, moving to 1 and
     * then 2. Index 3 returns null, giving "", and loading stops.
     */
    fun showGoogleAd(reload: Boolean) {

        logMessage(this, "---ADS---:AdMobSmallNativeAds:showGoogleAd")

        loadedAdUnitId = if (!isBlank(adUnitId)) {
            adUnitId
        } else {
            retryCount = if (reload) retryCount + 1 else 0
            adUnitIds.getOrNull(retryCount) ?: ""
        }

        // When no unit is left, "hideViewOnAdFail" decides whether the container is cleared and
        // the fallback hidden, or the placeholder stays.
        if (loadedAdUnitId.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                fallbackView?.let { setGone(it, true) }
            }
            return
        }

        val adLoaderBuilder = AdLoader.Builder(
            context, loadedAdUnitId
        )

        // A loaded native ad goes to NativeAdLoadListener together with this instance.
        adLoaderBuilder.forNativeAd(NativeAdLoadListener(this))

        // The SDK only logs a failure here, and the load continues without these options.
        adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).build())

        adLoaderBuilder.withAdListener(
            object : AdListener() {

                override fun onAdClicked() {
                    logMessage(this, "---ADS---:AdMobSmallNativeAds:showGoogleAd:onAdClicked")
                    AdUtils.logAdInteraction(
                        context,
                        true
                    )
                    // Each click copies the shared flag into AdConfig.adsShown.
                    AdConfig.adsShown =
                        appOpenClickEnabled
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logMessage(this, "---ADS---:AdMobSmallNativeAds:showGoogleAd:onAdFailedToLoad:${adError.message}")

                    AdUtils.logAdLoadFailed(context, "small_native", adError)

                    // A pinned unit has no list to fall back on, so a failure ends here.
                    if (!isBlank(adUnitId)) {
                        if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                            adContainer.removeAllViews()
                            fallbackView?.let { setGone(it, true) }
                        }
                        return
                    }
                    // Retrying through the failure callback is bounded by the length of adUnitIds.
                    showGoogleAd(true)
                }

                override fun onAdImpression() {
                    logMessage(this, "---ADS---:AdMobSmallNativeAds:showGoogleAd:onAdImpression")

                    AdUtils.logAdInteraction(
                        context,
                        false
                    )
                    // adListener runs on an impression, not when the ad loads.
                    adListener()
                }
            }
        )

        val adLoader = adLoaderBuilder.build()

        val requestBuilder: AdRequest.Builder = AdRequest.Builder()
        val adRequest = requestBuilder.build()
        // The SDK hands the request to a background executor when its flags allow it, and it
        // only logs a RemoteException ("Failed to load ad.").
        adLoader.loadAd(adRequest)
    }

}
