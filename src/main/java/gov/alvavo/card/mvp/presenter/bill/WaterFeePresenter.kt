/*
 * Drives the water fee screen by turning refresh events into payment item lists and turning a
 * chosen item into a payment URL for the view. On create it first subscribes to refresh events
 * from a shared bus, passes each through the BillCallbacks steps, and hands the response to the
 * view. It then reads the launching intent's extras to handle a redirect. Finally it either shows
 * payment items passed in directly or pushes a refresh event so the subscription loads them.
 */
package gov.alvavo.card.mvp.presenter.bill

import androidx.lifecycle.LifecycleOwner
import billhandler.BillCallbacks
import logging.Logger
import contract.WaterFeeContract
import contract.WaterFeeView
import mh.RefreshEvent
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.net.URLDecoder
import kh.TaipeiCardParams as PaymentUrlBuilder
import app.cachekey.TaipeiCardServiceApi
import errors.ErrorHandlers as RxErrorHandlers
import util.CollectionUtils

class WaterFeePresenter constructor(
    val view: WaterFeeView,
    val api: TaipeiCardServiceApi
) : BasePresenter(), WaterFeeContract {

    /**
     * firstCode and secondCode are the first two arguments to the payment URL builder in
     * showPaymentItems.
     */
    val firstCode = "1"
    val secondCode = "1"

    override fun showPaymentItems(paymentItems: PaymentItems?) {
        // paymentItems must be non-null and have at least one field, or this throws. Only the
        // first field's value is used, with hyphens removed, so "12-345-6" becomes "123456" before
        // encoding.
        val code = paymentItems!!.fields[0].value.replace("-", "")
        view.loadPaymentUrl(PaymentUrlBuilder.instance.build(firstCode, secondCode, CollectionUtils.encode(code)))
    }

    override fun onCreate(owner: LifecycleOwner) {
        val bus = Logger.Holder.instance
        disposables.add(
            bus.toObservable(RefreshEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .d(BillCallbacks(this, 0))
                    .h(BillCallbacks(this, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .d(BillCallbacks(this, 2))
                    .subscribe({ x: BasicResponse<List<PaymentItems>> ->
                        x.defaultResponseHandler(view, "",
                            { y: List<PaymentItems>? ->
                                if (y == null || y.isEmpty())
                                    // A null or empty list shows the empty state. A non-empty
                                    // list goes to setPaymentItems with the response data.
                                    view.showNoData()
                                else
                                    view.setPaymentItems(x.data!!)
                            }, { view.finish() })
                    }, RxErrorHandlers.DEFAULT)
        )
        // If the intent or its extras are null, no redirect, refresh or item display happens.
        val bundle = view.getIntent()?.extras
        if (bundle != null) {
            val redirect = bundle.getString("redirect")
            if (redirect != null)
                view.handleRedirect(
                    URLDecoder.decode(redirect)
                )
            val paymentItemData = bundle.getParcelable<LedgerInquiryPresenter.PaymentItemData>("data")
            // a refresh event on the bus makes the subscription above load the payment items
            if (bundle.getBoolean("load", false)) {
                val event = RefreshEvent()
                // onNext runs only when the subject has observers, so an event pushed with no
                // observers is dropped, not queued.
                if (bus.subject.hasObservers())
                    bus.subject.onNext(event)
            }
            // Items passed in the "data" extra are shown without a request; only when they are
            // absent is a refresh event pushed.
            if (paymentItemData != null) {
                view.setPaymentItems(paymentItemData.paymentItems)
            } else {
                val event = RefreshEvent()
                if (bus.subject.hasObservers())
                    bus.subject.onNext(event)
            }
        }
    }

}
