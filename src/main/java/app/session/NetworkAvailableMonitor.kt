/*
 * Relays Android network events to app code. When the system reports a network available, the
 * callback logs it and notifies each registered NetworkChangeListener in list order. Capability
 * changes are only logged: whether the network is validated, and whether it uses cellular or Wi-Fi
 * transport. Listeners get no call for capability changes or loss. Nothing happens until
 * networkCallback is registered with a ConnectivityManager.
 */
package app.session

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.log.LogFacade

internal object NetworkAvailableMonitor {

    @JvmField
    val networkCallback = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LogFacade.error("NetworkAvailableMonitor onAvailable: $network")
            // Iterates a copy, so a listener that adds or removes listeners while being notified
            // cannot cause a ConcurrentModificationException.
            listeners.toList().forEach {
                it.onNetworkAvailable(network)
            }
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // "Connected" here means the system has validated the network, not merely that a link
            // exists.
            val isConnected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            val isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            val isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            LogFacade.error("NetworkAvailableMonitor onCapabilitiesChanged --》" +
                " isConnected：$isConnected isCellular： $isCellular " +
                " isWifi: $isWifi")
        }
    }

    @JvmField
    val listeners = mutableListOf<NetworkChangeListener>()

}
