package app.dispatch

import com.sinet.sinetsip.Api
import com.sinet.sinetsip.SinetsipService
import java.util.TimerTask

/** Work the SIP service does a moment after a change: 0 re-binds the transports to a new hotspot, 1 routes audio to a Bluetooth headset. */
class ServiceDelayTask(private val service: SinetsipService, private val kind: Int) : TimerTask() {
    override fun run() {
        when (kind) {
            0 -> Api.uag_reset_transp(true, true)
            else -> service.am.startBluetoothSco()
        }
    }
}
