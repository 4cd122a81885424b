package vg

import android.os.Bundle
import app.listeners.HostView

/** Screen side of the ledger inquiry, as LedgerInquiryPresenter drives it. */
interface LedgerInquiryView : HostView {
    fun showEmptyState(type: String)
    fun openPaymentItems(type: String, extra: Bundle)
}
