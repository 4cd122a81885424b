/*
 * Handles the Dart data response. The one-argument accept stores the Dart data on the presenter
 * and tells the activity whether and how to show the Dart popup. The two-argument accept only
 * hides loading. The presenter's showDartPopup flag starts as true and is cleared after the first
 * successful response, so only that first success can pass true.
 */
package app.dispatch6

import functional.PairConsumer
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.galnovik.DartData
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse

class DartDataConsumer(
    private val presenter: GalnoVikHomePresenter,
    private val kind: Int,
) : ResultConsumer, PairConsumer {

    /**
     * Both kinds behave alike. The result and throwable are ignored and only hideLoading runs.
     */
    override fun accept(p0: Any?, p1: Any?) {
        when (kind) {
            1 -> {
                val result = p0 as BasicResponse<*>?
                val exception = p1 as Throwable?
                presenter.activity.hideLoading()
            }
            else -> {
                val result = p0 as BasicResponse<*>?
                val exception = p1 as Throwable?
                presenter.activity.hideLoading()
            }
        }
    }

    override fun accept(p1: Any?) {
        val result = p1 as BasicResponse<*>
        // A response counts as a success only with status 0, non-null data and apiStatus 1.
        // Anything else falls through to showDartPopup(false, 2).
        if (result.status == 0) {
            val data = result.data as GalnoVikResponse<*>?
            if (data != null && data.apiStatus == 1) {
                val responseData = result.data.data as DartData?
                presenter.dartData = responseData
                // Non-null Dart data uses mode 1 with the current flag. Null Dart data uses mode 2
                // with false.
                if (responseData != null) {
                    presenter.activity.showDartPopup(presenter.showDartPopup, 1)
                } else {
                    presenter.activity.showDartPopup(false, 2)
                }
                // The flag is cleared after any successful response, so later refreshes pass false
                // in mode 1.
                presenter.showDartPopup = false
                return
            }
        }
        presenter.activity.showDartPopup(false, 2)
    }
}
