/*
 * Tracks the foreground activity and shows an app-open ad when the whole process comes back to the
 * foreground. Activity callbacks keep currentActivity current. On each pause they set
 * AdConfig.adsLoaded from isAppOpenActionEnabled for the screen being left. The process-level
 * onStart reads those flags and, after 100 ms, asks the static AppOpenAdManager to show the cached
 * ad. Ads live in the shared adState object, which the manager fills by trying ad unit ids in list
 * order. After each failure it moves on to the next id. Nothing is shown until the manager exists.
 */
package com.selmevo.contacts.dialer.ads.app

import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.logMessage
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.selmevo.contacts.dialer.activities.CallActivity
import com.selmevo.contacts.dialer.activities.MainActivity
import com.selmevo.contacts.dialer.activities.SplashActivity
import com.selmevo.contacts.dialer.callend.activities.CallEndedActivity
import events.ConfigListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import config.RemoteConfig
import ads.AppOpenAdLoader
import app.analytics.AdUtils
import app.contacts.isAppOpenActionEnabled
import java.util.Date
import network.NetworkState

class ContactsApp : Application(),
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * Set on every start and resume and cleared on any destroy, so it can be null while another
     * activity is still visible if an older one is destroyed after a newer one started.
     */
    var currentActivity: Activity? = null

    companion object {
        /**
         * Static, so the splash and its ad callbacks reach the one manager; it is built on the first
         * loadAppOpenAd() or by the splash's own app-open load.
         */
        @JvmField
        var appOpenAdManager: AppOpenAdManager? = null
    }

    /**
     * Process-wide cache shared by every AppOpenAdManager; it holds at most one loaded ad.
     */
    object adState {
        @JvmField
        var appOpenAd: AppOpenAd? = null
        @JvmField
        var isLoadingAd: Boolean = false
        @JvmField
        var loadTime: Long = 0L
        private const val AD_EXPIRE_HOURS = 4L

        /**
         * Fresh means an ad exists and was loaded less than 4 hours (14,400,000 ms) ago; an ad
         * loaded at time t is fresh at t + 3h59m and stale at t + 4h.
         */
        fun isAdFresh(): Boolean {
            return appOpenAd != null &&
                    (Date().time - loadTime) < (AD_EXPIRE_HOURS * 3600 * 1000)
        }
    }

    override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(this)
        // This observer makes onStart below fire when the app as a whole returns to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // installDefaultEventBus throws if a default bus already exists, so this must run before
        // anything calls EventBus.getDefault().
        EventBus.builder().addIndex(ConfigListener()).installDefaultEventBus()
        // AdManager picks its ad tier from the connection quality read through this.
        NetworkState.current = NetworkState(this)
        // Marks all four consent types as granted at startup.
        Firebase.analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.GRANTED
            )
        )

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // A false adsEnabledByDefault acts as a one-shot skip: this pause clears adsLoaded,
        // re-arms the flag and returns, so the next return to the foreground shows nothing.
        if (!AdConfig.adsEnabledByDefault) {
            AdConfig.adsLoaded = false
            AdConfig.adsEnabledByDefault = true
            return
        }
        // MainActivity is checked by its current fragment name, so the result can differ per
        // screen inside it; other activities use their simple class name.
        if (activity is MainActivity) {
         AdConfig.adsLoaded   = isAppOpenActionEnabled(MainActivity.currentFragmentName)
       } else {
           AdConfig.adsLoaded = isAppOpenActionEnabled(activity.javaClass.simpleName)

       }
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onStart(owner: LifecycleOwner) {


        // Nothing is shown over the splash or the call screens, or while adsReady is set.
        if (currentActivity is SplashActivity || currentActivity is CallActivity || currentActivity is CallEndedActivity || AdConfig.adsReady)  return
        // adsShown is checked before adsLoaded, and each flag is cleared when used, so one return
        // to the foreground uses up at most one show request.
        if (AdConfig.adsShown) {
            AdConfig.adsShown = false
            owner.lifecycleScope.launch {
                delay(100)
                // currentActivity and appOpenAdManager are read after the 100 ms wait, so if
                // either is null by then no ad is shown.
                currentActivity?.let { appOpenAdManager?.showIfAvailable(it) }
            }
            return
        }
        if (AdConfig.adsLoaded) {
            AdConfig.adsLoaded = false
            owner.lifecycleScope.launch {
                delay(100)
                currentActivity?.let { appOpenAdManager?.showIfAvailable(it) }
            }
        }

    }




    /**
     * Builds and starts the manager only once; later calls do nothing even if that first load
     * failed, because retries run inside the manager.
     */
    fun loadAppOpenAd() {
        logMessage(this, "---ADS---:AppOpen:loadGoogleAd")
        if (AdConfig.AdGate.isConfigEnabled(this) && RemoteConfig.instance().isEnabled("appOpenEnabled")) {
            if (appOpenAdManager == null) {
                appOpenAdManager = AppOpenAdManager()
                appOpenAdManager?.loadAd(this, false)
            }
        }

    }

    /**
     * Position in adIds, shared across loads: reset to 0 on a fresh load and advanced by one on
     * each retry.
     */
    private var currentIndex = 0

    inner class AppOpenAdManager {
        @JvmField
        var isShowing = false
        @JvmField
        val handler = Handler(Looper.getMainLooper())

        /**
         * The splash screen's own app-open ad (SplashActivity.AppOpenAdLoader): loading flag, the
         * loaded ad and its load time in ms. The splash shows it at once and clears it again.
         */
        @JvmField
        var isLoading = false
        @JvmField
        var appOpenAd: AppOpenAd? = null
        @JvmField
        var loadTime = 0L

        /**
         * Example with adIds [A, B]: loadAd(false) sets the index to 0 and requests A. If A fails,
         * the retry sets it to 1 and requests B. If B fails, index 2 yields an empty id, which
         * clears the state and ends the chain.
         */
        fun loadAd(context: Context, isRetry: Boolean) {

            // Do not load ad if there is an unused ad or one is already loading.
            if (adState.isLoadingAd || adState.isAdFresh()) {
                return
            }
            adState.isLoadingAd = true
            val request = AdRequest.Builder().build()

            // Start loading next ad from list
            if (isRetry) {
                currentIndex++
            } else {
                currentIndex = 0 // reset when starting fresh
            }

            // An empty entry in the list also ends the chain, the same as running past its end.
            val adId = adIds.getOrNull(currentIndex).orEmpty()
            // Reset if no more ads to try
            if (adId.isEmpty()) {
                adState.appOpenAd = null
                adState.isLoadingAd = false
                return
            }
            AppOpenAd.load(context,adId , request, AdLoadListener(adId,this@ContactsApp,this@AppOpenAdManager, context))
        }

        inner class AdLoadListener(
            private val adId: String,
            private val app: ContactsApp,
            private val manager: AppOpenAdManager,
            private val context: Context
        ) : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                logMessage(this, "AppOpenAdManager:onAdLoaded:$adId")
                adState.appOpenAd = ad
                adState.isLoadingAd = false
                adState.loadTime = Date().time
            }

            /**
             * isLoadingAd is cleared before the retry; otherwise the guard at the top of loadAd
             * would return at once.
             */
            override fun onAdFailedToLoad(error: LoadAdError) {
                logMessage(this, "AppOpenAdManager:onAdFailedToLoad:" + error.message)
                AdUtils.logAdFailure(app, "app_open", error)
                adState.appOpenAd = null
                adState.isLoadingAd = false
                // Try next ad
                    manager.loadAd(context, true)
            }
        }

        /**
         * Fixed at construction from remote config: parsed v2AppOpenBgIds if set, else the single
         * newAppOpenIdBg, else parsed appOpenIds.
         */
        val adIds: List<String>

        init {
            if (RemoteConfig.instance().getString("v2AppOpenBgIds").isNotEmpty()){
                adIds = AdUnitIds.parseIds(RemoteConfig.instance().getString("v2AppOpenBgIds"))
            }
            else if (RemoteConfig.instance().getString("newAppOpenIdBg").isNotEmpty()){
                adIds = listOf(RemoteConfig.instance().getString("newAppOpenIdBg"))
            } else{
                adIds = AdUnitIds.parseIds(RemoteConfig.instance().getString("appOpenIds"))
            }
        }

        /**
         * Checks run in order: config gate, already showing, freshness. A missing or stale ad may
         * start a fresh load when appOpenInBg is enabled, but it is not shown on this call.
         */
        fun showIfAvailable(activity: Activity) {
            val listener = AdShowCallback()
            if (!AdConfig.AdGate.isConfigEnabled(this@ContactsApp)) return;
            if (isShowing) {
                logMessage(this, "AppOpenAdManager : The app open ad is already showing.")
                return
            }
            if (!adState.isAdFresh()) {
                logMessage(this, "AppOpenAdManager : The app open ad is not ready yet.")
                if (RemoteConfig.instance().isEnabled("appOpenInBg")) {
                    loadAd(activity, false)
                }
                return
            }
            logMessage(this, "AppOpenAdManager : Will show ad.")
            val ad = adState.appOpenAd
            ad?.setFullScreenContentCallback(AppOpenAdCallback(this,listener,activity,this@ContactsApp
            ))
            if (AdConfig.AdGate.isAdsAllowed()) {
                // AppOpenAdLoader receives the ad source name from the response info, not the
                // requested unit id; it is null when that info is missing.
                val unitId = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                ad?.setOnPaidEventListener(AppOpenAdLoader(activity, unitId))
            }
            ad?.show(activity)
        }

        inner class AdShowCallback
    }

}
