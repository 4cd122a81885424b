package contracts

import androidx.lifecycle.DefaultLifecycleObserver
import gov.alvavo.card.api.entity.bill.PaymentItems

/** Edit list presenter: tick items and delete the ticked ones. */
interface EditWaterFeePresenterContract : DefaultLifecycleObserver {
    fun setChecked(paymentItems: PaymentItems, isChecked: Boolean)
    fun onDeleteClick()
}
