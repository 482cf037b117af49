/*
 * Stateless checks that read system services and configuration on every call, so their results
 * follow the current network and screen.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Network state questions the viewers ask (written from its callers). */
object NetworkUtils {

    /** True when the active network carries Wi-Fi. */
    fun isWifiConnected(context: Context): Boolean {
        // A missing ConnectivityManager, or no capabilities for the active network, counts as not
        // on Wi-Fi instead of throwing.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** True on a tablet-sized screen (smallest width 600 dp or more). */
    fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
}
