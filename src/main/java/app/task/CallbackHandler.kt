/*
 * Bundles many small callbacks into one class: the integer kind chosen at construction decides
 * what target holds and which branch of each accept method runs. Some constructors fill target
 * with a container that later calls change (a set, a state flow, a migration map). Others hold the
 * presenter, controller or job holder that the callbacks act on. The single-argument accept routes
 * responses and events to presenters and views, and the two-argument accept hides a loading
 * indicator. onComplete settles an orchestrator job, and onSuccess forwards a camera-closed
 * notice. Most methods cast target to the type their kind expects, so reaching a method with a
 * mismatched kind fails with ClassCastException.
 */
package app.task

import app.task2.CameraController
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import gov.alvavo.card.mvp.presenter.EditEasyCardPresenter
import app.bill.ActivityStateObserver as FormPresenter
import gov.alvavo.card.mvp.presenter.bill.PayTaipeiPaymentResultPresenter as PayTaipeiPresenter
import app.bill.BillLaunchObserver
import agreement.AgreementConsumer
import app.agreement.ErrorConsumer
import app.agreement.ServicePresenter as ServiceAgreementPresenter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import datastorestate.Data
import datastorestate.Final
import datastorestate.ReadException
import datastorestate.State
import datastorestate.UnInitialized
import androidx.work.impl.WorkDatabase
import api.BarcodeApi
import app.agreement.LoadingView
import contract.BarcodeContractView as CarrierView
import cameracore.CallbackRunnable
import cameracallbacks.CameraLogger
import com.fasterxml.jackson.databind.introspect.PropertyIntrospectorHolder
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.MemberValueReader
import com.otaliastudios.cameraview.CameraView
import sort.PromotionComparators as PromotionComparator
import controllers.BarcodePresenter as CarrierPresenter
import coupon.CouponFlowHandler as CouponActionPresenter
import gov.alvavo.card.mvp.presenter.coupon.CouponSearchPresenter
import coupon.CouponListObserver as CouponsHomePresenter
import coupon.CouponFlowHandler as MyPassPresenter
import coupon.CouponListPresenter as PagingPresenter
import callback.PassCallback
import coupon.CouponPromotionPresenter
import coupon.TicketsListPresenter as TicketListPresenter
import app.ui.router.ActionRouter
import androidx.room.migration.Migration
import dialogcallbacks.RetryCallback
import dialog.DialogUtils
import errors.ErrorHandlers
import events.PromotionFilterEvent
import mh.RefreshEvent
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.QueryWaterFeeActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.PassVenueListActivity
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.ProxyResponse
import gov.alvavo.card.api.entity.bill.MobileVehicleResponse
import gov.alvavo.card.api.entity.coupon.CouponResponse
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.ticket.TicketListResponse
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import gov.alvavo.card.fragment.coupon.MyPassListFragment
import gov.alvavo.card.fragment.coupon.PromotionFragment
import holders.ValueHolder
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import rxstub.SingleOp
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import orchestration.JobOrchestrator
import orchestration.OrchestratorJob
import gov.alvavo.card.mvp.presenter.bill.ParkingPaymentPresenter as PaymentPresenter
import mainthread.MainScheduler
import functional.PairConsumer
import rxfunctions.ValueConsumer
import rxschedulers.SchedulerHolder
import gov.alvavo.card.mvp.presenter.card.PresentCardQrCodePresenter as CountdownPresenter
import app.agreement.ServicePresenter
import presenter.AgreementPresenter as VenuePresenter
import bus.EventBus2
import app.signup.ActionCallback
import venue.PassVenueListPresenter as PassVenuePresenter
import strings.StringVault
import tasks.CompleteCallback
import tasks.SuccessCallback
import tasks.TaskHandle
import tasks.TaskState
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.CancellationException

open class CallbackHandler : SuccessCallback, ValueConsumer, PairConsumer, MemberValueReader, CompleteCallback {
    /**
     * Selects this instance's role; only the two accept methods switch on it, while onSuccess,
     * onComplete, b and the state and migration helpers depend on target's type alone.
     */
    val kind: Int
    /**
     * Holds what the kind needs: a presenter, controller, job holder, database, or a container
     * created by the int-only constructor; kind 4 leaves it null.
     */
    var target: Any? = null

    constructor(id: Int, variable: Any?) {
        kind = id
        target = variable
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 16
        target = workDatabase
    }

    /**
     * Creates the state a kind owns: 8 an empty set, 14 a state flow starting at UnInitialized for
     * readState and updateState, 15 the start-version map used by registerMigrations, and 4
     * nothing; every other kind gets an accessibility node provider built around this instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
            }
            8 -> target = HashSet<Any?>()
            14 -> target = MutableStateFlow<State<Any>>(UnInitialized)
            15 -> target = LinkedHashMap<Int, TreeMap<Int, Migration>>()
            else -> target = AccessibilityNodeProviderCompat(this)
        }
    }

    /**
     * Ignores the result value: logs dispatchOnCameraClosed at level 1 through the first element
     * of the controller's callback pair, then posts a CallbackRunnable with code 4 to the camera
     * view in the second element, so that work runs on the view's UI thread.
     */
    override fun onSuccess(p0: Any?) {
        val c = (target as CameraController).callback
        val action = arrayOf<Any>("dispatchOnCameraClosed")
        (c.first as CameraLogger).log(1, *action)
        (c.second as CameraView).post(
            CallbackRunnable(
                c,
                4,
                0.toByte()
            )
        )
    }

    /**
     * Answers by calling isTypeId with the given member on the object held in the target's d
     * field.
     */
    override fun b(property: AnnotatedMember?): Any? {
        val w = (target as PropertyIntrospectorHolder).d
        return w.isTypeId(property)

    }

    /**
     * Groups migrations in a map keyed by start version whose values are TreeMaps keyed by end
     * version, so the entries for one start stay sorted by end. Example: 1→2 and 1→3 share the
     * start-1 TreeMap as {2, 3}; registering a second 1→2 replaces the first. Needs a target built
     * with kind 15.
     */
    fun registerMigrations(vararg migrations: Migration) {
        @Suppress("UNCHECKED_CAST")
        val byStartVersion = target as LinkedHashMap<Int, TreeMap<Int, Migration>>
        for (migration in migrations) {
            val start = migration.startVersion
            // getOrPut creates the inner TreeMap the first time a start version is seen.
            val targets = byStartVersion.getOrPut(start) { TreeMap() }
            val end = migration.endVersion
            // A duplicate start and end pair is not rejected: the later migration wins after a
            // warning is logged.
            if (targets.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + targets[end] + " with " + migration)
            }
            targets[end] = migration
        }
    }


    /**
     * Returns null for every virtual view id.
     */
    fun createNodeInfo(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }


    fun findNodeFocus(i: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Returns the current state at once without suspending; only valid for instances built with
     * kind 14.
     */
    fun readState(): State<Any> {
        @Suppress("UNCHECKED_CAST")
        val flow = target as MutableStateFlow<State<Any>>
        return flow.value
    }


    /**
     * Handles no node actions: every request reports false.
     */
    fun performNodeAction(p0: Int, p1: Int, p2: Bundle?): Boolean {
        return false
    }

    // Keeps the newer of the cached and the given state; a final state is never replaced.
    fun updateState(newState: State<Any>) {
        // Retries in a compare-and-set loop so that an update made by another thread between the
        // read and the write is not lost; each pass reads the value again and recomputes next.
        do {
            @Suppress("UNCHECKED_CAST")
            val flow = target as MutableStateFlow<State<Any>>
            val current = flow.value
            // Example: a current Data at version 3 with newState at version 5 stores newState, and
            // with newState at version 2 keeps current. A ReadException or UnInitialized current
            // is replaced outright.
            val next = when (current) {
                is ReadException, UnInitialized -> newState
                is Data -> if (newState.version > current.version) newState else current
                is Final -> current
            }
        } while (!flow.compareAndSet(current, next))
    }


    /**
     * Callback used to notify that the operation has been completed.
     *
     * @param finishedOperation The finished operation.
     */
    override fun onComplete(finishedOperation: TaskHandle) {
        // Checks outcomes in order: an error wins over cancellation, and only a task with neither
        // counts as a success whose value completes the job.
        val error: Exception? = finishedOperation.getError()
        if (error != null) {
            JobOrchestrator.LOG.log(2, ((target as ValueHolder).first as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Finished with ERROR.", error)
            val holder = target as ValueHolder
            // Only jobs flagged forceRefresh pass the error to the owning camera controller's
            // handler; the job's completion fails either way.
            if ((holder.first as OrchestratorJob).forceRefresh) {
                CameraController.handleException((holder.second as JobOrchestrator).callback.owner as CameraController, error, false)
            }
            ((target as ValueHolder).first as OrchestratorJob).completion.setException(error)
        } else if ((finishedOperation as TaskState).canceled) {
            JobOrchestrator.LOG.log(1, ((target as ValueHolder).first as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Finished because ABORTED.")
            ((target as ValueHolder).first as OrchestratorJob).completion.setException(CancellationException())
        } else {
            JobOrchestrator.LOG.log(1, ((target as ValueHolder).first as OrchestratorJob).name.uppercase(Locale.getDefault()), "- Finished.")
            ((target as ValueHolder).first as OrchestratorJob).completion.setResult(finishedOperation.getValue())
        }
        // Removes the job from the orchestrator under its lock, after the completion is settled,
        // whatever the outcome.
        synchronized(((target as ValueHolder).second as JobOrchestrator).lock) {
            val holder = target as ValueHolder
            JobOrchestrator.removeJob(holder.second as JobOrchestrator, holder.first as OrchestratorJob)
        }
    }

    /**
     * Routes one value by kind; any kind without a named branch falls to the ticket-list handling
     * at the end, which casts the value to TicketListResponse.
     */
    override fun accept(p0: Any?) {
        when(kind){

            // Looks up an agreement by a stored key. When one is found, it becomes the presenter's
            // current agreement, loading is shown and its id is submitted. AgreementConsumer
            // handles success, and ErrorConsumer passes failures to the view's error handler. The
            // subscription joins the presenter's disposables. If no agreement is found, nothing
            // happens.
            3 -> {
                val lookupKey = StringVault.get(1283495452071772461L)
                val presenter = target as ServiceAgreementPresenter
                val pair = presenter.findAgreement(lookupKey)
                if (pair.second != null) {
                    presenter.agreement = pair.second as ServiceAgreementData
                    val view = presenter.view
                    view.showLoading()
                    val data = presenter.agreement!!
                    val id = data.id
                    val request = presenter.api.submitAgreement(id)
                    val scheduler = MainScheduler.get()
                    val observed = SingleOp(request, 0, scheduler)
                    val onAgreed = AgreementConsumer(0, presenter)
                    val errorHandler = ErrorHandlers.forView(view)
                    val observer: ConsumerSingleObserver<Any?> = observed.d(onAgreed, ErrorConsumer(errorHandler, 0))
                    presenter.disposables.add(observer)
                }
            }
            // Hands the value on unchanged to the callback held in target.
            6 ->{
                (target as app.common.callback.ResultCallback).invoke(p0)
            }
            7 -> {
                val resp = p0 as BasicResponse<*>
                // Status 0 broadcasts a RefreshEvent on the event bus; the navigation below runs
                // whatever the status.
                if (resp.status == 0) {

                    val sessionManager = EventBus2.instance
                    val event = RefreshEvent()

                    sessionManager.dispatch(event)
                }

                val presenter = target as BillLaunchObserver
                val x = presenter.view as QueryWaterFeeActivity
                // When not opened from the water-fee flow, it starts WaterFeeActivity with load
                // set to true, plays the slide animations and closes this screen; otherwise it
                // just finishes.
                if (!presenter.fromWaterFee) {


                    val intent = Intent(x, WaterFeeActivity::class.java)
                    intent.putExtra("load", true)
                    x.startActivity(intent)
                    x.overridePendingTransition(
                        R.anim.slide_in,
                        R.anim.slide_out
                    )
                    x.closeScreen()

                } else {
                    x.finish()
                }

            }
            9 -> {
                ((target as EditEasyCardPresenter).view as EditEasyCardActivity).finish()
            }
            10 -> {
                val time = p0 as Long
                val tracker = (target as CountdownPresenter)
                // Reacts only to zero: a tick of 0 calls onFinished, and any other value is
                // ignored.
                if (time == 0L) {
                    tracker.onFinished()
                }


            }
            12 -> {

                (target as VenuePresenter).reload()
            }
            18 -> {

                val presenter = (target as PagingPresenter)
                // Both page counters go back to 1 before loading, so the list starts again from
                // the first page.
                presenter.currentPage = 1
                presenter.requestedPage = 1
                presenter.load()

            }
            20 -> {
                val response = p0 as CouponResponse
                // Only status 0 updates the view; a null data list with status 0 throws
                // NullPointerException.
                if (response.status == 0) {
                    val list = ArrayList<CouponsDataItem>()
                    val item = CouponsDataItem()
                    val data = response.data!!
                    val empty = data.isEmpty()
                    val presenter = target as CouponSearchPresenter
                    // Empty data gives showCoupons an empty list and logs no search event;
                    // otherwise all coupons go into a single CouponsDataItem.
                    if (!empty) {
                        item.couponInfo = data
                        if (item.couponInfo.isNotEmpty()) {
                            presenter.view.logEvent("perk_coupon_search_complete", null)
                        }
                        list.add(item)
                    }
                    presenter.view.showCoupons(list)
                }
            }
            21 -> {
                val response = p0 as ProxyResponse<*>
                val presenter = target as MyPassPresenter
                // Leaves status handling to defaultResponseHandler on the pass list fragment, with
                // PassCallback code 1 run on success.
                response.defaultResponseHandler(presenter.view as MyPassListFragment, onSuccess = PassCallback(presenter, 1))
            }
            22 -> {
                val response = p0 as ProxyResponse<*>
                val presenter = target as PassVenuePresenter
                // Same pattern for the venue list, with a LambdaHandler of code 16 run on success.
                response.defaultResponseHandler(presenter.view, onSuccess = app.dialog.handlers.LambdaHandler(16, presenter)::invoke)
            }
            23 -> {
                val event = p0 as PromotionFilterEvent
                val presenter = target as CouponPromotionPresenter
                // With no items loaded, the filter event is ignored and the old filter kept;
                // otherwise the filter is stored before sorting, since the comparator is given the
                // presenter.
                if (presenter.items.isNotEmpty()) {
                    presenter.filter = event.value
                    val list = presenter.items.sortedWith(PromotionComparator(2, presenter))
                    (presenter.view as PromotionFragment).showPromotions(list)
                }
            }
            24 -> {
                val response = p0 as MobileVehicleResponse
                val status = response.status
                val presenter = target as CarrierPresenter
                // A null or non-zero status, or an empty carrier list, shows an empty barcode;
                // otherwise only the first carrier's number is rendered as barcode39.
                if (status == null || status != 0 || response.carrier.isEmpty()) {
                    (presenter.view as CarrierView).showBarcode("", null)
                } else {
                    val carrierNo = response.carrier.first().carrierNo
                    val disposables = presenter.disposables
                    val barcode = BarcodeApi.render(carrierNo, "barcode39")
                    val scheduler = MainScheduler.get()
                    // Rendering is subscribed on the background scheduler; the result goes to
                    // ActionRouter along with the carrier number, and errors go to the default
                    // error consumer.
                    disposables.add(
                        SingleOp(barcode, 0, scheduler).subscribeOn(SchedulerHolder.background)
                            .subscribe(ActionRouter(presenter, carrierNo, 15, false), Functions.ERROR_CONSUMER)
                    )
                }
            }

            else -> {
                val response = p0 as TicketListResponse
                response.code
                Logger.info()
                val presenter = target as TicketListPresenter
                // Loading is hidden before the code is checked, so every outcome ends with the
                // indicator gone.
                presenter.view.hideLoading()
                val code = response.code
                // Code "00" shows the tickets and logs the search event only for a non-empty list;
                // code "1" shows an empty list; any other code opens a message dialog with the
                // response message and a retry callback.
                val success = code == "00"
                val s = presenter.view as gov.alvavo.card.activity.coupon.TicketsListActivity
                if (success) {
                    if (response.dSTList.isNotEmpty()) {
                        s.logEvent("perk_pass_search_complete", null)
                    }
                    s.showTickets(response.dSTList)
                } else if (code == "1") {
                    s.showTickets(ArrayList())
                } else {
                    DialogUtils.showMessage(s, s.getString(2131953563), response.msg, 0, RetryCallback(15, presenter), 4)
                }
            }
        }

    }

    /**
     * Ignores both values and only hides the loading indicator of the presenter's view; kinds
     * without a named branch are treated as the parking payment presenter.
     */
    override fun accept(p0: Any?, p1: Any?) {
        when(kind){
            5 -> {
                ((target as PayTaipeiPresenter).view as LoadingView).hideLoading()
            }
            11 -> {
                (target as ServicePresenter).view.hideLoading()
            }
            13 -> {
                ((target as FormPresenter).view as VerifyMyPhoneDataActivity).hideLoading()
            }
            17 -> {
                ((target as CouponsHomePresenter).view as CouponsHomepageFragment).hideLoading()
            }
            19 -> {
                ((target as CouponActionPresenter).view as LoadingView).hideLoading()
            }
            28 -> {
                ((target as FormPresenter).view as ForgetPasswordActivity).hideLoading()
            }
            else -> {
                (target as PaymentPresenter).view.hideLoading()
            }

        }



    }


}
