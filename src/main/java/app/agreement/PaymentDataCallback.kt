/*
 * One callback type serves two results, selected by `kind`. Kind 0 writes the agreement content
 * text into the fragment's view binding. Any other kind hands a non-null payment account to
 * `PaymentInstrumentPresenter.bindAccount` and ignores null. Every call returns
 * `Functions.INSTANCE`.
 */
package app.agreement

import app.common.callback.ResultCallback
import app.lang.Functions
import gov.alvavo.card.api.entity.bill.PaymentAccountData
import gov.alvavo.card.api.entity.service.ServiceAgreementDetailsData

@Suppress("UNCHECKED_CAST")

class PaymentDataCallback(val presenter: PaymentInstrumentPresenter, val kind: Int) : ResultCallback {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val fragment = presenter.fragment
                // The cast throws if kind 0 receives null or a different type.
                val data = value as ServiceAgreementDetailsData
                fragment.getViewBinding6().agreementContentText.text = data.agreementContent
            }
            else -> {
                value as PaymentAccountData?
                if (value != null) {
                    PaymentInstrumentPresenter.bindAccount(presenter, value)
                }
            }
        }

        return Functions.INSTANCE
    }

}
