/*
 * Shows payment items in a non-scrolling list and passes user actions to a BillScreenBinder that
 * is built once the view exists. onViewCreated builds the binder from the application component,
 * the activity's languageString and the fragment arguments. It then wires the adapter events and
 * the button to that binder. Adapter subscriptions are kept in a DisposableBag that onDestroyView
 * clears.
 */
package gov.alvavo.card.fragment.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bill.BillScreenBinder
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import app.listeners.BaseActivity
import app.binding.FragmentBindingBillListBinding
import gov.alvavo.card.view.ScrollLinearLayoutManager
import app.bill.list.PaymentItemAdapter2
import app.home.ui.BaseActivityFragment
import rx.DisposableBag
import delegate.viewBinding as inflate

class MyBindingBillListFragment : BaseActivityFragment() {
    private val viewBinding: FragmentBindingBillListBinding by inflate(FragmentBindingBillListBinding::bind)

    private val adapter = PaymentItemAdapter2()

    private val disposables = DisposableBag()

    var billScreenBinder: BillScreenBinder? = null
    /**
     * Throws if read before onViewCreated sets billScreenBinder, or after an early return left it
     * null.
     */
    val presenter get() = billScreenBinder!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_binding_bill_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dependencies = (requireActivity().application as TaipeiCardApplication).appComponent

        // The host activity must be a BaseActivity, or this cast throws.
        val activity = this.activity as BaseActivity

        // With no application component, no binder is built, the alert is dismissed and no
        // listeners are attached.
        if (dependencies == null) {
            dismissAlert()
            return
        }

        val binder = BillScreenBinder(this, dependencies.liveDataManager(), activity.languageString, arguments)
        billScreenBinder = binder
        // The binder follows this fragment's view lifecycle events from here on.
        viewLifecycleOwner.lifecycle.addObserver(binder)

        logEvent("payment_set_view", null)

        val binding = viewBinding
        binding.recyclerView.adapter = adapter

        val layoutManager = ScrollLinearLayoutManager(requireContext())
        // Turns scrolling off in the list's layout manager.
        layoutManager.scrollEnabled = false
        binding.recyclerView.layoutManager = layoutManager

        // These subscriptions are disposed with this fragment's view.
        disposables.add(
            adapter.billTypeSubject.hide().subscribe {
                // Because of the ?. call, an event that arrives while billScreenBinder is null
                // does nothing.
                billScreenBinder?.getBillType(it)
            }
        )

        disposables.add(
            adapter.itemClickSubject.hide().subscribe {
                billScreenBinder?.delete(it)
            }
        )

        binding.button.setOnClickListener {
            billScreenBinder?.viewBind()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the adds in onViewCreated, which run again for each new view of this fragment.
        disposables.clear()
    }

    companion object

}
