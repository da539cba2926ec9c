/*
 * Loads a small native ad for the call-ended screen with the Google Mobile Ads AdLoader and shows
 * it in a NativeAdView already in the activity's layout. loadAd picks the ad unit id from the
 * remote config, falling back to a built-in id, and starts a request unless one is in flight. The
 * loaded-ad listener sizes the media card, fills the asset views through populateNativeAdView and
 * shows the view. The AdListener hides the shimmer placeholder on failure and asks for a fresh ad
 * after each impression. The object's fields are shared by all callers, so loadingState guards
 * against overlapping requests across screens.
 */
package ads.callend

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.CallEndedLayoutBinding
import app.ads2.AdConfig
import app.ads2.getDimensionPx
import app.ads2.hide
import app.ads2.logMessage
import app.ads2.setGone
import app.ads2.setVisible
import app.ads2.AdUnitIds.smallNativeIds
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.selmevo.contacts.dialer.BuildConfig
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.flow.MutableStateFlow

object CallEndedNativeAds4 {

    /**
     * Resolved at the start of every loadAd call, before the in-flight check, so it can change
     * even when no request is sent; the failure log reports it.
     */
    @JvmField
    var adUnitId = ""

    /**
     * loadAd returns early while this is non-null, so a value left here stops any further request.
     */
    @JvmField
    var adLoader: NativeAd? = null

    /**
     * True from the moment a request is sent until onNativeAdLoaded or onAdFailedToLoad clears it;
     * loadAd skips while it is true, so at most one request is in flight.
     */
    @JvmField
    val loadingState = MutableStateFlow(false)

    @JvmField
    var loadCallback: () -> Unit = {}

    /**
     * Starts true and turns false once an ad has been shown; a failed load leaves it unchanged.
     */
    @JvmField
    var isFirstLoad = true

    /**
     * Replaces whatever frameLayout holds with the call-ended ad layout: after removeAllViews and
     * addView, binding.root is its only child.
     */
    @JvmStatic
    fun setupSmallLayout(activity: CallEndedActivity, frameLayout: FrameLayout) {

        val binding = CallEndedLayoutBinding.inflate(LayoutInflater.from(activity), frameLayout)
        frameLayout.removeAllViews()
        frameLayout.addView(binding.root)

        val adFrameLayout = binding.adView
        // The ad container keeps at least the call_ended_ad_height dimension, converted to pixels
        // and truncated, even before any ad arrives.
        adFrameLayout.minimumHeight = activity.getDimensionPx(R.dimen.call_ended_ad_height).toInt()
    }

    /******** load ad **********/

    @JvmStatic
    fun loadAd(
        mContext: Context,
        frameLayout: FrameLayout,
        shimmerViewContainer: MaterialCardView
    ) {

        // logMessage has an empty body, so this and the other log calls here have no effect.
        logMessage("---ADS---:CallEndedSmallNativeAds:loadAd")

        val adConfigObj = getAdConfig().getJSONObject("smallNative")

        // Any exception while reading admobId leaves the id empty, which the next line replaces.
        adUnitId = try {
            adConfigObj.getString("admobId")
        } catch (e: Exception) {
            ""
        }

        // An empty configured id falls back to the first built-in id; an empty built-in list would
        // throw on the index.
        if (adUnitId.isEmpty()) adUnitId = smallNativeIds()[0]

        // The flag is set before the request is built and cleared only in the two listener
        // callbacks, so a second call made during loading returns without a request.
        if (loadingState.value || adLoader != null) return
        loadingState.value = true

        // The native-ad listener renders the result, while the AdListener handles failure,
        // impression and click; the shimmer card goes to the AdListener so a failure can collapse
        // it.
        val loader = AdLoader.Builder(mContext, adUnitId)
            .forNativeAd(CallEndedSmallNativeAdsCallbacks(mContext, frameLayout))
            .withAdListener(CallEndedSmallNativeAds(mContext, shimmerViewContainer))
            .build()

        val adRequest: AdRequest = AdRequest.Builder().build()
        loader.loadAd(adRequest)
    }

    /******** populate data **********/

    fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {

        // Each asset view is registered with the NativeAdView so the SDK ties the ad's assets and
        // clicks to them; the layout must contain these ids.
        val headlineView: TextView = adView.findViewById(R.id.ad_headline)
        val bodyView: TextView = adView.findViewById(R.id.ad_body)
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // Set the headline view to display the headline of the ad
        headlineView.text = nativeAd.headline

        val tvTag: TextView = adView.findViewById(R.id.ad_advertiser)

        // Set the body view to display the body text of the ad
        if (nativeAd.body == null) adView.bodyView?.hide()
        else adView.apply {
            // A missing body uses hide(), which is INVISIBLE and keeps its space, whereas a
            // missing icon below uses GONE and collapses.
            bodyView?.setVisible(true)
            (bodyView as TextView).text = nativeAd.body
        }

        // Only show the call to action button if the ad has one
        if (nativeAd.callToAction == null) adView.callToActionView?.hide()
        else adView.apply {
            // The safe cast means a call-to-action view that is not a Button is shown but gets no
            // text.
            callToActionView?.setVisible(true)
            (callToActionView as? Button)?.apply {
                text = nativeAd.callToAction
            }
        }

        // Only show the ad's icon if the ad has one
        if (nativeAd.icon == null) adView.iconView?.setGone(true)
        else (adView.iconView as ImageView).apply {
            setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.setVisible(true)
        }

        // Assign native ad object to the native view
        adView.nativeAd = nativeAd
    }

    /**
     * The view to fill is found by id on the activity, not in frameLayout, so context must be the
     * activity that hosts callEndSmallNativeAdView.
     */
    class CallEndedSmallNativeAdsCallbacks(
        private val context: Context,
        private val frameLayout: FrameLayout
    ) : NativeAd.OnNativeAdLoadedListener {

        override fun onNativeAdLoaded(ad: NativeAd) {

            logMessage("---ADS---:CallEndedSmallNativeAds:onNativeAdLoaded")
            // Cleared before the activity check so a later loadAd can still run when this result
            // is thrown away.
            loadingState.value = false

            // The cast throws ClassCastException if loadAd was given a context that is not an
            // Activity.
            val mContext = context as Activity

            if (mContext.isFinishing || mContext.isDestroyed) {
                // An ad that arrives after the activity began closing is destroyed, not shown, so
                // its resources are released.
                ad.destroy()
                return
            }

            // Publishes the advertiser name, or empty text when the ad has none; a failed load
            // sets UNDEFINED instead.
            AdConfig.advertiser.value = ad.advertiser ?: ""

            mContext.findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).stopShimmerAnimation()

            val adView = mContext.findViewById<NativeAdView>(R.id.callEndSmallNativeAdView)
            adView.mediaView = adView.findViewById(R.id.ad_media)
            adView.mediaView?.setMediaContent(ad.mediaContent)
            val adMediaCard = mContext.findViewById<MaterialCardView>(R.id.ad_media_card)

            try {
                ad.mediaContent?.let {
                    // The card's height follows the media aspect ratio over the full screen width:
                    // 1080 px wide at ratio 1.5 gives 720 px. A ratio of 0.1 or less, NaN or
                    // infinity, missing media or any exception hides the card with GONE.
                    if (it.aspectRatio.isFinite() && it.aspectRatio > 0.1f) {
                        val w = context.resources.displayMetrics.widthPixels
                        adMediaCard.layoutParams.height =
                            (w / it.aspectRatio).toInt()
                    } else adMediaCard.setGone(true)
                } ?: adMediaCard.setGone(true)
            } catch (e: Exception) {
                adMediaCard.setGone(true)
            }

            // The assets are filled and the ad is bound before the view is made visible.
            populateNativeAdView(ad, adView)
            adView.setVisible(true)

            isFirstLoad = false
        }
    }

    /**
     * Handles failure, impression and click for a request; failure and impression handling cast
     * context to Activity.
     */
    private class CallEndedSmallNativeAds(
        protected val context: Context,
        private val shimmerCardContainer: MaterialCardView
    ) : AdListener() {

        override fun onAdFailedToLoad(adError: LoadAdError) {

            logMessage("---ADS---:CallEndedSmallNativeAds:onAdFailedToLoad")
            // Cleared first so a retry can start even when the activity is already gone.
            loadingState.value = false

            val mContext = context as Activity

            if (mContext.isFinishing || mContext.isDestroyed) {
                return
            }

            // Stops the shimmer found on the activity and collapses the card that was passed to
            // loadAd.
            mContext.findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer)
                .stopShimmerAnimation()
            shimmerCardContainer.setGone(true)

            // Gets the response information
            val responseInfo = adError.responseInfo

            // You can print them to log
            logExceptionMessage(
                "native_id_${context.getString(R.string.id_call_ended_small)} ${context.getString(R.string.appName)}",
                adError.message,
                "debug_type: ${BuildConfig.BUILD_TYPE == "debug"}," +
                        "\nadUnit_id: $adUnitId," +
                        "\nerror: $adError," +
                        "\nerror_code: ${adError.code}," +
                        "\nerror_domain: ${adError.domain}," +
                        "\nerror_message: ${adError.message}," +
                        "\nresponse_info: ${adError.responseInfo}," +
                        "\nheader_response_id_load: ${responseInfo?.responseId}," +
                        "\nheader_mediation_class_name: ${responseInfo?.mediationAdapterClassName}," +
                        "\nheader_loaded_adapter_response_info: ${responseInfo?.loadedAdapterResponseInfo}"
            )

            // Marks the advertiser as UNDEFINED once the failure details have been passed to
            // logExceptionMessage.
            AdConfig.advertiser.value = "UNDEFINED"
        }

        override fun onAdImpression() {

            logMessage("---ADS---:CallEndedSmallNativeAds:onAdImpression")
            // Each impression asks for the next ad at once, looking up adFrameLayout on the
            // activity; loadAd still skips while a request is in flight or adLoader is set, and a
            // new result is drawn into the same NativeAdView.
            loadAd(context, (context as Activity).findViewById(R.id.adFrameLayout), shimmerCardContainer)
        }

        override fun onAdClicked() {

            logMessage("---ADS---:CallEndedSmallNativeAds:onAdClicked")

            val mContext = context
            // The Firebase Analytics bundle marks this as an ad click on the call-ended native ad
            // and goes with the context to unsuspendAdClickCoroutine.
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Ad Click")
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "Call Ended Native Ad")
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ad")

            unsuspendAdClickCoroutine(params, mContext)
        }
    }
}
