/*
 * Presenter for two screens, chosen by which constructor runs: the coupon homepage (mode 0) and
 * the news list (mode 1). The host, apiSource and dataStream fields hold different types in each
 * mode and are cast back on every use, so calling a member meant for the other mode throws
 * ClassCastException. loadCoupons sets up the request chain once per instance, guarded by loaded,
 * and adds each subscription to the inherited disposables. onDataLoaded and its aliases handle a
 * tapped coupon on the homepage, either opening the wallet or passing the coupon to
 * CouponInfoActivity. bindLifecycle adds event and data observers only in mode 0.
 */
package coupon

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.actions.ActionConsumer
import app.agreement.DataCallback
import app.agreement.BaseActivityPresenter
import app.agreement.ErrorConsumer
import app.events.EventConsumer
import app.biometric.ApiService
import bus.DataHolder
import bus.EventBus2
import app.click.ObserverFunctionAdapter
import app.util.DispatchingLambda
import app.core.MultiHolder
import app.core.SessionState
import errors.ErrorHandlers as ErrorWrapper
import app.event.RefreshCouponEvent
import app.handlers.HandlerFunction
import coupondata.CouponData
import app.dialog.handlers.LambdaHandler
import app.listeners.BaseActivity
import app.news.NewsConsumer
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider
import app.webview.ActionHandler
import app.screens.ScreenFunction
import app.steps.StepConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.NewsListActivity
import gov.alvavo.card.activity.coupon.CouponInfoActivity
import gov.alvavo.card.data.CouponType
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment
import java.util.concurrent.TimeUnit

/**
 * 優惠券首頁與最新消息頁面的 RxJava 資料流程
 */
class CouponListObserver : BaseActivityPresenter, DataCallback {
    /**
     * 0 means homepage and 1 means news list. It is fixed by the constructor and drives every when
     * branch below.
     */
    val ERROR_1: Int

    // 優惠券首頁 CouponsHomepageFragment
    // 最新消息 NewsListActivity
    val host: Any

    // 優惠券首頁 MultiHolder
    // 最新消息 ApiService
    val apiSource: Any

    // 優惠券首頁 SessionState
    // 最新消息 以 throttleFirst 節流的 subject
    val dataStream: Any
    /**
     * Once true, later startLoad calls skip all setup, which prevents duplicate subscriptions.
     * Nothing shown resets it.
     */
    var loaded: Boolean = false

    /**
     * 優惠券首頁
     */
    constructor(host: CouponsHomepageFragment, apiService: MultiHolder, myCouponListLiveData: SessionState) : super() {
        ERROR_1 = 0
        this.host = host
        this.apiSource = apiService
        this.dataStream = myCouponListLiveData
    }

    /**
     * 最新消息
     */
    constructor(host: NewsListActivity, apiService: ApiService) : super() {
        ERROR_1 = 1
        this.host = host
        this.apiSource = apiService
        // Items pushed into this subject through newsClickSubject are throttled and dispatched by
        // the subscription made in loadCoupons.
        this.dataStream = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        com.google.gson.Gson()
    }

    /**
     * Both modes enter through here; mode selection happens inside loadCoupons.
     */
    override fun startLoad(lifecycleOwner: LifecycleOwner) = loadCoupons(lifecycleOwner)

    fun loadCoupons(owner: LifecycleOwner) {
        when (ERROR_1) {
            0 -> {
                if (!this.loaded) {
                    val host = this.host as CouponsHomepageFragment
                    host.hideLoading()
                    val call = ((apiSource as MultiHolder).primary as ApiService).fetchCoupons(1, 20, "")
                    // The fetch is wrapped in three SingleOp stages: one with StepConsumer, one
                    // with COUPON_MAPPER, which turns the CouponResponse into a list, and one with
                    // the main-thread scheduler. subscribeOn on the mapped stage uses
                    // ResponseMapper.io.
                    val withSuccessStep = rxstub.SingleOp(call, 3, StepConsumer(17, this))
                    val mapped = rxstub.SingleOp(withSuccessStep, CouponCallbacks.COUPON_MAPPER, 1)
                        .subscribeOn(ResponseMapper.io)
                    val observed = rxstub.SingleOp(mapped, 0, SchedulerProvider.mainThread())
                    val errorHandler = ErrorWrapper.wrapInView(host)
                    // Results go to ActionConsumer, and errors go through ErrorConsumer wrapping
                    // the host's view error handler. Adding the disposable lets the base presenter
                    // dispose of it.
                    val observer = observed.subscribe(ActionConsumer(18, this), ErrorConsumer(errorHandler, 4))
                    disposables.add(observer)
                    host.logEvent("perk_coupon_main_view", null)
                    (dataStream as SessionState).load(HandlerFunction(20, this), ScreenFunction(24, host))
                    // loaded is set only after all setup succeeds, so an exception above leaves it
                    // false and the next call retries.
                    this.loaded = true
                }
            }
            else -> {
                if (!this.loaded) {
                    val newsListActivity = this.host as NewsListActivity
                    newsListActivity.hideLoading()
                    // On this path loaded is set before subscribing, so a failure further down is
                    // not retried.
                    this.loaded = true
                    val detailsRequest = (apiSource as ApiService).fetchNews()
                    // Here the main-thread stage wraps the request before the NewsConsumer stage,
                    // which is the reverse of the homepage order.
                    val observed = rxstub.SingleOp(detailsRequest, 0, SchedulerProvider.mainThread())
                    val withSuccessStep = rxstub.SingleOp(observed, 3, NewsConsumer(12, this))
                    val errorHandler = ErrorWrapper.wrapInView(newsListActivity)
                    val observer = withSuccessStep.subscribe(ActionHandler(19, this), ErrorConsumer(errorHandler, 9))
                    disposables.add(observer)
                    // throttleFirst lets the first item through and drops the rest for one second.
                    // Taps at 0.0 s, 0.4 s and 1.2 s dispatch only the ones at 0.0 s and 1.2 s.
                    @Suppress("UNCHECKED_CAST")
                    disposables.add((dataStream as io.reactivex.rxjava3.subjects.PublishSubject<Any>).throttleFirst(1L, TimeUnit.SECONDS).subscribe(
                        app.dispatch6.CallbackDispatcher(17, this)))
                }
            }
        }
    }

    /**
     * Only valid in mode 0, because host is cast to CouponsHomepageFragment.
     */
    override fun onDataLoaded(couponData: CouponData) {
        val couponType: CouponType = couponData.couponType
        val more: CouponType = CouponType.MORE
        val host: CouponsHomepageFragment = this.host as CouponsHomepageFragment
        if (couponType == more) {
            val baseActivity: BaseActivity = host.getBaseActivity()
            // 設定讀取提示的文字
            val dialog = baseActivity.progressHud!!
            dialog.setLabel("perk_coupon_wallet_more")
            val progressHud = baseActivity.progressHud!!
            if (!progressHud.isShowing) {
                progressHud.show()
            }
            host.openWallet()
        } else {
            // Only GET taps are logged, with the coupon id under itemId.
            if (couponType == CouponType.GET) {
                val bundle = Bundle()
                bundle.putString("itemId", couponData.couponInfo.id)
                host.getBaseActivity().logEvent("perk_coupon_main_click", bundle)
            }
            // This changes the caller's CouponData object itself, so the next page and any other
            // holder see USE instead of HOMEPAGE.
            if (couponData.couponType == CouponType.HOMEPAGE) {
                couponData.couponType = CouponType.USE
            }
            // This bundle stays empty, so CouponInfoActivity gets the coupon only from DataHolder
            // under the key "couponData".
            val bundle2 = Bundle()
            // 優惠券資料經由 DataHolder 傳給下一頁
            DataHolder.put(couponData, "couponData")
            val intent = Intent(host.w0(), CouponInfoActivity::class.java)
            intent.putExtras(bundle2)
            host.c1().startActivity(intent)
            host.c1().overridePendingTransition(
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_left,
            )
        }
    }

    /**
     * In mode 0, RefreshCouponEvent posts on EventBus2 reach EventConsumer, and the SessionState
     * is observed with the given owner. Mode 1 registers nothing.
     */
    override fun bindLifecycle(owner: LifecycleOwner) {
        when (ERROR_1) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val eventSubject = EventBus2.subject
                disposables.add(eventSubject.ofType(RefreshCouponEvent::class.java).subscribe(EventConsumer(14, this)))
                (this.dataStream as SessionState).e(owner, ObserverFunctionAdapter(13, LambdaHandler(14, this)))
            }
            else -> {}
        }
    }
    /**
     * fragment and view both return host untyped, whichever mode is active.
     */
    val fragment get() = host
    val view: Any get() = host

    /**
     * Mode 0 only. Opens the category search screen with newCouponListView set to true.
     */
    fun openCategoryView() {
        val host = this.host as CouponsHomepageFragment
        host.startActivity(Intent(host.requireContext(), gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity::class.java).putExtra("newCouponListView", true))
    }

    /**
     * onClick and openCoupon are both aliases of onDataLoaded.
     */
    fun onClick(couponData: CouponData) = onDataLoaded(couponData)
    /**
     * This cast succeeds only in mode 1, where dataStream is a PublishSubject.
     */
    val newsClickSubject get() = dataStream as io.reactivex.rxjava3.subjects.PublishSubject<Any>
    fun openCoupon(couponData: CouponData) = onDataLoaded(couponData)
    val repository get() = dataStream
}
