/*
 * Hides the loading indicator on every agreement-status result, then reloads vaccine data on
 * status 200 or shows the not-agreed state on 404.
 */
package gov.alvavo.card.mvp.presenter.vaccine

import gov.alvavo.card.api.entity.ProxyResponseData

class AgreementStatusHandler(private val presenter: VaccineCertPresenter) : (ProxyResponseData<*>?) -> Unit {
    override fun invoke(data: ProxyResponseData<*>?) {
        presenter.view.hideLoading()

        // Null data or any other status only hides loading.
        when (data?.apiStatus) {
            200 -> presenter.onRefreshButtonClick()
            404 -> presenter.view.showNotAgreed()
        }
    }
}
