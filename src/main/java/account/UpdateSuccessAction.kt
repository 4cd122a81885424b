/*
 * Kind 1 binds the received PaymentAccountData to the PaymentInstrumentPresenter target; every
 * other kind passes the value to forward.
 */
package account

import app.agreement.PaymentInstrumentPresenter
import app.kinds.Kind
import gov.alvavo.card.api.entity.bill.PaymentAccountData

class UpdateSuccessAction(target: Any?, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = when (kind) {
        1 -> PaymentInstrumentPresenter.bindAccount(target as PaymentInstrumentPresenter, value as PaymentAccountData)
        else -> forward(value)
    }
}
