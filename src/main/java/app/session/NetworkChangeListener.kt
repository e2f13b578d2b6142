/*
 * Contract for code that wants to know when a network becomes available.
 */
package app.session

import android.net.Network

interface NetworkChangeListener {

    fun onNetworkAvailable(network: Network)

}
