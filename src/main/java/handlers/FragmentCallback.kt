package handlers

import app.dialog.PickData
import gov.alvavo.card.fragment.coupon.CouponStoreDetailsFragment

/** Area picked in the store list: redraws the held store data for the new area. */
class FragmentCallback(val kind: Int, val fragment: CouponStoreDetailsFragment) : (PickData?) -> Unit {
    override fun invoke(item: PickData?) {
        fragment.storeData?.let { fragment.showStoreDetails(it) }
    }
}
