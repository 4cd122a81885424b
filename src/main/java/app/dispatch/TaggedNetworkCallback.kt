/*
 * Routes ConnectivityManager network events to one of three kinds of receiver, chosen by tag. Tag
 * 0 keeps the SinetsipService's allNetworks list in step with the networks reported and asks the
 * service to refresh while it runs. Tag 1 turns availability and loss into an HttpCommand posted
 * to the main thread. Tag 2 feeds a NetworkTracker with a new network state. Each branch casts
 * target without a check, so the target must be the type its tag expects. Events a tag does not
 * handle only reach the base callback.
 */
package app.dispatch

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ii.MainThread
import app.network.HttpCommand
import app.trackers.NetworkStates
import app.trackers.NetworkTracker
import androidx.work.WorkLoggerAccess
import com.sinet.sinetsip.SinetsipService
import app.util2.AppUtils

/**
 * tag is fixed at construction, so one instance always behaves as a single kind of receiver for
 * every event it gets.
 */
class TaggedNetworkCallback(
    val tag: Int,
    val target: Any?
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: android.net.Network) {
        when (tag) {
            0 -> {
                super.onAvailable(network)
                AppUtils.logDebug("Network $network is available")
                val service = target as SinetsipService
                // The contains check keeps allNetworks free of duplicates, because the same
                // network is also added by the capability and link-property callbacks below.
                // Unlike those events, availability only records the network and does not call
                // updateNetwork.
                if (!service.allNetworks.contains(network)) service.allNetworks.add(network)
            }
            1 -> {
                // The true flag marks availability, and onLost posts the same command with false.
                // Posting moves the work onto the main thread instead of running it on the thread
                // that delivers the callback.
                val socketCreator = HttpCommand(1, this, true)
                MainThread.handler().post(socketCreator)
            }
            else -> {
                super.onAvailable(network)
            }
        }
    }

    override fun onLost(network: android.net.Network) {
        when (tag) {
            0 -> {
                super.onLost(network)
                AppUtils.logDebug("Network $network is lost")
                val service = target as SinetsipService
                // The network is removed before updateNetwork runs, so the refresh no longer sees
                // it. The refresh is skipped while isServiceRunning is false, but the list is
                // still kept current.
                if (service.allNetworks.contains(network)) service.allNetworks.remove(network)
                if (SinetsipService.isServiceRunning) {
                    service.updateNetwork()
                }
            }
            1 -> {
                val socketCreator = HttpCommand(1, this, false)
                MainThread.handler().post(socketCreator)
            }
            else -> {
                // Every tag other than 0 and 1 lands here and treats target as a NetworkTracker.
                WorkLoggerAccess.d().a(NetworkStates.TAG, "Network connection lost")
                val receiver = target as NetworkTracker
                // The state is read back from the connectivityManager rather than taken from the
                // lost network, so the tracker gets whatever network is active after the loss.
                receiver.updateState(NetworkStates.readActiveState(receiver.connectivityManager))
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: android.net.Network,
        capabilities: android.net.NetworkCapabilities
    ) {
        when (tag) {
            0 -> {
                super.onCapabilitiesChanged(network, capabilities)
                AppUtils.logDebug("Network $network capabilities changed: $capabilities")
                val service = target as SinetsipService
                // A capability change can arrive for a network not yet recorded, so it is added
                // here as well as in onAvailable.
                if (!service.allNetworks.contains(network)) service.allNetworks.add(network)
                if (SinetsipService.isServiceRunning) {
                    service.updateNetwork()
                }
            }
            // Only tag 2 builds a state from the reported capabilities. Tag 1 falls to the else
            // branch, so capability changes never produce an HttpCommand.
            2 -> {
                WorkLoggerAccess.d().a(NetworkStates.TAG, "Network capabilities changed: $capabilities")
                // The four results are passed in this order to the constraints constructor.
                val isConnected = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                // A network that lacks NOT_METERED counts as metered, so isMetered is the negation
                // of that check.
                val isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                val isNotRoaming = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                val constraints = androidx.work.impl.constraints.NetworkState(
                    isConnected,
                    isValidated,
                    isMetered,
                    isNotRoaming
                )
                (target as NetworkTracker).updateState(constraints)
            }
            else -> {
                super.onCapabilitiesChanged(network, capabilities)
            }
        }
    }

    override fun onLosing(network: android.net.Network, maxMsToLive: Int) {
        when (tag) {
            0 -> {
                super.onLosing(network, maxMsToLive)
                // Losing only logs. allNetworks keeps the network until onLost removes it.
                AppUtils.logDebug("Network $network is losing after $maxMsToLive ms")
            }
            else -> {
                super.onLosing(network, maxMsToLive)
            }
        }
    }

    override fun onLinkPropertiesChanged(
        network: android.net.Network,
        linkProperties: android.net.LinkProperties
    ) {
        when (tag) {
            0 -> {
                super.onLinkPropertiesChanged(network, linkProperties)
                AppUtils.logDebug("Network $network link properties changed: $linkProperties")
                val service = target as SinetsipService
                // Link-property changes follow the same add-then-refresh steps as capability
                // changes for tag 0.
                if (!service.allNetworks.contains(network)) service.allNetworks.add(network)
                if (SinetsipService.isServiceRunning) {
                    service.updateNetwork()
                }
            }
            else -> {
                super.onLinkPropertiesChanged(network, linkProperties)
            }
        }
    }
}
