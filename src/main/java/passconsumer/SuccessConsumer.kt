/*
 * Kind 2 with a payment-record presenter shows records, and kind 10 with a card-detail presenter
 * applies for the pass. Every other case is forwarded.
 */
package passconsumer

import app.kinds.Kind

class SuccessConsumer(kind: Int, target: Any?) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? = if (kind == 2 && target is app.bill.PaymentRecordPresenter) target.showRecords(value)
        else if (kind == 10 && target is agreement.CardDetailPresenter) target.applyPass(value) else forward(value)
}
