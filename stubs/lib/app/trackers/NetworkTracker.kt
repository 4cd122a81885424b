// Stand-in for WorkManager's network state tracker: the connectivity manager and the latest network state.
package app.trackers

import android.net.ConnectivityManager

open class NetworkTracker(@JvmField val connectivityManager: ConnectivityManager) {
    @JvmField var state: Any? = null

    open fun updateState(newState: Any?) {
        state = newState
    }
}
