package vg

import androidx.lifecycle.DefaultLifecycleObserver
import kg.InquiryItem

/** Ledger inquiry presenter: look up the payment items of the chosen inquiry type. */
interface LedgerInquiryContract : DefaultLifecycleObserver {
    fun onInquiryItemSelected(inquiryItem: InquiryItem)
}
