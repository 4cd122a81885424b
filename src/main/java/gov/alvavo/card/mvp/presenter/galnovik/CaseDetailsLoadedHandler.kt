/*
 * Turns a case-details response into follow-up work. On a success status it reads the case payload
 * and subscribes a completable on the IO scheduler, with results observed on the main thread. The
 * payload goes to the completion consumer, and the subscription is added to the presenter's
 * disposables. Any other status only hides loading.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import dh.CaseDetailsConsumer
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import ii.Schedulers
import ij.OneArgFunction
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate
import w5.EventFilter
import functional.ResultConsumer
import io.reactivex.rxjava3.schedulers.Schedulers as IoScheduler

/**
 * Handles the case-details response; holder must be a GalnoVikResponse or the cast throws.
 */
class CaseDetailsLoadedHandler(private val presenter: GalnoVikCaseDetailsPresenter): OneArgFunction<Any?, Unit> {
    override fun invoke(holder: Any?) {
        val response = holder as GalnoVikResponse<*>
        presenter.view.hideLoading()
        // an apiStatus of 1 marks a successful response
        when (response.apiStatus) {
            1 -> {
                // The non-null assertion and the cast mean that a success response with null data,
                // or data of another type, throws here before any subscription starts.
                val requestData = response.data!! as MyCaseDetails
                CompletableCreate(CaseDetailsConsumer(presenter, 1))
                        .subscribeOn(IoScheduler.io())
                        .observeOn(Schedulers.mainThread())
                        .subscribe(ResultConsumer(presenter, requestData), EventFilter.logError).apply {
                            presenter.disposables.add(this)
                        }
            }
            else -> {
                presenter.view.hideLoading()
            }
        }
    }
}
