package vg

import android.content.DialogInterface
import android.os.Bundle
import app.listeners.HostView
import gov.alvavo.card.api.entity.paytaipei.BillDetails
import ui.BaseView

/** Screen side of the payment result, as PayTaipeiPaymentResultPresenter and PaymentResultHandler drive it. */
interface PayTaipeiPaymentResultView : BaseView, HostView {
    fun merchantId(): String
    fun merchantName(): String
    fun openBillPayment(bundle: Bundle)
    fun showResult(status: Int, message: String, canPayAgain: Boolean)
    fun showBillDetails(bill: BillDetails)
    fun show(title: String, message: String, listener: DialogInterface.OnClickListener?)
}
