/*
 * Runnable that finishes the given PermissionsActivity whenever it runs, whether it was posted or
 * called directly.
 */
package app.ads

import com.selmevo.contacts.dialer.activities.PermissionsActivity

/**
 * Posted after routeNext has started the next screen: closes the permissions screen.
 */
class ActivityRunnable(private val type: Int, private val activity: PermissionsActivity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
