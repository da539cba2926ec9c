/*
 * Every public helper ends in one of two calls: logAdEvent maps the click flag to one of two fixed
 * event names, and logAdLoadFailed builds a two-entry parameter bundle. Both send to Firebase
 * Analytics through the shared instance for the given context. The other methods only forward
 * their arguments unchanged, and the two Context extensions at the end do the same for
 * receiver-style callers.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Ad analytics. The ad listeners report two things under many names: a click (true) or an
 * impression (false) of an ad, and a failed load of an ad format with its error.
 */
object AdUtils {

    /** Logs a click when clicked is true, otherwise an impression. */
    @JvmStatic
    fun logAdEvent(context: Context, clicked: Boolean) {
        // For example logAdEvent(ctx, true) records "ads_click" with an empty bundle, and false
        // records "ads_impression".
        logEvent(context, if (clicked) "ads_click" else "ads_impression")
    }

    /**
     * This alias and the ones below it add nothing: each gives the same event as logAdEvent for
     * the same flag.
     */
    @JvmStatic
    fun logAdInteraction(context: Context, clicked: Boolean) = logAdEvent(context, clicked)

    @JvmStatic
    fun trackAdInteraction(context: Context, clicked: Boolean) = logAdEvent(context, clicked)

    @JvmStatic
    fun trackAdEvent(context: Context, clicked: Boolean) = logAdEvent(context, clicked)

    /** The splash app-open ad: true on its click, false on its impression. */
    @JvmStatic
    fun setAdClicked(context: Context, clicked: Boolean) = logAdEvent(context, clicked)

    /** The background app-open ad: true on its click, false on its impression. */
    @JvmStatic
    fun setAppOpenActive(context: Context, clicked: Boolean) = logAdEvent(context, clicked)

    /** Logs the event with the given name and no parameters. */
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        // The instance is fetched on every call rather than held, so this object keeps no state;
        // the empty Bundle means the event carries no parameters.
        FirebaseAnalytics.getInstance(context).logEvent(eventName, Bundle())
    }

    @JvmStatic
    fun logImpression(context: Context, eventName: String) = logEvent(context, eventName)

    /** Logs a failed load with the ad format (e.g. "native") and the error code. */
    @JvmStatic
    fun logAdLoadFailed(context: Context, adFormat: String, error: LoadAdError) {
        val params = Bundle()
        params.putString("ad_format", adFormat)
        // Only the numeric code of the error is sent; its message and domain are not part of the
        // event.
        params.putInt("error_code", error.code)
        FirebaseAnalytics.getInstance(context).logEvent("ads_load_failed", params)
    }

    @JvmStatic
    fun logAdLoadFailure(context: Context, adFormat: String, error: LoadAdError) = logAdLoadFailed(context, adFormat, error)

    @JvmStatic
    fun logAdLoadError(context: Context, adFormat: String, error: LoadAdError) = logAdLoadFailed(context, adFormat, error)

    @JvmStatic
    fun logAdFailure(context: Context, adFormat: String, error: LoadAdError) = logAdLoadFailed(context, adFormat, error)

    @JvmStatic
    fun trackAdFailure(context: Context, adFormat: String, error: LoadAdError) = logAdLoadFailed(context, adFormat, error)
}

/** The extension form BannerAdController calls: AdUtils.logAdEvent for this context. */
fun Context.logAdEvent(clicked: Boolean) = AdUtils.logAdEvent(this, clicked)

/** The extension form BannerAdController calls: AdUtils.logAdLoadFailed for this context. */
fun Context.logFail(adFormat: String, error: LoadAdError) = AdUtils.logAdLoadFailed(this, adFormat, error)
