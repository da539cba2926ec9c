/*
 * Ties a BannerAdController's banner to a lifecycle, clearing the controller's adView and
 * adCallback through safe calls. A destroy that arrives when either is already null therefore only
 * logs and clears what remains.
 */
package ads.inline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.logMessage

/**
 * Watches the host lifecycle of a BannerAdController. Only ON_DESTROY acts: the banner is
 * destroyed, the field cleared, and the observer removed.
 */
class BannerAdObserver(private val controller: BannerAdController) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            logMessage("---ADS---:AdMobBannerAds:ON_DESTROY")
            controller.adView?.destroy()
            controller.adView = null
            controller.adCallback?.removeObserver(this)
        }
    }
}
