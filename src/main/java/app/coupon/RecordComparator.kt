/*
 * Orders coupon records ascending: kind 0 by last update time, any other kind by convert end time.
 */
package app.coupon

import gov.alvavo.card.api.entity.coupon.CouponRecordsItem

class RecordComparator(val kind: Int) : Comparator<CouponRecordsItem> {
    override fun compare(first: CouponRecordsItem, second: CouponRecordsItem): Int =
        if (kind == 0) first.lastUpdateTime.compareTo(second.lastUpdateTime)
        else first.convertEndTime.compareTo(second.convertEndTime)
}
