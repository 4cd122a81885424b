/*
 * Observes dispatch events for the VoIP screen and passes the first queued service event, together
 * with the binding, to the activity. The handled flag makes each event act once, so redeliveries
 * only log.
 */
package app.service

import androidx.lifecycle.Observer
import app.binding.VoipBinding
import app.dispatch.DispatchEvent
import logging.LoggerHolder
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.activity.service.VoipActivity

class VoipStateObserver(private val activity: VoipActivity, private val binding: VoipBinding): Observer<Any> {
    override fun onChanged(state: Any) {
        // The cast throws on any value that is not a DispatchEvent.
        val event = state as DispatchEvent
        // The value is taken only once; later deliveries of the same event yield null
        val handled = event.handled
        val value: Long?
        if (handled.get()) {
            value = null
        } else {
            handled.set(true)
            value = event.value
        }
        LoggerHolder.logger.i()
        if (value != null) {
            // An empty service-event queue makes the event a no-op even on its first delivery.
            if (SinetsipService.serviceEvents.isNotEmpty()) {
                val serviceEvent = SinetsipService.serviceEvents.first()
                activity.handleServiceEvent(binding, serviceEvent.event, serviceEvent.params)
            }
        }
    }
}
