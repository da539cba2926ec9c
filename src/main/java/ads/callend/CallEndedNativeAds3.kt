/*
 * Holds one shared native ad for the call-ended screen, starts its load through the Google Mobile
 * Ads AdLoader and fills a NativeAdView from it. loadAd resolves the ad unit from the remote
 * config, sets isLoading to true and hands the loaded ad and the load events to the two listener
 * objects it registers. showAdCoroutine collects isLoading and, when it is false, either calls
 * populateAdView with nativeAd or falls back to addPlaceholder. Because nativeAd and isLoading are
 * both checked first, calling loadAd again while an ad is cached or a request is pending starts
 * nothing.
 */
package ads.callend

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.CallEndedLayoutBinding
import app.ads2.AdUnitIds
import app.ads2.getDimensionPx
import app.ads2.hide
import app.ads2.logMessage
import app.ads2.setGone
import app.ads2.setVisible
import app.callend.util.CallEndUtils
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
object CallEndedNativeAds3 {
    /**
     * The cached ad; while it is non-null, loadAd sends no request and showAdCoroutine shows it
     * once loading is false.
     */
    @JvmField
    var nativeAd: NativeAd? =null
    /**
     * Set to true here before each request; showAdCoroutine collects it to switch between the
     * placeholder and the ad.
     */
    @JvmField
    val isLoading =MutableStateFlow(false)
    /**
     * Reassigned on every loadAd call, even when the guards below then skip the request.
     */
    @JvmField
    var adUnitId =""
    @JvmField
    var enabled = true
    @JvmField
    var adCallback: () -> Unit ={}

    @JvmStatic
    fun loadAd(
        mContext: Context,
        placeholderFrame: FrameLayout,
        cardView: MaterialCardView
    ) {
        logMessage(this,"---ADS---:CallEndedNativeAds:loadAd")

        val adConfig = CallEndUtils.getAdConfig()
        val adNative = adConfig.getJSONObject("native")

        // A missing admobId key yields an empty string instead of an exception.
        var id = try { adNative.getString("admobId") } catch (_: Exception){""}

        // Example: config native.admobId is "" or absent, so the first entry of
        // AdUnitIds.nativeIds() is used.
        adUnitId = if (id.isEmpty()) AdUnitIds.nativeIds()[0] else id

        if (nativeAd == null && !isLoading.value) {
            // Raised before the request is built, so a second loadAd call made before any result
            // arrives sees it and returns.
            isLoading.value = true
            val adLoaderBuilder = AdLoader.Builder(mContext, adUnitId)

            // The loaded ad goes to CallEndedNativeAds with the placeholder frame; ad events go to
            // CallEndedNativeAds2 with the card.
            adLoaderBuilder.forNativeAd(CallEndedNativeAds(mContext, placeholderFrame))

            adLoaderBuilder.withAdListener(
                CallEndedNativeAds2(mContext, cardView)
            )
            val adLoader = adLoaderBuilder.build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }
    }

    @JvmStatic
    fun addPlaceholder(activity: CallEndedActivity, placeholderFrame: FrameLayout) {
        val binding = CallEndedLayoutBinding.inflate(LayoutInflater.from(activity), placeholderFrame)
        // Whatever inflate put into the frame is cleared, then the root is added, so the frame
        // ends with this one placeholder.
        placeholderFrame.removeAllViews()
        placeholderFrame.addView(binding.root)
        // Reserves the ad's minimum height so the card keeps its size before the ad arrives.
        binding.placeholder.minimumHeight = getDimensionPx(activity, R.dimen.ad_min_height).toInt()
    }

    /**
     * Asset views are registered with the NativeAdView first, then filled; body and call-to-action
     * are hidden and the icon made gone when the ad has none.
     */
    fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val nativeHeadline = adView.findViewById<TextView>(R.id.ad_headline)
        val nativeBody = adView.findViewById<TextView>(R.id.ad_body)
        val nativeAdvertiser = adView.findViewById<TextView>(R.id.ad_advertiser)

        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = nativeHeadline
        adView.bodyView = nativeBody
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        // Images the SDK adds to the media view keep their aspect ratio through adjustViewBounds.
        adView.mediaView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (child is ImageView) {
                    child.adjustViewBounds = true
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                // No action needed
            }
        })

        nativeHeadline.text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent
        if (mediaContent != null) {
            adView.mediaView?.setMediaContent(mediaContent)
        }

        if (nativeAd.body == null) {
            adView.bodyView?.hide()
        } else {
            adView.bodyView?.setVisible(true)
            (adView.bodyView as TextView?)?.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.hide()
        } else {
            adView.callToActionView?.setVisible(true)
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.setGone(true)
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.setVisible(true)
        }

        // Called after every asset view is assigned, so the SDK binds all of them to this ad.
        adView.setNativeAd(nativeAd)
    }
}
