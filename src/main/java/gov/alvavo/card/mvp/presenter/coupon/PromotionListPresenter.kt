/*
 * Loads and shows the coupon list for one CouponType. onCreate subscribes to CouponUpdatedEvent
 * and to couponsUpdated, then loads coupons: active ones come from a filtered request, while used
 * and returned ones come from getCoupons and are filtered by record status on the client.
 * bindCoupons joins each record to its coupon info and shows the result sorted by
 * CouponComparator.
 */
package gov.alvavo.card.mvp.presenter.coupon

import ah.CouponComparator
import ah.CouponListCallback
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import errors.ErrorHandlers
import gov.alvavo.card.activity.base.defaultErrorHandle
import gov.alvavo.card.api.entity.coupon.CouponInfo
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.api.entity.coupon.MyCouponsResponse
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.pass.R
import config.ApiUrls
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import callbacks.ConfirmDialogCallbacks
import app.cachekey.TaipeiCardServiceApi
import app.formdata.PromotionData
import mh.CouponRedeemedLog
import mh.CouponUpdatedEvent
import mh.CouponUsedLog
import oa.CouponMapper
import logging.Logger
import vg.PromotionListContract
import vg.PromotionListView
import app.agreement.ErrorConsumer

class PromotionListPresenter(private val view: PromotionListView,
                             private val api: TaipeiCardServiceApi,
                             private val couponType: CouponType) : BasePresenter(), PromotionListContract {

    private val mapper: CouponMapper = CouponMapper()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(Logger.Holder.instance.events(CouponUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CouponListCallback(this, 0)))
        // The result reaches two CouponListCallback instances, index 1 as a side effect and index
        // 2 as the subscriber; errors go to ErrorHandlers.DEFAULT.
        disposables.add(api.couponsUpdated()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(CouponListCallback(this, 1))
                .subscribe(CouponListCallback(this, 2), ErrorHandlers.DEFAULT))
        loadCoupons()
    }

    override fun openStoreMap(longitude: Double, latitude: Double) {
        view.openMap(Bundle().apply {
            putString("url", ApiUrls.current.getMapUrl())
            putDouble("longitude", longitude)
            putDouble("latitude", latitude)
        })
    }

    /**
     * The "type" and "promotionData" keys match what PromotionDetailsPresenter.onCreate reads.
     */
    override fun openCouponDetail(promotion: PromotionData) {
        view.openDetail(Bundle().apply {
            putParcelable("type", couponType)
            putParcelable("promotionData", promotion)
        })
    }

    private fun loadCoupons() {
        view.showLoading()
        // One consumer serves all three requests; it hides the loading indicator before checking
        // the status, and only status 0 counts as success.
        val consumer: (MyCouponsResponse) -> Unit = { response ->
            view.hideLoading()
            if (response.status == 0) {
                val data = response.data
                when (couponType) {
                    CouponType.USED -> {
                        // data!! throws if the response has no data; an empty list leaves the view
                        // without new coupons, and only the first item is ever used.
                        if (data!!.isNotEmpty()) {
                            data[0].apply {
                                // Keeps only records with status "U"; the logged count is taken
                                // after this filter, so 5 records with 2 used log 2.
                                couponRecords = couponRecords.filter { it.status == "U" }
                                Logger.Holder.instance.log(CouponUsedLog(data[0].couponRecords.size))
                                bindCoupons(this)
                            }
                        }
                    }
                    CouponType.RETURNED -> {
                        if (data!!.isNotEmpty()) {
                            data[0].apply {
                                // Same as the USED branch but keeps status "R" and logs nothing.
                                couponRecords = couponRecords.filter { it.status == "R" }
                                bindCoupons(this)
                            }
                        }
                    }
                    CouponType.ACTIVE -> {
                        if (data!!.isNotEmpty()) {
                            // Active records are not filtered here, so the log counts every record
                            // in the first item.
                            Logger.Holder.instance.log(CouponRedeemedLog(data[0].couponRecords.size))
                            bindCoupons(data[0])
                        }
                    }
                    else -> {
                    }
                }
            } else {
                // The message is the reason phrase followed by status and host in full-width
                // parentheses; reason "Failed", status 3 and no host give "Failed（3）".
                view.showDialog(view.getString(R.string.error),
                        "${response.reasonPhrase}（${response.status}${response.host ?: ""}）",
                        callback = ConfirmDialogCallbacks.ERROR)
            }
        }
        // ACTIVE asks the server through getCouponsFilter(-1, -1); USED and RETURNED fetch all
        // coupons and rely on the status filter in the consumer.
        when (couponType) {
            CouponType.ACTIVE -> {
                api.getCouponsFilter(-1, -1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumer(consumer, 17), ErrorConsumer(defaultErrorHandle(view), 18))
                        .let {
                            disposables.add(it)
                        }
            }
            CouponType.RETURNED -> {
                api.getCoupons()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumer(consumer, 21), ErrorConsumer(defaultErrorHandle(view), 22))
                        .let {
                            disposables.add(it)
                        }
            }
            CouponType.USED -> {
                api.getCoupons()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ErrorConsumer(consumer, 19), ErrorConsumer(defaultErrorHandle(view), 20))
                        .let {
                            disposables.add(it)
                        }
            }
            else -> {
                // No request is made for other types, so the indicator shown above is hidden here.
                view.hideLoading()
            }
        }
    }

    private fun bindCoupons(item: CouponsDataItem) {
        val list = ArrayList<PromotionData>()
        // Indexes coupon info by id for direct lookup per record; if two infos share an id, the
        // later one wins.
        val infoById = HashMap<Any?, CouponInfo>()
        for (info in item.couponInfo) {
            infoById[info.id] = info
        }
        for (record in item.couponRecords) {
            // Throws if a record points at a coupon id missing from couponInfo.
            val info = infoById[record.couponId]!!
            // Category icons; categories without their own icon use promo_44.
            val icon = when (info.categoryId) {
                45 -> R.drawable.promo_45
                46 -> R.drawable.promo_46
                47 -> R.drawable.promo_47
                48 -> R.drawable.promo_48
                else -> R.drawable.promo_44
            }
            // The id passed is the record's, so each record yields its own entry; amount and
            // category are passed as strings.
            list.add(PromotionData(icon, info.imageUrl, info.name, info.description, record.id,
                    info.dollarAmountOff.toString(), record.convertEndTime, record.lastUpdateTime,
                    info.categoryId.toString(), record.storeFullName))
        }
        view.showPromotions(list.sortedWith(CouponComparator()))
    }

}
