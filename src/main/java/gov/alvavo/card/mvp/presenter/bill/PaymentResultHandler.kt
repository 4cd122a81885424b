/*
 * Turns a proxied PayTaipei payment result into screens on PayTaipeiPaymentResultPresenter's view.
 * An apiStatus of 200 shows the status, a message and the first bill's details. Any other status
 * opens an error dialog.
 */
package gov.alvavo.card.mvp.presenter.bill

import gc.SuccessDialogListener
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.paytaipei.BasicPayTaipeiResponse
import gov.alvavo.card.api.entity.paytaipei.BillDetails
import gov.alvavo.card.api.entity.paytaipei.PaymentResultData
import gov.alvavo.pass.R

class PaymentResultHandler(
    private val presenter: PayTaipeiPaymentResultPresenter
) : (ProxyResponseData<*>?) -> Unit {
    override fun invoke(data: ProxyResponseData<*>?) {
        // data must be non-null; a null value throws here.
        if (data!!.apiStatus == 200) {
            val response = data.apiResult!! as BasicPayTaipeiResponse<PaymentResultData>
            // Missing content or an empty bill list falls back to an empty BillDetails().
            val billInfo = response.content?.bills?.firstOrNull() ?: BillDetails()
            val status = response.content!!.status
            // Example: status 0 with an empty errorMessage shows payment_fail; status 0 with
            // "timeout" shows "timeout".
            val message = if (status == 1) {
                presenter.view.getString(R.string.payment_completed)
            } else if (response.content!!.errorMessage.isNullOrEmpty()) {
                presenter.view.getString(R.string.payment_fail)
            } else {
                response.content!!.errorMessage!!
            }
            presenter.view.showResult(
                status,
                message,
                (presenter.billParameter != null)
            )
            presenter.view.showBillDetails(billInfo)
        } else {
            presenter.view.show(
                presenter.view.getString(R.string.error),
                presenter.view.getString(R.string.error_paytaipei_payment_result),
                listener = SuccessDialogListener(presenter)
            )
        }
    }
}
