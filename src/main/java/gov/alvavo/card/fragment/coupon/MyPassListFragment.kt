/*
 * Shows one page of passes for the CouponType passed under "type", as a RecyclerView backed by
 * CouponHistoryAdapter with an empty-state layout. When the view is created, it builds a
 * CouponFlowHandler presenter and registers it as an observer of the view lifecycle. The presenter
 * gets the app component's API service and live data manager, plus a stream from the hosting
 * MyCouponWalletActivity. Adapter click events go to a MultiTypeHandler through a subscription
 * kept in a DisposableBag, which is cleared when the view is destroyed. showOrders fills the list
 * and switches between the list and the empty layout.
 */
package gov.alvavo.card.fragment.coupon

import app.coupon.CouponHistoryAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.ui.BaseActivityFragment
import app.callbacks.MultiTypeHandler
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.databinding.FragmentPassListBinding
import coupon.CouponFlowHandler
import rx.DisposableBag
import delegate.createBinderWrapper

class MyPassListFragment : BaseActivityFragment() {

    /**
     * Assigned in onViewCreated after the appComponent check; it stays unset when the app restarts
     * instead.
     */
    lateinit var presenter: CouponFlowHandler
    private lateinit var adapter: CouponHistoryAdapter
    private val disposables = DisposableBag()

    private val viewBindingDelegate =
            createBinderWrapper(FragmentPassListBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_pass_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val app= requireActivity().application as TaipeiCardApplication
        // The host must be MyCouponWalletActivity, otherwise this cast throws.
        val activity = activity as MyCouponWalletActivity
        // The key matches the one CouponsTypeFragment writes; a missing argument throws at the !!.
        val pageItem = requireArguments().getParcelable<Parcelable>("type")!! as CouponType//獲取上一頁面的傳參信息
        val appComponent = app.appComponent
        // Returning here skips building the presenter and adapter, so both lateinit fields stay
        // unassigned.
        if(appComponent == null){
            activity.restartApp()
            return
        }


        // hide() gives the presenter the activity's stream without exposing the source object
        // itself.
        val s = activity.disposables24.hide()
        val apiService = appComponent.component.taipeiCardServiceApiProvider.get()
        val appDependencies = appComponent.component.liveDataManagerProvider.get()
        presenter = CouponFlowHandler(this, apiService, pageItem, s, appDependencies)
        adapter = CouponHistoryAdapter(pageItem)
        val o = adapter.clickSubject.hide()
        val subscribe = o.subscribe(MultiTypeHandler(24, this))//來自adapter 來得數據去使用
        // The click subscription is held by this fragment and disposed when this view is destroyed.
        disposables.add(subscribe)
        viewBinding.passRecyclerView.adapter = adapter
        // The presenter gets this view's lifecycle callbacks from here on, and ends with the view.
        viewLifecycleOwner.lifecycle.addObserver(presenter)
    }

    /**
     * Clearing before super ends the click subscription together with the view; a recreated view
     * gets a fresh one in onViewCreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
    private val viewBinding: FragmentPassListBinding by viewBindingDelegate
        /**
         * Items go to the adapter first; an empty list then hides the list and shows noPassLayout,
         * and any other list does the reverse. It reads viewBinding, so it must run while the view
         * exists.
         */
        fun showOrders(orderList: List<*>) {
            val binding = viewBinding
            adapter.setItems(orderList)
            if (orderList.isEmpty()) {//若没有pass 则不顯示listview
                binding.passRecyclerView.visibility = View.GONE
                binding.noPassLayout.visibility = View.VISIBLE
            } else {
                binding.passRecyclerView.visibility = View.VISIBLE
                binding.noPassLayout.visibility = View.GONE
            }
        }

}
