package vg

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.bill.PaymentItems

/** Parking payment presenter: open the payment page of a chosen plate. */
interface ParkingPaymentContract : DefaultLifecycleObserver {
    fun onPaymentItemSelected(items: PaymentItems)
}
