package vg

import androidx.lifecycle.DefaultLifecycleObserver

/** Payment result presenter: pay the bill again with its parameter, or close. */
interface PayTaipeiPaymentResultContract : DefaultLifecycleObserver {
    fun onBillParameterRequested()
    fun onCloseClicked()
}
