/*
 * Sends a coupon tap to the adapter that built the listener: MyCouponSmallAdapter emits the item
 * on its click stream, and CouponAdapter opens the coupon with its record. The public constructors
 * pair each adapter with the matching item type.
 */
package app.coupon

import android.view.View
import coupondata.CouponData as CouponItem
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem

class CouponClickListener private constructor(
    val adapter: Any,
    val item: Any,
    val record: CouponRecordsItem?,
    val code: Int
) : View.OnClickListener {

    /**
     * The record comes from the item itself, and it is null for the MORE entry.
     */
    constructor(adapter: MyCouponSmallAdapter, item: CouponItem, code: Int) : this(adapter, item, item.record, code)

    internal constructor(adapter: CouponAdapter, info: CouponInfo, record: CouponRecordsItem?, code: Int) :
        this(adapter as Any, info, record, code)

    override fun onClick(view: View) {
        when (adapter) {
            is MyCouponSmallAdapter -> adapter.emitClick(item as CouponItem)
            is CouponAdapter -> adapter.openCoupon(view, item as CouponInfo, record)
        }
    }
}
