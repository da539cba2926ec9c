/*
 * Waits out the splash ad's time limit and then continues to the next screen.
 */
package app.listeners

import com.selmevo.contacts.dialer.activities.SplashActivity
import kotlinx.coroutines.delay

/**
 * The splash app-open ad's time limit: SplashAdLoadCallback cancels this job when the ad arrives;
 * if it has not arrived by then, the splash moves on without it.
 */
class SplashAppOpenAdJob(private val activity: SplashActivity) {
    suspend fun invokeSuspend() {
        // If the job is cancelled during this delay, CancellationException is thrown and the next
        // line never runs.
        delay(SplashActivity.APP_OPEN_TIMEOUT_MS)
        // false here marks the timeout path.
        activity.goToNextScreen(false)
    }
}
