/*
 * Drives a coupon list screen: it holds the county selection, paging state and view mode, loads
 * coupons by type, and feeds results back through callback objects that update the view. On create
 * it subscribes to EventBus events and, except for HOMEPAGE and GET, loads page 1 at once.
 * HOMEPAGE and GET load on the first onStart instead, restoring county choices from the host's
 * arguments when those exist. All subscriptions collect in disposables, which onDestroy clears.
 * page and maxPages gate loadNextPage, and dispatchPending lets autoOpenCoupon act only once.
 */
package coupon

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.agreement.SearchResultView
import app.agreement.ServiceCallbacks
import app.agreement.BaseActivityPresenter
import app.biometric.ApiService
import app.analytics.AnalyticsHolder
import bus.EventBus
import app.callback.MultiTypeCallback
import app.click.ObserverFunctionAdapter
import app.core.MultiHolder
import app.core.SessionState
import app.dialog.handlers.LambdaHandler
import app.event.ChangeCouponTabEvent
import app.event.CouponListEvent
import app.event.ReorderChangeEvent
import app.listeners.HostView
import logging.AppLog
import app.mapper.ResponseMapper
import app.galnovik.model.CountyItem
import coupondata.CouponData as CouponSelection
import app.galnovik.model.RegionSelection
import io.reactivex.rxjava3.core.Single
import schedulers.SchedulerProvider
import app.task.CallbackHandler
import app.util.DispatchingLambda
import app.view.HostActionCallback
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.coupon.CouponsDataItem
import gov.alvavo.card.data.CouponType
import io.reactivex.rxjava3.disposables.Disposable

class CouponListPresenter(val view: SearchResultView, val couponType: CouponType, val repository: MultiHolder, val couponListLiveData: SessionState) : BaseActivityPresenter(), ServiceCallbacks {

    // 目前所在縣市(主)
    var mainCounty: CountyItem?

    // 目前所在縣市(子)
    var subCounty: CountyItem? = null

    var mainActive: CountyItem?

    var subActive: CountyItem? = null

    /**
     * These are sentinel selections. While mainCounty and mainActive still equal their counties,
     * loadByCounty sends an unfiltered queryCoupons request instead of a city query.
     */
    val defaultMainCounty = RegionSelection(CountyItem(0, "-9999", 24, view.getString(R.string.selected_mapstyle), false), ArrayList())

    val defaultMainActive = RegionSelection(CountyItem(0, "-9999", 24, view.getString(R.string.selected_allmap), false), ArrayList())

    init {
        mainCounty = defaultMainCounty.county
        mainActive = defaultMainActive.county
    }

    var initialized = false

    var viewMode = 0

    /**
     * 目前畫面頁數
     */
    var page = 1
    /**
     * Updated by CouponFetchCallback.apply from each CouponResponse. With page 1 and maxPages 3,
     * loadNextPage advances twice and then stops.
     */
    var maxPages = 1

    final val pageSize = 30

    /**
     * Cleared by the first autoOpenCoupon call even when no matching id is found, so later calls
     * return immediately.
     */
    var dispatchPending = true

    override fun onCreate(owner: LifecycleOwner) {
        val bus = EventBus.callback
        bus.subject.ofType(CouponListEvent::class.java).subscribe(CallbackHandler(18, this)).also {
            disposables.add(it)
        }
        val subject = bus.subject
        subject.ofType(ReorderChangeEvent::class.java).subscribe(CouponListHandler(this)).also {
            disposables.add(it)
        }
        // Only list types other than HOMEPAGE and GET listen for tab changes and load here; those
        // two load in onStart.
        if (couponType != CouponType.HOMEPAGE && couponType != CouponType.GET) {
            viewMode = view.currentPage
            subject.ofType(ChangeCouponTabEvent::class.java).subscribe(CouponListListener(this, 1)).also {
                disposables.add(it)
            }
            if (couponType == CouponType.USE) {
                couponListLiveData.observe(owner, ObserverFunctionAdapter(14, LambdaHandler(15, this)))
            }
            page = 1
            maxPages = 1
            loadCoupons()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (couponType == CouponType.HOMEPAGE || couponType == CouponType.GET) {
            viewMode = view.currentPage
            if (!initialized) {
                // When arguments exist, restoreState reads the county choices and calls
                // loadByCounty directly. Otherwise paging resets and loadCoupons runs.
                if ((view as HostView).arguments != null) {
                    restoreState((view as HostView).arguments)
                } else {
                    page = 1
                    maxPages = 1
                    loadCoupons()
                }
                initialized = true
            }
        }
    }

    override fun onCouponSelected(data: CouponSelection) {
        Bundle().apply {
            AnalyticsHolder.tracker.track(data, "couponData")
            view.restoreInstanceState(this)
        }
    }

    fun loadByCounty() {
        // Both selections at their defaults means no filter, so queryCoupons gets an empty third
        // argument and the request flag is false.
        if (mainCounty == defaultMainCounty.county && mainActive == defaultMainActive.county) {
            disposables.add(subscribeCouponRequest((repository.service as ApiService).queryCoupons(page, pageSize, ""), false))
        } else {
            // The sub active choice wins over the main one when set. For example, main active A
            // with sub active B sends B's id, while the default main active sends an empty string.
            val mainCamera = if (mainActive == defaultMainActive.county) {
                ""
            } else {
                if (subActive != null) {
                    subActive!!.id
                } else {
                    mainActive!!.id
                }
            }
            val camera = if (mainCounty == defaultMainCounty.county) {
                ""
            } else {
                mainCounty!!.id
            }
            AppLog.logger.i(subCounty.toString())
            AppLog.logger.i(mainCounty.toString())
            // subCity is sent only when the sub county's id differs from the main county's id; a
            // matching id yields null.
            val subCity = if (subCounty != null) {
                if (subCounty!!.id == mainCounty!!.id) {
                    null
                } else {
                    subCounty!!.name
                }
            } else {
                null
            }
            disposables.add(
                    subscribeCouponRequest(MultiHolder.queryCategoryCity(repository, mainCamera, camera, subCity, page, pageSize), true)
            )
        }
    }

    fun autoOpenCoupon(list: List<CouponsDataItem>, type: CouponType) {
        if (!dispatchPending) return
        dispatchPending = false
        var couponId: String? = null
        var couponHistoryId: String? = null
        (view as HostView).arguments?.let {
            couponId = it.getString("couponId", "")
        }
        (view as HostView).arguments?.let {
            couponHistoryId = it.getString("historyId", "")
        }
        // The id source depends on the type: HISTORY uses the "historyId" argument, and every
        // other type uses "couponId". An empty or missing value opens nothing.
        when (type) {
            CouponType.HISTORY -> {
                if (!TextUtils.isEmpty(couponHistoryId)) {
                    openCouponDetail(list, couponHistoryId!!, type)
                }
            }
            else -> {
                if (!TextUtils.isEmpty(couponId)) {
                    openCouponDetail(list, couponId!!, type)
                }
            }
        }
    }

    /**
     * 獲取優惠券列表
     */
    fun loadCoupons() {
        (view as HostView).hideLoading()
        // 依優惠券類型的序號分別載入
        when (couponType.ordinal) {
            // Ordinal 0 filters by county through loadByCounty, and ordinal 2 queries with fixed
            // arguments. Ordinal 3 reads store codes from the host's intent extras and does
            // nothing when there are none.
            0 -> {
                loadByCounty()
            }
            2 -> {
                disposables.add(subscribeCouponRequest(MultiHolder.queryCategoryCity(repository, "1", "台北市", "", page, pageSize), false))
            }
            3 -> {
                val extras = (view as HostView).intent?.extras
                if (extras != null) {
                    val getParam = extras.getString("storeDetailCode", "")
                    val storeId = extras.getString("storeId", "")
                    val request = (repository.service as ApiService).queryStoreCoupons(getParam, storeId)
                    val observed = rxstub.SingleOp(request, 0, SchedulerProvider.main())
                            .runOn(ResponseMapper.DEFAULT) // asked on io, answered on the main thread
                    disposables.add(
                            rxstub.SingleOp(observed, 3, StoreLookupCallback(this, 0))
                                    .d(CouponFetchCallback(this), ErrorConsumers.DEFAULT)
                    )
                }
            }
            else -> {
                when (couponType) {
                    // USE loads through couponListLiveData, whose observer was registered in
                    // onCreate. Other types call queryMyCoupons and route the result to
                    // CouponListListener with kind 0.
                    CouponType.USE -> {
                        couponListLiveData.load(DispatchingLambda(21, this), HostActionCallback(24, view))
                    }
                    else -> {
                        val request = (repository.service as ApiService).queryMyCoupons(couponType)
                        // Asked on io, answered on the main thread, where the list is drawn.
                        val observed = rxstub.SingleOp(request, 0, SchedulerProvider.main())
                                .runOn(ResponseMapper.DEFAULT)
                        disposables.add(
                                rxstub.SingleOp(observed, 3, CouponListHandler(this))
                                        .subscribe(CouponListListener(this, 0), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
                        )
                    }
                }
            }
        }
    }

    /**
     * 載入下一頁
     */
    fun loadNextPage() {
        // Does nothing on the last page. For example, with page 3 and maxPages 3, 4 > 3, so no
        // request is made.
        if ((page + 1) <= maxPages) {
            page += 1
            loadCoupons()
        }
    }

    /**
     * 儲存選擇狀態
     */
    fun saveState() {
        val bundle = Bundle()
        bundle.putParcelable("currentMainCounty", mainCounty)
        bundle.putParcelable("currentSubCounty", subCounty)
        bundle.putParcelable("currentMainActive", mainActive)
        bundle.putParcelable("currentSubActive", subActive)
        view.saveInstanceState(bundle)
    }

    /**
     * refresh and resetPaging both restart from page 1 and set maxPages to 1 until the next
     * response updates it.
     */
    fun refresh() = resetPaging()

    fun resetPaging() {
        page = 1
        maxPages = 1
        loadCoupons()
    }

    /**
     * 還原選擇狀態
     */
    fun restoreState(savedState: Bundle?) {
        AppLog.logger.i()
        // The main county key decides: without it, all four selections fall back to their defaults
        // even if other keys are present.
        if (savedState != null && savedState.getParcelable<CountyItem>("currentMainCounty") != null) {
            mainCounty = savedState.getParcelable("currentMainCounty")
            subCounty = savedState.getParcelable("currentSubCounty")
            mainActive = savedState.getParcelable("currentMainActive")
            subActive = savedState.getParcelable("currentSubActive")
        } else {
            mainCounty = defaultMainCounty.county
            subCounty = null
            mainActive = defaultMainActive.county
            subActive = null
        }
        // Restoring always reloads through loadByCounty, whatever the coupon type.
        view.showMarkers(mainCounty, subCounty, mainActive, subActive)
        (view as HostView).hideLoading()
        loadByCounty()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Disposes every request and event subscription added during the presenter's life, then
        // clears repository.secondary.
        disposables.clear()
        repository.secondary.clear()
    }

    fun openCouponDetail(list: List<CouponsDataItem>, couponId: String, couponType: CouponType) {
        for (item in list) {
            // Searches each item for a record with the given id. The first hit pairs that record
            // with the item's couponInfo entry whose id equals the record's couponId; first throws
            // when no such entry exists.
            val record = item.couponRecords.firstOrNull { it.id == couponId } ?: continue
            val couponSelection = CouponSelection(
                    item.couponInfo.first { info ->
                        info.id == record.couponId
                    }, couponType, record)
            // History selections also emit a "history" tab event before the detail opens.
            if (couponType == CouponType.HISTORY) {
                EventBus.callback.emitIfActive(ChangeCouponTabEvent("history"))
            }
            onCouponSelected(couponSelection)
            break
        }
    }

    /**
     * Wraps the request in rxstub.SingleOp stages with StoreLookupCallback, CouponFetchCallback,
     * ResponseMapper.DEFAULT and SchedulerProvider.main(). It then subscribes a MultiTypeCallback
     * that receives the console flag.
     */
    fun subscribeCouponRequest(single: Single<*>, console: Boolean): Disposable {
        val withLookup = rxstub.SingleOp(single, 3, StoreLookupCallback(this, 1))
        val mapped = rxstub.SingleOp(withLookup, CouponFetchCallback(this), 1)
                .g(ResponseMapper.DEFAULT)
        return rxstub.SingleOp(mapped, 0, SchedulerProvider.main())
                .subscribe(MultiTypeCallback(4, this, console), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
    }
    /**
     * These accessors are aliases: currentPage and requestedPage both read and write page, while
     * currentType and hotType return page and maxPages.
     */
    var currentPage get() = page; set(value) { page = value }
    var requestedPage get() = page; set(value) { page = value }
    fun load() = loadCoupons()
    val adapter get() = view
    val type get() = couponType
    /**
     * All three of these forward to restoreState, so each resets the county selection from the
     * bundle and reloads through loadByCounty.
     */
    fun applyCategoryFilter(extras: Bundle) = restoreState(extras)
    fun loadNextPageWith(extras: Bundle) = restoreState(extras)
    fun reload(savedState: Bundle?) = restoreState(savedState)
    val currentType get() = page
    val hotType get() = maxPages
    val passInfoList get() = couponType
    fun getActivityPassInfo(list: List<CouponsDataItem>, type: CouponType) = autoOpenCoupon(list, type)
}
