package contract

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.bill.PaymentItems

/** Water fee presenter: open the payment page of a chosen water account. */
interface WaterFeeContract : DefaultLifecycleObserver {
    fun showPaymentItems(paymentItems: PaymentItems?)
}
