package app.bill



import app.bill.ReferenceDataHandler as RecordsObserver
import app.agreement.ErrorConsumer as ErrorPrinter
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import schedulers.WorkSchedulers
import bus.RxBus
import passconsumer.SuccessConsumer
import contract.PaymentRecordView
import event.RecordsChangedEvent
import failure.FailureConsumer
import uischeduler.UiSchedulers
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.api.entity.bill.paytaipei.MyPaymentRecordRequest
import app.agreement.BaseActivityPresenter
import app.agreement.ObserverWrapper as ObserverBridge
import app.core.AppDependencies
import app.home.ui.BaseActivityFragment
import app.agreement.ResultMapper
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Loads payment records in pages of pageSize (200) and derives the shown list by applying the
 * date, status and item filters, then adding month headers.
 */
class PaymentRecordPresenter(
    @JvmField val view: PaymentRecordView,
    @JvmField val accountId: String,
    @JvmField val service: ApiService,
    @JvmField val dependencies: AppDependencies,
) : BaseActivityPresenter() {
    @JvmField
    var totalCount: Int = 0

    @JvmField
    var loading: Boolean = false

    @JvmField
    var loaded: Boolean =
        false

    /** Date format used by API: yyyy-MM-dd HH:mm:ss */
    @JvmField
    val sdfFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)

    /** Month key used for month headers: yyyy/MM */
    @JvmField
    val sdfMonthKey = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)

    @JvmField
    var pageNumber: Int =
        1

    @JvmField
    val pageSize: Int = 200

    /** Only show records newer than this number of months ago */
    @JvmField
    var monthsBack: Int =
        6

    /** The actual dataset */
    @JvmField
    val items = ArrayList<BillsItem>()

    /** Month keys that already have a header row */
    @JvmField
    val seenMonths = HashSet<String>()

    @JvmField
    val itemsByKey = HashMap<Int, String>()

    /** Current status filter; -1 shows every status */
    @JvmField
    var statusFilter: Int = -1

    /** Current itemId filter; -100 shows every item */
    @JvmField
    var itemIdFilter: Int = -100

    override fun onStart(owner: LifecycleOwner) {
        // Runs once per presenter. Later starts neither reload nor subscribe again.
        if (!loaded) {
            loaded = true
            items.clear()
            loadPage(pageNumber)
            // Each RecordsChangedEvent reloads from page 1 after a one-second delay, on the main
            // thread. The subscription lives in disposables.
            val disposable = (RxBus.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                .ofType(RecordsChangedEvent::class.java)
                .delay(1L, TimeUnit.SECONDS)
                .subscribeOn(WorkSchedulers.io)
                .observeOn(UiSchedulers.main())
                .subscribe(CallbackHandler(0, this), ErrorPrinter.DEFAULT)
            disposables.add(disposable)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        val records = dependencies.getRecordLiveData()
        val observer = RecordsObserver(this, 0)
        records.e(owner, ObserverBridge(4, observer))
    }

    fun getVisibleItems(): ArrayList<BillsItem> {
        // With monthsBack 6, records from the same moment six months ago onward are kept, and
        // older ones are dropped.
        val cutoffDate = Calendar.getInstance().apply {
            add(Calendar.MONTH, -monthsBack)
        }.timeInMillis

        // --- Step 1: Filter Items by Date ---
        val dateFilteredItems = items.filter { item ->
            // A null parse result counts as time 0.
            val paymentDate = sdfFull.parse(item.paymentDate)?.time ?: 0L
            paymentDate >= cutoffDate
        }

        // --- Step 2: Filter Items by Status ---
        val statusFilteredItems = dateFilteredItems.filter { item ->
            // Keep item if its status is 0 while statusFilter is 1, OR if statusFilter matches the item's status,
            // OR if the filter is for 'ALL' statuses.
            (item.status == 0 && statusFilter == 1) || item.status == statusFilter || statusFilter == -1
        }

        // --- Step 3: Filter Items by Item ID ---
        val result = statusFilteredItems.filterTo(ArrayList()) { item ->
            // Keep item if its ID matches the current itemIdFilter, or if the filter is for 'ALL' IDs.
            item.itemId == itemIdFilter || itemIdFilter == -100
        }

        // --- Step 4: Add Month Headers ---
        seenMonths.clear()
        // Iterates a copy because headers are inserted into result inside the loop. Walking result
        // itself would throw ConcurrentModificationException.
        for (item in result.toList()) {
            val monthKey = sdfMonthKey.format(sdfFull.parse(item.paymentDate))
            // HashSet.add is false for a month already seen, so only the first record of each
            // month in list order gets a header.
            if (seenMonths.add(monthKey)) {
                // Header row placed before the first record of each month
                val monthHeader = BillsItem(
                    itemId = -9999,
                    paymentDate = item.paymentDate
                )
                // indexOf finds the item's position after earlier inserts. For items A and B in
                // month M1 and C in M2, the result is [H(M1), A, B, H(M2), C].
                result.add(result.indexOf(item), monthHeader)
            }
        }

        return result
    }

    fun loadPage(page: Int) {
        val screen = view as BaseActivityFragment
        screen.showLoading()

        val request = MyPaymentRecordRequest(screen.baseActivity.getAndroidId(), page, pageSize)

        val records = service.getPaymentRecords(request)
        val mapper = PromotionCallback(5, view)
        // Mapping runs on the io scheduler and results arrive on the main thread. SuccessConsumer
        // kind 2 and FailureConsumer kind 4 receive them.
        val mapped = rxstub.SingleOp(records, 3, mapper)
            .g(WorkSchedulers.io)
        val mainScheduler = UiSchedulers.main()
        val observer = rxstub.SingleOp(mapped, 0, mainScheduler)
            .d(SuccessConsumer(2, this), FailureConsumer(4, this))

        disposables.add(observer)
    }
    val activity get() = (view as androidx.fragment.app.Fragment).requireActivity()
    val itemNames get() = itemsByKey
    val language: String get() = (activity as app.listeners.BaseActivity).getLanguageString()
    fun showRecords(response: Any?) {
        (response as gov.alvavo.card.api.entity.bill.paytaipei.PayTaipeiResponse<*>).defaultResponseHandler(view as app.listeners.HostView) { data ->
            val content = (data!!.apiResult as gov.alvavo.card.api.entity.bill.paytaipei.BasicPayTaipeiResponse<*>).content as gov.alvavo.card.api.entity.bill.paytaipei.PaymentRecordResponse
            if (pageNumber == 1) items.clear()
            totalCount = content.totalCount
            items.addAll(content.bills)
            (view as gov.alvavo.card.fragment.bill.LedgerTotalFragment).showBills(getVisibleItems(), 0, false)
        }
    }
}
