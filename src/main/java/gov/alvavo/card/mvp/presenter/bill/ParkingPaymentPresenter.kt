/*
 * Runs the parking payment list over the event bus from Logger.Holder.instance. onCreate
 * subscribes to CloseEvent and ReloadEvent first, then reads the intent extras. A "redirect" extra
 * is URL-decoded and shown. A "load" flag, or a missing "data" parcel, publishes a ReloadEvent,
 * which the reload chain turns into a fetch. Picking an item builds a payment URL from two of its
 * named fields through TaipeiCardParams.
 */
package gov.alvavo.card.mvp.presenter.bill

import androidx.lifecycle.LifecycleOwner
import d6.EmptyConsumer
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.bill.PaymentItems
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import ii.Schedulers
import java.net.URLDecoder
import kh.TaipeiCardParams
import app.cachekey.TaipeiCardServiceApi
import mh.CloseEvent
import mh.ReloadEvent
import mi.ObserverDefaults
import logging.Logger
import vg.ParkingPaymentContract
import vg.ParkingPaymentView
import w5.EventFilter
import app.agreement.ErrorConsumer
import yg.ParkingFunction
import util.CollectionUtils

class ParkingPaymentPresenter(
    val view: ParkingPaymentView,
    val repository: TaipeiCardServiceApi
) : BasePresenter(), ParkingPaymentContract {

    /**
     * These are the first two arguments of TaipeiCardParams.build in onPaymentItemSelected.
     */
    val serviceType = "2"
    val paymentType = "1"

    override fun onCreate(owner: LifecycleOwner) {
        val bus = Logger.Holder.instance
        val emptyAction = ObserverDefaults.EMPTY_ACTION
        val emptyConsumer = ObserverDefaults.EMPTY_CONSUMER

        // Subscribing before the extras are read means the ReloadEvents published below find an
        // observer; if that order were reversed, hasObservers would be false and the events would
        // be dropped.
        disposables.add(bus.observe(CloseEvent::class.java)
            .subscribe(ParkingFunction(this, 0), EmptyConsumer.DEFAULT, emptyAction, emptyConsumer)
        )

        // The chain changes thread: the first doOnNext runs on main, the flatMap request runs on
        // io, and the second doOnNext and the response handling run back on main.
        disposables.add(bus.observe(ReloadEvent::class.java)
            .observeOn(Schedulers.main())
            .doOnNext(ParkingFunction(this, 1))
            .observeOn(Schedulers.io())
            .flatMap(ParkingFunction(this, 2))
            .observeOn(Schedulers.main())
            .doOnNext(ParkingFunction(this, 3))
            .subscribe(ErrorConsumer({ response: BasicResponse<List<PaymentItems>> ->
                response.defaultResponseHandler(view, "", { list ->
                    if (list.isNullOrEmpty()) view.showEmpty() else view.showPaymentItems(response.data!!)
                }, {
                    view.finish()
                })
            }, 2), EventFilter.DEFAULT, emptyAction, emptyConsumer)
        )

        view.intent?.extras?.apply {
            getString("redirect")?.let { redirect ->
                view.showRedirect(URLDecoder.decode(redirect))
            }
            // "load" and a missing "data" parcel each publish on their own. With load=true and no
            // parcel, two ReloadEvents go out and the chain fetches twice.
            if (getBoolean("load", false)) {
                val event = ReloadEvent()
                // Events are only published while someone is subscribed
                if (bus.subject.hasObservers()) {
                    bus.subject.onNext(event)
                }
            }
            // When LedgerInquiryPresenter already supplied the items, they are shown with no
            // request.
            val data = getParcelable<LedgerInquiryPresenter.PaymentItemData>("data")
            if (data != null) {
                view.showPaymentItems(data.paymentItems)
            } else {
                val event = ReloadEvent()
                if (bus.subject.hasObservers()) {
                    bus.subject.onNext(event)
                }
            }
        }
    }

    override fun onPaymentItemSelected(items: PaymentItems) {
        // q1 takes the value of "parameter2" and q2 the value of "parameter1". If a name repeats,
        // the last field with that name wins.
        var q1: String? = null
        var q2: String? = null

        items.fields.forEach {
            if (it.name == "parameter2") {
                q1 = it.value
            } else if (it.name == "parameter1") {
                q2 = it.value
            }
        }

        // If either field is missing, no URL is shown. Example: parameter1="A" and parameter2="B"
        // give the list [encode("A"), encode("B")].
        if (q1 != null && q2 != null) {
            view.showPaymentUrl(
                TaipeiCardParams.instance.build(
                    serviceType,
                    paymentType,
                    listOf(CollectionUtils.encode(q2!!), CollectionUtils.encode(q1!!))
                )
            )
        }
    }
    val accessToken get() = serviceType
    val requestData get() = paymentType
    val host get() = view
    /** The list's add button: the plate form (ActionDispatcher 17). */
    fun getBillParkingProducts() = app.dispatch6.ActionDispatcher(17, view).accept(Unit)
    /** The list's edit button: the saved plates' edit screen (ResultDispatcher 21). */
    fun fetchPaymentForParking() = app.rx.ResultDispatcher(21, view).accept(Unit)
}
