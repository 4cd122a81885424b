/*
 * Records a new connectivity state on the callback's holder and notifies its listener only when
 * the state changes.
 */
package app.network

import app.dispatch.TaggedNetworkCallback
import app.dispatch3.DialogBuilder
import com.bumptech.glide.manager.ConnectivityMonitor

class HttpCommand(val kind: Int, val callback: TaggedNetworkCallback, val available: Boolean) : Runnable {
    override fun run() {
        val holder = callback.target as DialogBuilder
        val wasConnected = holder.isConnected
        holder.isConnected = available
        // Example: true then false notifies once, with false; a second false notifies nobody.
        if (wasConnected != available) {
            (holder.listener as? ConnectivityMonitor.ConnectivityListener)?.onConnectivityChanged(available)
        }
    }
}
