/*
 * Stateless singleton; @JvmStatic lets Java call AdsManager.initialize() without going through
 * INSTANCE.
 */
package app.ads

/**
 * Called by SetupNotificationCoroutine just before the call channel is created; the call site
 * uses no result and passes nothing, so there is nothing for it to do there.
 */
object AdsManager {

    @JvmStatic
    fun initialize() {
    }
}
