/*
 * Handles the survey screen's case-details response. It hides loading, and on a success status it
 * casts the payload to case details and passes it to the view. Other statuses only hide loading.
 */
package gov.alvavo.card.mvp.presenter.galnovik

import gov.alvavo.card.api.entity.galnovik.GalnoVikResponse
import gov.alvavo.card.api.entity.galnovik.MyCaseDetails
import ij.OneArgFunction

class SurveyDetailsLoadedHandler(private val presenter: SatisfactionSurveyPresenter): OneArgFunction<Any?, Unit> {
    override fun invoke(holder: Any?) {
        val response = holder as GalnoVikResponse<*>
        presenter.view.hideLoading()
        // an apiStatus of 1 marks a successful response
        when (response.apiStatus) {
            1 -> {
                // A success with null or differently typed data throws here.
                val requestData = response.data!! as MyCaseDetails
                presenter.view.onDetailsLoaded(requestData)
            }
            else -> {
                presenter.view.hideLoading()
            }
        }
    }
}
