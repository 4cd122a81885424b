/*
 * Routes each survey request's result by kind to a newly made handler: kind 0 to
 * SurveyDetailsLoadedHandler, and any other kind to SurveySubmitResultHandler.
 */
package dh

import gov.alvavo.card.mvp.presenter.galnovik.SatisfactionSurveyPresenter
import gov.alvavo.card.mvp.presenter.galnovik.SurveyDetailsLoadedHandler
import gov.alvavo.card.mvp.presenter.galnovik.SurveySubmitResultHandler
import io.reactivex.rxjava3.functions.Consumer

/** The survey's request results: 0 the case's details, 1 the sent survey. */
class SurveyConsumer(val presenter: SatisfactionSurveyPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // Any kind other than 0, not just 1, is treated as a submit result.
        if (kind == 0) SurveyDetailsLoadedHandler(presenter).invoke(value) else SurveySubmitResultHandler(presenter).invoke(value)
    }
}
