/*
 * Ignores both values; each pair received shows the presenter activity's loading indicator.
 */
package app.galnovik.presenter

import app.dispatch6.GalnoVikHomePresenter
import functional.PairConsumer

class NextPageConsumer(private val presenter: GalnoVikHomePresenter) : PairConsumer {
    override fun accept(first: Any?, second: Any?) {
        presenter.activity.showLoading()
    }
}
