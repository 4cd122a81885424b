package vg

import app.listeners.HostView
import gov.alvavo.card.api.entity.bill.PaymentItems

/** Screen side of the parking payment list, as ParkingPaymentPresenter drives it. */
interface ParkingPaymentView : HostView {
    fun showEmpty()
    fun showPaymentItems(items: List<PaymentItems>)
    fun showPaymentUrl(url: String)
    fun showRedirect(url: String)
}
