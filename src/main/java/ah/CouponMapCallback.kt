package ah

import callbacks.ResultHandler
import d6.ErrorLogs
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter
import io.reactivex.rxjava3.functions.Consumer
import mh.ShowCouponInfoEvent
import schedulers.SchedulerProvider

/** Kind 3 shows the loading as a store request starts; kind 0 loads the store named by a ShowCouponInfoEvent and opens its coupon. */
class CouponMapCallback(private val presenter: CouponMapPresenter, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 3) {
            presenter.mapView.showLoading()
            return
        }
        val bundle = (value as ShowCouponInfoEvent).bundle
        presenter.mapView.showLoading()
        presenter.eventDisposables.add(presenter.serviceApi.requestStoreDetail(bundle.getString("storeDetailCode"), bundle.getString("storeId"))
            .observeOn(SchedulerProvider.mainThread()).doOnEvent { _, _ -> presenter.mapView.hideLoading() }
            .subscribe(ResultHandler(20, presenter), ErrorLogs.logError))
    }
}
