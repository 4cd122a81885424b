package contract

import app.listeners.HostView
import gov.alvavo.card.api.entity.bill.PaymentItems

/** Screen side of the water fee list, as WaterFeePresenter drives it. */
interface WaterFeeView : HostView {
    fun loadPaymentUrl(url: String)
    fun handleRedirect(url: String)
    fun setPaymentItems(items: List<PaymentItems>)
    fun showNoData()
}
