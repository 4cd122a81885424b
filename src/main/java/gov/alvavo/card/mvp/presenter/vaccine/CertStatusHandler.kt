/*
 * Handles vaccine service replies by kind. Kind 1 is an error that goes to the shared error
 * consumer; every other kind expects a Response.
 */
package gov.alvavo.card.mvp.presenter.vaccine

import app.agreement.ErrorConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.Response
import io.reactivex.rxjava3.functions.Consumer

class CertStatusHandler(val presenter: VaccineCertPresenter, val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val view = presenter.view
        if (kind == 1) {
            ErrorConsumer(errorHandler(view), 14).accept(t)
            return
        }
        val response = t as Response<*, *>
        // A non-zero status hides loading and shows a warning with the reason phrase, the status
        // and the host. The host is left out when it is null.
        if (response.status != 0) {
            view.hideLoading()
            view.showDialog(view.getString(R.string.mobile_npe_info), "${response.reasonPhrase}（${response.status}${response.host ?: ""}）", R.drawable.vector_warning)
            return
        }
        // Kind 4 treats data, which may be null, as agreement status. Other kinds treat it as data
        // authorization.
        val data = response.data as ProxyResponseData<*>?
        if (kind == 4) AgreementStatusHandler(presenter)(data) else VaccineDataAuthHandler(presenter)(data)
    }
}
