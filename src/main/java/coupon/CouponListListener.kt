/*
 * Consumes results for CouponListPresenter, choosing behaviour by the kind given at construction:
 * 0 treats the input as a MyCouponsResponse, and anything else as a ChangeCouponTabEvent. For
 * responses it branches on the presenter's couponType ordinal and filters the first data item's
 * records by status where needed. It then pushes the list to the view through
 * GeneralUtils.updateList and emits MyCouponCountEvent or UsedCouponCountEvent with the record
 * count, or 0 when nothing is shown. autoOpenCoupon runs after a non-empty load only for USE or
 * the ordinal-5 branch.
 */
package coupon

import bus.EventBus
import app.event.ChangeCouponTabEvent
import app.event.GeneralUtils
import app.event.MyCouponCountEvent
import app.event.UsedCouponCountEvent
import app.listeners.HostView
import functional.ResultConsumer
import gov.alvavo.card.api.entity.coupon.CouponRecordsItem
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse
import gov.alvavo.card.data.CouponType

class CouponListListener(val presenter: CouponListPresenter, val kind: Int) : ResultConsumer {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                val response = o as MyCouponsResponse
                with(presenter) {
                    // 依優惠券類型的序號分別處理
                    val ordinal = couponType.ordinal
                    // Ordinals other than 4 and 5 show the records unfiltered. Ordinal 5 keeps
                    // only records with status "U", and ordinal 4 keeps only those with status
                    // "R".
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            val data = response.data
                            if (!data.isNullOrEmpty()) {
                                if (data[0].couponRecords.isNotEmpty()) {
                                    // The last flag is true only when the current page equals
                                    // maxPages. For example, page 2 of 3 passes false and page 3
                                    // of 3 passes true.
                                    GeneralUtils.updateList(view, data, viewMode, maxPages == page)
                                    if (couponType == CouponType.USE) {
                                        // The count event and auto-open apply only to the USE
                                        // type; other types in this branch just update the list.
                                        EventBus.callback.emitIfActive(MyCouponCountEvent(data[0].couponRecords.size))
                                        autoOpenCoupon(data, couponType)
                                    }
                                } else {
                                    EventBus.callback.emitIfActive(MyCouponCountEvent(0))
                                    GeneralUtils.updateList(view, data, viewMode, true)
                                }
                            } else {
                                EventBus.callback.emitIfActive(MyCouponCountEvent(0))
                                GeneralUtils.updateList(view, ArrayList<Any>(), viewMode, true)
                            }
                        } else {
                            val data = response.data
                            if (!data.isNullOrEmpty()) {
                                val item = data[0]
                                val filtered = ArrayList<CouponRecordsItem>()
                                // Only the first data item's records are filtered. The item is
                                // changed in place, so the data list sent to the view carries the
                                // filtered records.
                                data[0].couponRecords.forEach {
                                    if (it.status == "U") {
                                        filtered.add(it)
                                    }
                                }
                                item.couponRecords = filtered
                                if (data[0].couponRecords.isEmpty()) {
                                    EventBus.callback.emitIfActive(UsedCouponCountEvent(0))
                                    GeneralUtils.updateList(view, ArrayList<Any>(), viewMode, true)
                                } else {
                                    EventBus.callback.emitIfActive(UsedCouponCountEvent(data[0].couponRecords.size))
                                    GeneralUtils.updateList(view, data, viewMode, true)
                                    autoOpenCoupon(data, couponType)
                                }
                            } else {
                                EventBus.callback.emitIfActive(UsedCouponCountEvent(0))
                                GeneralUtils.updateList(view, ArrayList<Any>(), viewMode, true)
                            }
                        }
                    } else {
                        // This branch emits no count event, unlike the others; it only updates the
                        // view.
                        val data = response.data
                        if (!data.isNullOrEmpty()) {
                            val item = data[0]
                            val filtered = ArrayList<CouponRecordsItem>()
                            data[0].couponRecords.forEach {
                                if (it.status == "R") {
                                    filtered.add(it)
                                }
                            }
                            item.couponRecords = filtered
                            if (data[0].couponRecords.isEmpty()) {
                                GeneralUtils.updateList(view, ArrayList<Any>(), viewMode, true)
                            } else {
                                GeneralUtils.updateList(view, data, viewMode, true)
                            }
                        } else {
                            GeneralUtils.updateList(view, ArrayList<Any>(), viewMode, true)
                        }
                    }
                }
            }
            else -> {
                // Any other kind reads the tab event. Only the name "more" has an effect,
                // finishing the host view; other names are ignored.
                when ((o as ChangeCouponTabEvent).eventName) {
                    "more" -> {
                        (presenter.view as HostView).finish()
                    }
                }
            }
        }
    }

}
