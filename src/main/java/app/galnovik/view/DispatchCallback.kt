/*
 * Routes callbacks from many presenters, Rx chains, task listeners, content-info builders and grid
 * layout code into one class. The constructor's kind picks a branch inside accept, the
 * two-argument accept and apply. The target is cast to whatever type that branch or method
 * expects. A kind and target that do not match fail with a ClassCastException when the cast runs.
 * The grid methods i, k, h, e, l and a always treat target as a GridLayoutManager. setExtras, d, g
 * and build treat it as a ContentInfo.Builder. run reuses the two-argument accept, so a run
 * callback behaves like that kind's result-or-error branch.
 */
package app.galnovik.view

import app.agreement.PaymentInstrumentPresenter as UpdatePresenter
import account.UpdateSuccessAction
import actions.IndexedAction
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import android.util.SparseArray
import android.view.ContentInfo
import android.view.View
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.WindowAlignmentAxis
import androidx.recyclerview.widget.ViewStateCache
import api.BarcodeApi
import app.cachekey.CardApi
import ui.BaseView
import binder.RemoteService
import binder.RemoteServiceProxy
import bus.AppEventBus
import agreement.CardResultCallback as CardAction
import agreement.CardDetailPresenter
import agreement.ScreenLifecycleObserver as LibraryCardPresenter
import cardflows.QrCodePresenter
import app.dispatch6.CreateCasePresenter as CaseDetailPresenter
import checks.NullChecks
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.introspect.AnnotatedMember
import com.fasterxml.jackson.databind.introspect.MemberValueReader
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.UnsupportedApiCallException
import com.google.android.gms.internal.location.LocationListenerResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.dialog.SetForgetPasswordPresenter as CompanyPresenter
import compat.ContentInfoHelper
import consumers.SwitchConsumer
import coupon.CouponListPresenter
import coupons.PhonePresenter
import coupons.RedeemPresenter
import coupon.CouponUsePresenter as ScanPresenter
import dialogs.BoundDialogAction
import listeners.DialogAction
import mh.RefreshEvent
import events.UpdateEvent
import functional.ItemConsumer
import io.reactivex.rxjava3.functions.Function
import functional.PairConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.QueryParkingPaymentActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.ApplyLibraryCardActivity
import gov.alvavo.card.activity.card.EditEasyCardActivity
import gov.alvavo.card.activity.card.VerifyMyPhoneDataActivity
import gov.alvavo.card.activity.coupon.PromotionUseCheckActivity
import gov.alvavo.card.activity.coupon.ScanCouponQRCodeActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.UseCouponResponse
import gov.alvavo.card.api.entity.bill.MobileVehicleResponse
import gov.alvavo.card.api.entity.bill.paytaipei.BindingItem
import gov.alvavo.card.api.entity.bill.paytaipei.DeleteBindingData
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.card.TPCardInfo
import ipc.BaseProxy
import listeners.ItemListener
import mainthread.MainSchedulers
import modules.ServiceModule
import coupon.CouponUsePresenter
import app.bill.ActivityTask as EditCardPresenter
import app.bill.BillLaunchObserver as PaymentResultPresenter
import presenters.PlatformContentInfo
import presenters.PromotionPresenter
import app.bill.ActivityStateObserver as ScreenPresenter
import presenters.StatusPresenter
import app.inject.ValueProvider
import io.reactivex.rxjava3.core.Notification
import remote.RemoteCall
import requests.ViewCallback
import requestsupport.IndexedRequest
import schedulers.BackgroundSchedulers
import statusresult.PendingStatus
import tasks.CompletionSource
import tasks.FailureListener
import tasks.SuccessListener
import app.listeners.BaseActivity as BaseScreen

// 依 kind 分派到各呼叫端對應的回呼實作
class DispatchCallback(val kind: Int, val target: Any?) :
    ItemListener, ItemConsumer, Function<Any?, Any?>, PairConsumer,
    androidx.core.view.ContentInfoBuilderCompat, FailureListener, MemberValueReader, RemoteCall, SuccessListener<Any?>, ValueProvider,
    io.reactivex.rxjava3.functions.Action {
    /**
     * Kind 16 matches no named branch, so any when block reaches its else branch. The target is a
     * Handler from createAsync on the main looper, whose messages are not held back by
     * synchronization barriers.
     */
    constructor() : this(16, Handler.createAsync(Looper.getMainLooper()))
    /**
     * Kind 14 wraps a ContentInfo builder created from the clip data and source. setExtras, d, g
     * and build cast target to ContentInfo.Builder, so they need an instance like this one.
     */
    constructor(data: ClipData, source: Int) : this(
        14,
        ContentInfoHelper.newBuilder(data, source)
    )

    /**
     * Completes the task source with null once the result passes the LocationListenerResult? cast; the result is
     * otherwise unused, and a result of any other type throws here instead.
     */
    override fun onTaskSucceeded(result: Any?) {
        result as LocationListenerResult?
        val location = target as com.google.android.gms.internal.location.l
        (location.h.b as CompletionSource).complete(null)
    }

    /**
     * Subtracts manager.s from index before looking up the child, so with s = 10 an index of 12
     * looks up position 2. Bit 0x40000 of manager.Z then selects manager.e.b(view) over
     * manager.e.e(view). k and l use the same lookup.
     */
    fun i(index: Int): Int {
        val manager = target as GridLayoutManager
        val view = manager.findViewByPosition(index - manager.s)
        return if ((manager.Z and 0x40000) != 0) {
            manager.e.b(view)
        } else {
            manager.e.e(view)
        }
    }

    /**
     * Writes the child's decorated bounds, margins included, into the shared static rect
     * GridLayoutManager.o2. The size is read at once because the next call overwrites that rect.
     * manager.d == 0 selects the width; any other value selects the height.
     */
    fun k(index: Int): Int {
        val manager = target as GridLayoutManager
        val view = manager.findViewByPosition(index - manager.s)
        val bounds = GridLayoutManager.o2
        manager.getDecoratedBoundsWithMargins(view, bounds)
        return if (manager.d == 0) {
            bounds.width()
        } else {
            bounds.height()
        }
    }

    /**
     * Adds back the manager.s offset that i, k and l subtract from their index argument.
     */
    fun h(): Int {
        val manager = target as GridLayoutManager
        return manager.q.b() + manager.s
    }

    /**
     * Gets the view for position - manager.s from the recycler manager.Y. Unless its holder is
     * removed, the view is attached and focus bookkeeping is updated. The view is always stored in
     * out[0]. The return value is manager.u(view) or manager.t(view), chosen by manager.d as in k.
     */
    fun e(position: Int, append: Boolean, out: Array<Any?>, disappearing: Boolean): Int {
        val manager = target as GridLayoutManager
        val index = position - manager.s
        val view = manager.Y.getViewForPosition(index)
        view.layoutParams as androidx.leanback.widget.GridLayoutParams
        manager.c.getChildViewHolder(view)
        // A view whose holder is flagged removed skips attaching and all focus work, but it is
        // still handed back through out and measured.
        if (!(view.layoutParams as androidx.leanback.widget.GridLayoutParams).a.isRemoved) {
            // append chooses between adding at the end and adding at index 0. Disappearing views
            // go through addDisappearingView rather than addView.
            if (disappearing) {
                if (append) {
                    manager.addDisappearingView(view)
                } else {
                    manager.addDisappearingView(view, 0)
                }
            } else {
                if (append) {
                    manager.addView(view)
                } else {
                    manager.addView(view, 0)
                }
            }
            // A manager.R1 of -1 leaves the child's own visibility alone; any other value
            // overrides it.
            val childVisibility = manager.R1
            if (childVisibility != -1) {
                view.visibility = childVisibility
            }
            val scroller = manager.P1
            // The pending-move walk runs only when a scroller exists, its flag c is false and its
            // move count d is nonzero.
            if (scroller != null && !scroller.c) {
                val moves = scroller.d
                if (moves != 0) {
                    val layout = scroller.e
                    // 依待處理的移動方向，逐一找出可取得焦點的項目
                    var posToVisit = if (moves > 0) {
                        // Starts one step of layout.c2 from layout.v1 in the move's direction.
                        // With v1 = 5, c2 = 3 and d = 2, the walk visits 8 and then 11.
                        layout.v1 + layout.c2
                    } else {
                        layout.v1 - layout.c2
                    }
                    var targetView: View? = null
                    // The loop ends when d reaches zero or when no view exists at posToVisit. A
                    // visible candidate that passes the focus test moves v1 and steps d one toward
                    // zero. Any other candidate is skipped, but the position still advances. In
                    // the example, 8 is accepted (v1 = 8, d = 1), then 11 (v1 = 11, d = 0), so the
                    // view at 11 becomes targetView.
                    while (scroller.d != 0) {
                        val candidate = scroller.findViewByPosition(posToVisit) ?: break
                        if (candidate.visibility == View.VISIBLE && (!layout.hasFocus() || candidate.hasFocusable())) {
                            layout.v1 = posToVisit
                            if (scroller.d > 0) {
                                scroller.d--
                            } else {
                                scroller.d++
                            }
                            targetView = candidate
                        }
                        if (scroller.d > 0) {
                            posToVisit += layout.c2
                        } else {
                            posToVisit -= layout.c2
                        }
                    }
                    if (targetView != null && layout.hasFocus()) {
                        // Bit 0x20 of layout.Z is set only while requestFocus runs and is cleared
                        // immediately after.
                        layout.Z = layout.Z or 0x20
                        targetView.requestFocus()
                        layout.Z = layout.Z and 0x20.inv()
                    }
                }
            }
            if (view.findFocus() != null) {
                view.layoutParams as androidx.leanback.widget.GridLayoutParams
            }
            // The low two bits of manager.Z select the case. If they are not 1, p() runs for the
            // v1 position, and only when no scroller is pending. If they are 1 and bit 4 is clear,
            // bit 0x10 decides whether only v1 triggers p(), or whether the first focusable view
            // at or after v1 takes over v1.
            val flags = manager.Z
            if ((flags and 3) != 1) {
                if (position == manager.v1 && manager.P1 == null) {
                    manager.p()
                }
            } else if ((flags and 4) == 0) {
                val focusOutPending = flags and 0x10
                if (focusOutPending == 0 && position == manager.v1) {
                    manager.p()
                } else if (focusOutPending != 0 && position >= manager.v1 && view.hasFocusable()) {
                    manager.v1 = position
                    // Clearing 0x10 here means only the first matching view claims v1; later views
                    // in the same pass fall into the position == v1 test.
                    manager.Z = manager.Z and 0x10.inv()
                    manager.p()
                }
            }
            // F(view) runs for every attached view, after the visibility and focus handling above.
            manager.F(view)
        }
        out[0] = view
        return if (manager.d == 0) {
            manager.u(view)
        } else {
            manager.t(view)
        }
    }

    /**
     * Uses the same low-two-bits test of manager.Z as e and a. When the bits equal 1, the view is
     * detached into the recycler's scrap; otherwise it is removed and recycled.
     */
    fun l(index: Int) {
        val manager = target as GridLayoutManager
        val view = manager.findViewByPosition(index - manager.s)
        if ((manager.Z and 3) == 1) {
            manager.detachAndScrapView(view, manager.Y)
        } else {
            manager.removeAndRecycleView(view, manager.Y)
        }
    }

    /**
     * Places the view on the main axis over length pixels from edge, and on the secondary axis
     * from its row's offset. It then restores any saved child state, lays the view out and updates
     * the pending scroller.
     */
    fun a(item: Any?, index: Int, length: Int, rowIndex: Int, edge: Int) {
        var edge = edge
        val view = item as View
        val manager = target as GridLayoutManager
        // Int.MIN_VALUE and Int.MAX_VALUE are treated as no edge given. The edge is then taken
        // from the main alignment axis: j when e2.c is false, otherwise i - k.
        if (edge == Int.MIN_VALUE || edge == Int.MAX_VALUE) {
            val reversed = manager.e2.c
            val alignment = manager.g2
            edge = if (!reversed) {
                (alignment.mainAxis as WindowAlignmentAxis).j
            } else {
                val axis = alignment.mainAxis as WindowAlignmentAxis
                axis.i - axis.k
            }
        }
        val start: Int
        val end: Int
        // With edge = 100 and length = 40, the view spans 100 to 140 when e2.c is false, and 60 to
        // 100 when it is true.
        if (!manager.e2.c) {
            end = length + edge
            start = edge
        } else {
            start = edge - length
            end = edge
        }
        // The secondary start is manager.x(rowIndex) plus the secondary axis field j, minus
        // manager.S1.
        val secondaryStart: Int =
            manager.x(rowIndex) + (manager.g2.secondaryAxis as WindowAlignmentAxis).j - manager.S1
        val childStates = manager.l2
        // Saved hierarchy state is looked up under the index as a string. It is restored only when
        // both the cache and an entry for that key exist.
        if (childStates.stateCache != null) {
            @Suppress("UNCHECKED_CAST")
            val viewState = (childStates.stateCache as ViewStateCache).l(
                index.toString()
            ) as SparseArray<Parcelable?>?
            if (viewState != null) {
                view.restoreHierarchyState(viewState)
            }
        }
        target.D(view, rowIndex, start, end, secondaryStart)
        if (!manager.q.g) {
            manager.Y()
        }
        // When the scroller's flag c is set, d is recomputed through layout.J. The scroller stops
        // at v1 once no moves remain or the check for the move's direction (B for forward, A for
        // backward) returns true. && binds tighter than ||, so each direction test pairs with its
        // own sign check.
        if ((manager.Z and 3) != 1) {
            val scroller = manager.P1
            if (scroller != null) {
                val layout = scroller.e
                if (scroller.c) {
                    val moves = scroller.d
                    if (moves != 0) {
                        scroller.d = layout.J(moves, true)
                    }
                }
                val remaining = scroller.d
                if (remaining == 0 || remaining > 0 && layout.B() || scroller.d < 0 && layout.A()) {
                    scroller.setTargetPosition(layout.v1)
                    scroller.stop()
                }
            }
        }
    }

    /**
     * Uses Jackson's introspector: no object-id info for the member yields null. Otherwise the
     * found info is refined by findObjectReferenceInfo and returned.
     */
    override fun b(member: AnnotatedMember?): Any? {
        val builder = target as com.fasterxml.jackson.databind.introspect.PropertyIntrospectorHolder
        val info = builder.d.findObjectIdInfo(member)
        return if (info != null) {
            builder.d.findObjectReferenceInfo(member, info)
        } else info
    }

    /**
     * Sends transaction code 2 to the remote binder with flags 1 and no reply parcel. The request
     * parcel is recycled in finally, even if transact throws. A RemoteException is swallowed, so
     * call returns normally either way.
     */
    override fun call() {
        val service = target as RemoteService
        try {
            val proxy: BaseProxy = service as RemoteServiceProxy
            val parcel = proxy.obtainParcel()
            try {
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
        }
    }

    /**
     * Kind picks the branch; each branch casts item to the response or event type its caller
     * emits.
     */
    override fun accept(item: Any?) {
        when (kind) {
            2 -> {
                val response = item as BasicResponse<*>
                val presenter = target as UpdatePresenter
                with(presenter) {
                    // Loading is hidden before the response is handed to defaultResponseHandler,
                    // with UpdateSuccessAction kind 1 as the success action.
                    screen.hideLoading()
                    val onDone = UpdateSuccessAction(presenter, 1)
                    response.defaultResponseHandler(screen, onSuccess = onDone)
                }
            }
            4 -> {
                // presenter.view must be both a BaseScreen, for the strings, and a BaseView, for
                // the alert. The alert uses DialogAction(17) as its action.
                val error = item as Throwable
                error.printStackTrace()
                val presenter = target as StatusPresenter
                val view = presenter.view
                val titleString = (view as BaseScreen).getString(R.string.dialog_title_warning)
                val confirmContent = (presenter.view as BaseScreen).getString(R.string.common_out_of_service)
                val action = DialogAction(17)
                (view as BaseView).showAlert(
                    titleString, confirmContent, R.drawable.ic_bear_out_of_service, action
                )
            }
            5 -> {
                // The notification is only cast and never inspected, so any notification reloads
                // the parking payment screen.
                item as Notification<*>
                val presenter = target as ScreenPresenter
                val info = presenter.screen as ParkingPaymentActivity // 停車費繳納
                info.reload()
            }
            6 -> {
                val response = item as BasicResponse<*>
                // The parking list's reload event is posted only on status 0, but navigation below
                // happens for every status.
                if (response.status == 0) {
                    AppEventBus.instance.post(mh.ReloadEvent())
                }
                val presenter = target as PaymentResultPresenter
                // When finishOnDone is true, the query screen simply finishes. Otherwise it opens
                // ParkingPaymentActivity with "load" set to true, slides it in from the right and
                // then calls finishScreen.
                val finishOnDone = presenter.finishOnDone
                val activity = presenter.screen as QueryParkingPaymentActivity
                if (!finishOnDone) {
                    with(activity) {
                        val systemServiceIntent = Intent(
                            activity,
                            ParkingPaymentActivity::class.java
                        )
                        systemServiceIntent.putExtra("load", true)
                        startActivity(systemServiceIntent)
                        @Suppress("DEPRECATION")
                        overridePendingTransition(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                        finishScreen()
                    }
                } else {
                    activity.finish()
                }
            }
            10 -> {
                val response = item as CommonResponse
                val presenter = target as CardDetailPresenter
                val screen = presenter.screen
                screen.hideLoading()
                response.defaultResponseHandler(screen, onSuccess = CardAction(presenter, 6))
            }
            11 -> {
                // The card image and due date update only for status 0 with a non-empty list and a
                // card whose id equals the edit screen's myTpcardId. In any other case the screen
                // is left as it was.
                val response = item as BasicResponse<*>
                if (response.status == 0) {
                    val data = response.data!!
                    if (!(data as Collection<*>).isEmpty()) {
                        val presenter = target as EditCardPresenter
                        val card = (response.data as List<*>).find {
                            (it as TPCardInfo).id == (presenter.easyCardInfo as EasyCardInfo).myTpcardId
                        } as TPCardInfo?
                        card?.let {
                            val activity = presenter.screen as EditEasyCardActivity
                            val imageUrl = it.imageUrl
                            Glide.with(activity.requireBinding().cardImage).load(imageUrl)
                                .into(activity.requireBinding().cardImage)
                            val requestDate = it.duedate
                            val editActivity = presenter.screen as EditEasyCardActivity
                            val binding = editActivity.requireBinding()
                            with(binding) {
                                dueDateText.visibility = View.VISIBLE
                                dueDateLabel.visibility = View.VISIBLE
                                // An empty due date shows the fixed no-expiry text rather than a
                                // blank field.
                                if (requestDate!!.isEmpty()) {
                                    dueDateText.text = editActivity.getString(R.string.settings_easy_wallet_no_expired_date)
                                } else {
                                    dueDateText.text = requestDate
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val error = item as Throwable
                val presenter = target as QrCodePresenter
                val fragment = presenter.fragment
                // The warning alert, with IndexedAction(13, presenter) as its action, is shown
                // before the error is recorded to Crashlytics.
                fragment.showAlert(
                    fragment.getString(R.string.dialog_title_warning),
                    presenter.fragment.getString(R.string.user_access_content_text_error),
                    R.drawable.ic_bear_alarm,
                    IndexedAction(13, presenter)
                )
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            18 -> {
                if (item == null) {
                    ((target as CouponListPresenter).view as BaseView).reload()
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            19 -> {
                val response = item as UseCouponResponse
                // Forwards the response to CouponUsePresenter's static handler, passing null as
                // the third argument.
                CouponUsePresenter.onUseCouponResponse(target as CouponUsePresenter, response, null)
            }
            20 -> {
                // The event's content is ignored. Each UpdateEvent runs IndexedRequest(3) on the
                // repository's request runner, with results going to ViewCallback(view, 0).
                item as UpdateEvent
                val presenter = target as PhonePresenter
                val runner = presenter.repository.requests()
                val request = IndexedRequest(3)
                presenter.repository.requests()
                val view = presenter.view
                runner.run(request, ViewCallback(view, 0))
            }
            21 -> {
                val response = item as BasicResponse<*>
                val presenter = target as RedeemPresenter
                response.defaultResponseHandler(presenter.screen, onSuccess = BoundDialogAction(17, presenter))
            }
            else -> {
                val response = item as MobileVehicleResponse
                val status = response.status
                val presenter = target as PromotionPresenter
                // status is tested for null first, so the != 0 comparison only sees a real value.
                // An empty carrier list shows an empty carrier, just as a failed status does.
                if (status == null || status != 0 || response.carrier.isEmpty()) {
                    (presenter.screen as PromotionUseCheckActivity).showCarrier("", null)
                } else {
                    // Only the first carrier's number is used. It is sent to BarcodeApi with
                    // "barcode39", wrapped in rxstub.SingleOp with the main-thread scheduler, and
                    // passed through g with the io scheduler. It is then subscribed through d with
                    // SwitchConsumer(presenter, 16, carrierNo). The returned disposable is added
                    // to presenter.disposables.
                    val carrierNo = response.carrier.first().carrierNo
                    val disposables = presenter.disposables
                    val barcodeRequest = BarcodeApi.generate(carrierNo, "barcode39")
                    val mainThread = MainSchedulers.mainThread()
                    disposables.add(
                        rxstub.SingleOp(barcodeRequest, 0, mainThread)
                            .g(BackgroundSchedulers.io)
                            .d(
                                SwitchConsumer(presenter, 16, carrierNo),
                                io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER
                            )
                    )
                }
            }
        }
    }

    /**
     * Each branch casts both values to nullable types and does nothing else with them. The loading
     * indicator is therefore cleared the same way after success, after an error, and for run(),
     * which passes two nulls.
     */
    override fun accept(result: Any?, error: Any?) {
        when (kind) {
            8 -> {
                result as BasicResponse<*>?
                error as Throwable?
                val presenter = target as ScreenPresenter
                val activity = presenter.screen as AddCardServiceActivity
                activity.hideLoading()
            }
            9 -> {
                result as BasicResponse<*>?
                error as Throwable?
                val presenter = target as LibraryCardPresenter
                val activity = presenter.screen as ApplyLibraryCardActivity
                activity.hideLoading()
            }
            13 -> {
                result as BasicResponse<*>?
                error as Throwable?
                val presenter = target as ScreenPresenter
                val activity = presenter.screen as VerifyMyPhoneDataActivity
                activity.hideLoading()
            }
            23 -> {
                result as UseCouponResponse?
                error as Throwable?
                val presenter = target as ScanPresenter
                val activity = presenter.screen as ScanCouponQRCodeActivity // 折價券使用
                activity.hideLoading()
            }
            28 -> {
                result as CommonResponse?
                error as Throwable?
                val presenter = target as CompanyPresenter
                presenter.screen.hideLoading()
            }
            else -> {
                result as BasicResponse<*>?
                error as Throwable?
                val presenter = target as CaseDetailPresenter
                // Unlike the other branches, this one also clears the presenter's activeRequest
                // before hiding the loading indicator.
                presenter.activeRequest = null
                presenter.screen.hideLoading()
            }
        }
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            // Kind 3 maps a BindingItem to the delete-binding call built from its id and converted
            // with h(). Every other kind maps a RefreshEvent to getPaymentList("1") as an
            // Observable.
            3 -> {
                val binding = input as BindingItem
                val presenter = target as ScreenPresenter

                val deleteBindingParam = DeleteBindingData(
                    bindingId = binding.bindingId.toLong()
                )
                return presenter.api.deleteBinding(deleteBindingParam).h()
            }
            else -> {
                input as RefreshEvent
                val presenter = target as ScreenPresenter
                return presenter.api.getPaymentList("1").toObservable()
            }
        }
    }

    override fun onTaskFailed(e: Exception) {
        // Only UnsupportedApiCallException yields Status(1); every other exception yields
        // Status(3). The early return ensures exactly one status is delivered.
        val unsupported = e is UnsupportedApiCallException
        val pending = target as PendingStatus
        if (unsupported) {
            pending.deliver(Status(1, null, null))
            return
        }
        pending.deliver(Status(3, null, null))
    }

    override fun get(): Any? {
        // Each call returns the same ServiceModule.instance, after it passes
        // NullChecks.requireProvided.
        val module = ServiceModule.instance
        NullChecks.requireProvided(module)
        return module
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, bundle)
    }

    override fun d(uri: Uri?) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Builds the platform ContentInfo and wraps it twice, first in PlatformContentInfo and then in
     * the compat ContentInfoWrapper.
     */
    override fun build(): androidx.core.view.ContentInfoWrapper {
        val builder = target as ContentInfo.Builder
        val build = builder.build()
        return androidx.core.view.ContentInfoWrapper(PlatformContentInfo(build))
    }

    override fun g(value: Int) {
        ContentInfoHelper.applyIntValue(target as ContentInfo.Builder, value)
    }

    /**
     * Delegates to the two-argument accept with two nulls, so the kind chooses the branch. Kind 8,
     * for example, hides the AddCardServiceActivity loading indicator.
     */
    override fun run() = accept(null, null)
}
