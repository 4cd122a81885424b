/*
 * Reports the outcome of a survey submission. On a success status it shows a success dialog with a
 * check icon. Otherwise it shows a failure dialog built from the server's message. Each dialog
 * gets a result consumer tied to the presenter, built with 0 for success and 1 for failure.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import dh.SurveyResultConsumer
import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.pass.R
import ij.OneArgFunction

class SurveySubmitResultHandler(private val presenter: SatisfactionSurveyPresenter): OneArgFunction<Any?, Unit> {
    override fun invoke(holder: Any?) {
        val response = holder as GalnoVikResponse<*>
        presenter.view.hideLoading()
        // an apiStatus of 1 marks a successful response
        when (response.apiStatus) {
            1 -> {
                presenter.view.run {
                    showSuccessDialog(getString(R.string.sent_successfully), getString(R.string.satisfaction_survey_has_been_sent), R.drawable.ic_check, SurveyResultConsumer(presenter, 0))
                }
            }
            else -> {
                presenter.view.run {
                    hideLoading()
                    val title = getString(R.string.sent_failed)
                    // A failure response without a message throws on this assertion before any
                    // dialog appears.
                    val content = response.message!!
                    showDialog(title, content, 0, SurveyResultConsumer(presenter, 1))
                }
            }
        }
    }
}
