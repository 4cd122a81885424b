package app.dispatch6

import functional.Mapper
import functional.ResultConsumer

/** The first page of my cases: a FirstPageEvent reloads it; applied to the account, it is the page-0 request. */
class PresenterFirstPageFunction(private val presenter: GalnoVikHomePresenter) : ResultConsumer, Mapper {
    override fun accept(event: Any?) = presenter.loadCases()

    override fun apply(account: Any?): Any = CaseListConsumer(presenter, 0).apply(account)
}
