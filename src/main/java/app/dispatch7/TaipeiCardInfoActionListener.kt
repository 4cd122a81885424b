/*
 * Supplies zero-argument callbacks for the Taipei card info screen, selected by action code.
 * Action 0 logs an analytics event, shows loading, posts a HostLogger event on the bus and
 * subscribes to the view model's card update, then returns Unit. Any other code returns the
 * binding's card image layout instead of Unit.
 */
package app.dispatch7

import gov.alvavo.card.activity.card.TaipeiCardInfoActivity

import app.event.HostLogger
import bus.EventBus2
import app.util.DispatchingLambda
import app.view.wrapInView

class TaipeiCardInfoActionListener(@JvmField val activity: TaipeiCardInfoActivity, @JvmField val action: Int): Function0<Any?> {
    override fun invoke(): Any? {
        when(this.action) {
            0 -> {

                val analytics = this.activity.getAnalytics()
                analytics.logEvent("card_eCard_update", null)

                val presenter = this.activity.presenter
                presenter.view.showLoading()
                val bus = EventBus2.instance
                bus.post(HostLogger())
                presenter.viewModel.updateCardInfo().subscribe(DispatchingLambda(14, presenter), presenter.view.wrapInView())
            }
            else -> {
                val binding = this.activity.binding;
                return binding.cardImageLayout
            }
        }
        return Unit
    }
}
