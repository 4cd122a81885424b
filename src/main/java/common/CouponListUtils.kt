package common

import app.agreement.SearchResultView
import coupondata.CouponData
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import vg.CouponListView

object CouponListUtils {
    @JvmStatic
    fun setCouponRecyclerData(view: CouponListView, data: List<CouponsDataItem>, type: CouponType, refresh: Boolean) {
        val rows = ArrayList<CouponData>()
        for (item in data) {
            for (record in item.couponRecords) {
                val info = item.couponInfo.firstOrNull { it.id == record.couponId } ?: continue
                rows.add(CouponData(info, type, record))
            }
        }
        (view as SearchResultView).showResults(rows, rows.size, refresh, true)
    }
}
