package agreement

import app.dispatch3.CallbackDispatcher
import app.event.CardRefreshEvent
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import app.ui.TextInputFilter
import functional.Mapper
import functional.ResultConsumer
import app.toolbar.AbstractToolbarController

/**
 * Acts both as the refresh-event consumer and as a mapper from card info.
 */
class CardInfoHandler(private val presenter: CardPresenter) :
    ResultConsumer, Mapper {

    override fun accept(value: Any?) = accept(value as CardRefreshEvent)
    fun accept(event: CardRefreshEvent) {
        // Every refresh event triggers a new request; the event's contents are never read.
        presenter.viewModel.cardApi.value.request(
            TextInputFilter(3),
            AbstractToolbarController.wrapInView(presenter.fragment)
        )
        // The tab's cards (the account store, tpcard/my) are asked for again, so a card hidden or added shows as the server holds it.
        presenter.viewModel.getAccountStore().refresh()
    }

    override fun apply(data: Any?): Any {
        return CallbackDispatcher(data, 10, presenter).let {
            io.reactivex.rxjava3.core.Single.create(it)
        }
    }
}
