/*
 * Shows the payment records list. The view is bound and given a linear layout here. The presenter,
 * the month picker and the list adapter are lateinit and must be set before showBills runs. The
 * rest of the setup is handed to an observer on the activity's lifecycle.
 */
package gov.alvavo.card.fragment.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.bill.PaymentRecordPresenter
import app.bill.list.BillListAdapter
import app.binding.LedgerTotalBinding
import app.dialog.handlers.FragmentInitObserver
import app.home.ui.BaseActivityFragment
import app.listeners.BaseActivity
import contract.PaymentRecordView
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.view.DataPicker

/** The payment records list with its month and status filters; FragmentInitObserver kind 0 wires it. */
class LedgerTotalFragment : BaseActivityFragment(), PaymentRecordView {
    lateinit var presenter: PaymentRecordPresenter
    lateinit var binding: LedgerTotalBinding
    lateinit var monthDataPicker: DataPicker<Int>
    lateinit var billItemAdapter: BillListAdapter
    /**
     * Starts empty, and its element type is left open.
     */
    var statusList: List<*> = emptyList<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ledger_total, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = LedgerTotalBinding.bind(view)
        binding.billList.layoutManager = LinearLayoutManager(requireContext())
        // The observer goes on the activity's lifecycle rather than the view's, so it is added
        // again each time the view is created.
        requireActivity().lifecycle.addObserver(FragmentInitObserver(0, this))
    }


    /** Shows the records and scrolls to index; smooth picks an animated scroll. */
    fun showBills(list: ArrayList<BillsItem>, index: Int, smooth: Boolean) {
        hideLoading()
        billItemAdapter.setItems(list)
        // With smooth false the list jumps straight to index; either way, index refers to the list
        // just set.
        if (smooth) binding.billList.smoothScrollToPosition(index) else binding.billList.scrollToPosition(index)
    }
}
