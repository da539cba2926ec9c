/*
 * Waits three seconds, then opens the language screen from the splash activity and passes its
 * remainingOrders along as an extra.
 */
package app.listeners

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.ads.IndexedRunnable
import com.selmevo.contacts.dialer.activities.LanguageActivity
import com.selmevo.contacts.dialer.activities.SplashActivity
import kotlinx.coroutines.delay

class OpenLanguageTask(private val activity: SplashActivity) {
    suspend fun invokeSuspend() {
        delay(3000L)
        val intent = Intent(activity, LanguageActivity::class.java)
        intent.putExtra("remaining_orders", this.activity.remainingOrders)
        activity.startActivity(intent)
        // A zero delay still defers the runnable to a later pass of the main loop instead of
        // running it inline.
        Handler(Looper.getMainLooper()).postDelayed(IndexedRunnable(3, activity), 0L)
    }
}
