// Stand-in for WorkManager's network state tracker helpers: its log tag and the active network's state.
package app.trackers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the active network's capabilities; when there are none, connected and validated come out
 * false.
 */
object NetworkStates {
    const val TAG = "NetworkStateTracker"

    @JvmStatic
    fun readActiveState(manager: ConnectivityManager): NetworkState {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        val validated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        return NetworkState(connected, validated, manager.isActiveNetworkMetered, capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) == false)
    }

    data class NetworkState(val isConnected: Boolean, val isValidated: Boolean, val isMetered: Boolean, val isNotRoaming: Boolean)
}
