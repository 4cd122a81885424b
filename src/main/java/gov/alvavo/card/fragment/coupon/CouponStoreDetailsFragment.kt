/*
 * Shows one store's details inside the coupon screens. The view is inflated in onCreateView, and
 * onViewCreated attaches a FragmentInitObserver to the activity's lifecycle. showStoreDetails
 * always records the item in storeData, but it draws only when viewCreated is true. It draws by
 * posting a DispatchRunnable that carries the binding, the item, its details and this fragment
 * onto the store image view. Rx subscriptions collected in disposables end with the view.
 */
package gov.alvavo.card.fragment.coupon

import app.adapter.StoreAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.ui.BaseActivityFragment
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.databinding.FragmentCouponStoreDetailsBinding
import app.coupon.DispatchRunnable
import app.dialog.handlers.FragmentInitObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch5.AppUtils

class CouponStoreDetailsFragment : BaseActivityFragment() {

    /**
     * Cleared in onDestroyView, so subscriptions added here last only as long as the current view,
     * not the fragment.
     */
    val disposables = CompositeDisposable()
    val viewBinding by AppUtils.createBinderWrapper(FragmentCouponStoreDetailsBinding::bind)
    var viewCreated = false
    /**
     * Set on every showStoreDetails call, even when drawing is skipped, so the last item passed in
     * is kept.
     */
    var storeData: StoreDataItem? = null

    lateinit var presenter: StoreAdapter
    lateinit var storesListAdapter: gov.alvavo.card.adapter.StoresListAdapter
    val binding get() = viewBinding
    fun showStoreData(item: StoreDataItem) = showStoreDetails(item)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_coupon_store_details,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the container usable, so a
        // recreated view can add new ones.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the activity's lifecycle, not to the fragment's view lifecycle.
        requireActivity().lifecycle.addObserver(FragmentInitObserver(2, this))
    }

    fun showStoreDetails(storeDataItem: StoreDataItem) {
        this.storeData = storeDataItem
        val storeDetails = storeDataItem.storeDetails
        // The details are only drawn once the view is ready
        if (!viewCreated) return
        viewBinding.apply {
            // Posting defers the work to the UI thread's message queue, so it runs after the work
            // already queued there rather than inside this call.
            storeImage.post((DispatchRunnable(this, storeDataItem, storeDetails, this@CouponStoreDetailsFragment, 0)))
        }
    }

    fun viewBinding() = binding
    fun onLoadFailed() = android.util.Log.w("CouponStoreDetails", "Store list setup failed")
}
