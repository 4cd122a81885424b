/*
 * Callback for the water fee edit screen. call casts target to that presenter and returns Unit.
 */
package actions

import app.kinds.Kind
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.EditWaterFeePresenter

/** EditWaterFeePresenter's steps: 0 ends loading, 1 shows the fetched payment items. */
class WaterFeeAction(target: EditWaterFeePresenter, kind: Int) : Kind(kind, target, null, null) {
    override fun call(value: Any?): Any? {
        val presenter = target as EditWaterFeePresenter
        // Every kind other than 0 shows items. A missing response, or data that is not a list,
        // gives an empty list, and elements that are not PaymentItems are filtered out.
        if (kind == 0) presenter.view.hideLoading()
        else presenter.view.showPaymentItems(((value as BasicResponse<*>?)?.data as? List<*>).orEmpty().filterIsInstance<PaymentItems>())
        return Unit
    }
}
