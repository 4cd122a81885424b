/*
 * Receives system broadcasts for SinetsipService in one of two modes set by kind. Kind 0 tracks
 * whether the Wi-Fi hotspot is on or off; any other kind follows Bluetooth headset connection,
 * audio and SCO state. Both modes read or update the service's shared state and may start a
 * one-shot ServiceDelayTask after a delay through scheduleOnce. The hotSpotIsEnabled flag makes
 * repeated broadcasts reporting an unchanged state only log.
 */
package app.dispatch

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.util2.AppUtils
import com.sinet.sinetsip.Api
import com.sinet.sinetsip.SinetsipService
import java.util.Timer
import java.util.TimerTask

class HotSpotBluetoothReceiver(val service: SinetsipService, val kind: Int) : BroadcastReceiver() {

    /**
     * Runs task once after delay milliseconds on the given timer, then cancels the timer in
     * finally, so its thread ends even when the task throws; each call therefore needs a fresh
     * Timer.
     */
    private fun scheduleOnce(timer: Timer, task: TimerTask, delay: Long) {
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, delay)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {

            0 -> {
                val action = intent.action
                if ("android.net.wifi.WIFI_AP_STATE_CHANGED" == action) {
                    // only the last digit of the access point state is compared; 3 means enabled
                    val state = intent.getIntExtra("wifi_state", 0) % 10
                    // For example, a wifi_state of 13 gives 3 and counts as enabled, while 11 or a
                    // missing extra (read as 0) counts as disabled.
                    if (3 == state) {
                        if (service.hotSpotIsEnabled) {
                            AppUtils.logDebug("HotSpot is still enabled")
                        } else {
                            AppUtils.logDebug("HotSpot is enabled")
                            service.hotSpotIsEnabled = true
                            // ServiceDelayTask(service, 0) runs about one second after the first
                            // enabled broadcast, and never on repeats.
                            scheduleOnce(Timer(), ServiceDelayTask(service, 0), 1000L)
                        }
                    } else {
                        if (service.hotSpotIsEnabled) {
                            AppUtils.logDebug("HotSpot is disabled")
                            service.hotSpotIsEnabled = false
                            // Each tracked hotspot address is removed. A failed removal is only
                            // logged, and the map is still cleared and the transport reset. With
                            // no tracked addresses, the reset is skipped.
                            if (!service.hotSpotAddresses.isEmpty()) {
                                for (key in service.hotSpotAddresses.keys) {
                                    val code = Api.net_rm_address(key)
                                    if (code != 0) {
                                        AppUtils.logWarn("Failed to remove address $key")
                                    }
                                }
                                service.hotSpotAddresses = emptyMap()
                                Api.uag_reset_transp(true, false)
                            }
                        } else {
                            AppUtils.logDebug("HotSpot is still disabled")
                        }
                    }
                }
            }

            else -> {
                when (intent.action) {
                    BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                        // A broadcast without the state extra counts as disconnected, so it also
                        // stops SCO if SCO is on.
                        when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                            BluetoothProfile.STATE_CONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset is connected")
                                // ServiceDelayTask(service, 1) is scheduled on a non-daemon timer
                                // named Sco only while the service holds an audioFocusRequest;
                                // otherwise the connection is only logged.
                                if (service.audioFocusRequest != null) {
                                    scheduleOnce(Timer("Sco", false), ServiceDelayTask(service, 1), 1000L)
                                }
                            }
                            BluetoothProfile.STATE_DISCONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset is disconnected")
                                if (service.am.isBluetoothScoOn) {
                                    AppUtils.logDebug("Stopping Bluetooth SCO")
                                    service.am.stopBluetoothSco()
                                }
                            }
                        }
                    }
                    BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                        when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED)) {
                            BluetoothHeadset.STATE_AUDIO_CONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset audio is connected")
                            }
                            // Losing headset audio stops SCO in the same way as losing the
                            // connection.
                            BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset audio is disconnected")
                                if (service.am.isBluetoothScoOn) {
                                    AppUtils.logDebug("Stopping Bluetooth SCO")
                                    service.am.stopBluetoothSco()
                                }
                            }
                        }
                    }
                    AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                        // SCO state updates are only logged, and states not listed here are
                        // ignored.
                        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED)) {
                            AudioManager.SCO_AUDIO_STATE_ERROR -> {
                                AppUtils.logDebug("Bluetooth headset SCO state ERROR")
                            }
                            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset SCO is connected")
                            }
                            AudioManager.SCO_AUDIO_STATE_CONNECTING -> {
                                AppUtils.logDebug("Bluetooth headset SCO is connecting")
                            }
                            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                                AppUtils.logDebug("Bluetooth headset SCO is disconnected")
                            }
                        }
                    }
                }
            }

        }
    }
}
