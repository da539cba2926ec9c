/*
 * Waits for the splash view model to report ready, then decides whether to show the splash
 * app-open ad. It copies the screenFlow config value into the activity, works out startupDone from
 * a stored preference key, and picks a mode from remote config. Showing the ad launches the ad job
 * and the loader. Skipping updates the first-open and second-open flags, may start an ad load in
 * the app, and navigates on.
 */
package app.listeners

import androidx.lifecycle.lifecycleScope
import app.ads2.getPrefs
import app.ads2.getStringPref
import app.ads2.isBlank
import app.ads2.putBooleanPref
import app.config.AppConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selmevo.contacts.dialer.activities.SplashActivity
import com.selmevo.contacts.dialer.ads.app.ContactsApp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SplashNextTask(private val activity: SplashActivity) {
    suspend fun invokeSuspend() {
        activity.viewModel.flow.collectLatest { isReady ->
            if (isReady) {
                val config = AppConfig.getConfigJson()
                // Falls back to "132" when the config has no readable screenFlow string.
                val paid = try {
                    config.getString("screenFlow")
                } catch (e: Exception) {
                    "132"
                }
                activity.remainingOrders = paid
                val daysKey = getStringPref(getPrefs(activity), "appopen_in_days_pref", "")
                // startupDone is true only when the key named by appopen_in_days_pref is non-blank
                // and is not yet stored as true.
                activity.startupDone =
                    !isBlank(daysKey) && !getPrefs(activity).getBoolean(daysKey, false)
                val appOpenOnSplash = FirebaseRemoteConfig.getInstance().getLong("appOpenOnSplash")
                // An appOpenOnSplash of 0 is treated as mode 1; other values pass through, e.g. 2
                // stays 2 and 4 falls to the else branch and skips.
                val mode = (if (appOpenOnSplash == 0L) 1L else appOpenOnSplash).toInt()
                // Mode 1 shows the splash ad on the first open, 2 on the second open, 3 always
                val skip = when (mode) {
                    1 -> !getPrefs(activity).getBoolean("is_first_open", true)
                    2 -> getPrefs(activity).getBoolean("is_second_open", true)
                        .not() || getPrefs(
                        activity
                    ).getBoolean("is_first_open", true)

                    3 -> { false }
                    else -> true
                }
                // startupDone forces the ad path even when the mode says to skip.
                if (!skip || activity.startupDone) {
                    val scope = activity.lifecycleScope
                    activity.appOpenAd = scope.launch {
                        SplashAppOpenAdJob(activity).invokeSuspend()
                    }
                    activity.AppOpenLoader().load(false, DispatchCallback(1, activity))
                    activity.prepareLanguageNative()
                } else {
                    // A skip while is_first_open is still true clears is_first_open; any later
                    // skip clears is_second_open.
                    if (!getPrefs(activity).getBoolean("is_first_open", true)) {
                        putBooleanPref(getPrefs(activity), "is_second_open", false)
                    } else {
                        putBooleanPref(getPrefs(activity), "is_first_open", false)
                    }
                    if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenInBg")) {
                        val app = activity.application
                        (app as ContactsApp).loadAppOpenAd()
                    }
                    activity.prepareLanguageNative()
                    activity.navigateNext(true)
                }
            }
        }
    }
}
