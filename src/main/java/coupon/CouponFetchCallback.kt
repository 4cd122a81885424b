/*
 * Wraps coupon responses for CouponListPresenter. apply casts its input to CouponResponse, packs
 * non-empty data into a single CouponsDataItem, and records the response's maxPages on the
 * presenter. accept handles a BasicResponse whose status is 0 in the same way and hands the list
 * straight to the view through GeneralUtils.updateList.
 */
package coupon

import app.event.GeneralUtils
import logging.AppLog
import functional.Mapper
import functional.ResultConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponResponse
import gov.alvavo.card.api.entity.coupon.CouponsDataItem

class CouponFetchCallback(val presenter: CouponListPresenter) : Mapper, ResultConsumer {
    override fun apply(response: Any?): Any {
        val results = ArrayList<CouponsDataItem>()
        return (response as CouponResponse).also {
            val item = CouponsDataItem()
            if (!it.data.isNullOrEmpty()) {
                item.couponInfo = it.data
                results.add(item)
            }
        }.run {
            // This value is stored because loadNextPage compares page + 1 against it to decide
            // whether another page exists.
            presenter.maxPages = maxPages
            results
        }
    }

    override fun accept(o: Any?) {
        val response = o as BasicResponse<*>
        if (response.status == 0) {
            val results = ArrayList<CouponsDataItem>()
            val item = CouponsDataItem()
            val data = response.data
            if (!(data!! as Collection<*>).isEmpty()) {
                item.couponInfo = response.data as List<CouponInfo>
                AppLog.logger.i(response.data.toString())
                results.add(item)
            }
            GeneralUtils.updateList(presenter.view, results, presenter.viewMode)
        }
    }
}
