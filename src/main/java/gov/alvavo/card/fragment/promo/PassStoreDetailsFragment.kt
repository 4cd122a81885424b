/*
 * Shows one store's details and accepts the store before or after the view is made.
 * showStoreDetails always keeps the store, and onViewCreated replays it.
 */
package gov.alvavo.card.fragment.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PassStoreItemBinding
import app.coupon.DispatchRunnable
import app.home.ui.BaseActivityFragment
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.store.StoreDataItem

class PassStoreDetailsFragment : BaseActivityFragment() {
    var storeData: StoreDataItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_pass_store_details, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        storeData?.let { showStoreDetails(it) }
    }

    fun showStoreDetails(store: StoreDataItem) {
        storeData = store
        val root = view ?: return
        // Posting defers the binding work to the view's message queue, after the current pass, and
        // each call builds a new PassStoreItemBinding.
        root.post(DispatchRunnable(PassStoreItemBinding(root), store, store.storeDetails, this, 1))
    }
    /**
     * Does the same as showStoreDetails under another name.
     */
    fun showStoreData(store: StoreDataItem) = showStoreDetails(store)
}
