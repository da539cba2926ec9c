/*
 * Starts the app-open ad load, either through loadAppOpenAd or straight on the existing manager.
 */
package app.listeners

import app.ads2.AdConfig
import com.selmevo.contacts.dialer.ads.app.ContactsApp
import config.RemoteConfig

/**
 * DispatchCallback's name for loading the app-open ad after the splash ad (SplashNextTask calls
 * loadAppOpenAd). When the splash has already built the manager for its own ad, loadAppOpenAd
 * would start nothing, so the background load is started here under the same gate.
 */
fun ContactsApp.initAppOpenAd() {
    val manager = ContactsApp.appOpenAdManager
    // No manager yet, so loadAppOpenAd is left to create one.
    if (manager == null) {
        loadAppOpenAd()
    } else if (AdConfig.AdGate.isConfigEnabled(this) && RemoteConfig.instance().isEnabled("appOpenEnabled")) {
        manager.loadAd(this, false)
    }
}
