/*
 * After the vaccine data is authorized, status 200 reloads the data by observing the live data
 * again; any other result, including null, hides loading.
 */
package gov.alvavo.card.mvp.presenter.vaccine

import gov.alvavo.card.api.entity.ProxyResponseData

class VaccineDataAuthHandler(
        private val presenter: VaccineCertPresenter
) : (ProxyResponseData<*>?) -> Unit {
    override fun invoke(data: ProxyResponseData<*>?) {
        if (data?.apiStatus == 200) {
            presenter.view.showLoading()
            // This needs onCreate to have set vaccineDataLiveData first.
            presenter.vaccineDataLiveData.observe(presenter.view)
        } else {
            presenter.view.hideLoading()
        }
    }
}
