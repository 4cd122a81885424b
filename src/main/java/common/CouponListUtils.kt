package common

import app.event.GeneralUtils
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import app.agreement.SearchResultView

/** Hands the user's coupon list to the list screen, on its current tab, as the presenter's own queries do. */
object CouponListUtils {
    @JvmStatic
    fun setCouponRecyclerData(view: SearchResultView, data: List<CouponsDataItem>, type: CouponType, refresh: Boolean) =
        GeneralUtils.updateList(view, data, view.currentPage, refresh)
}
