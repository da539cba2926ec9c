/*
 * Judges the active network each time isGood is called, with no caching or callbacks. current is a
 * mutable static, so every reader sees whichever instance was last assigned.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The connection quality AdManager reads to choose between the full-size ad tier (native or
 * banner) and the small one. ContactsApp sets current once the app starts; until then, and with
 * no network, the connection is not good.
 */
class NetworkState(private val context: Context?) {

    /**
     * Good is a network with internet over Wi-Fi or Ethernet, or any other link reporting at
     * least 1 Mbit/s downstream. Read from the active network at each call.
     */
    fun isGood(): Boolean {
        // A null context, as in the initial current, ends at false before any system call.
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        // For example, a cellular link reporting 1500 kbps is good and one reporting 800 is not,
        // while Wi-Fi counts at any speed.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.linkDownstreamBandwidthKbps >= 1000
    }

    companion object {
        @JvmField
        var current = NetworkState(null)
    }
}
