/*
 * Loads a paged user log and prepares it for display. Entries whose operationUri is in
 * excludedUris are dropped, and a month header entry goes before each month's first log. onCreate
 * subscribes to RefreshUserLogEvent, which after a one-second delay resets paging and reloads
 * through ResultDispatcher kind 0. onStart performs the same reset once per presenter. page,
 * pageStep and seenMonths are shared by the load path and insertMonthHeaders, so they must be
 * reset together before fetching a fresh first page.
 */
package app.rx

import androidx.lifecycle.LifecycleOwner
import app.agreement.MvpView
import app.agreement.BaseActivityPresenter
import app.dispatch6.ActionDispatcher
import app.dispatch6.CallbackDispatcher
import app.home.ui.BaseActivityFragment
import events.RefreshUserLogEvent
import bus.EventBus2
import schedulers.SchedulerProvider
import gov.alvavo.card.api.entity.UserLog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.cachekey.TaipeiCardServiceApi

class UserLogPresenter(val view: MvpView, val repository: TaipeiCardServiceApi) :
    BaseActivityPresenter() {
    /**
     * Set after the first onStart load, so later onStart calls do not reload.
     */
    var loaded = false
    val excludedUris = arrayOf(
        "taipeipass:post:///api/v1.0.7/connect/otp/verify",
        "taipeipass:post:///api/v1.0.8/connect/otp/verify",
        "taipeipass:post:///api/v1.0.9/connect/otp/verify",
        "taipeipass:post:///api/v1.0.10/connect/otp/verify",
        "taipeipass:post:///oauth/authorize"
    )
    var page = 1
    var pageStep = 1
    val pageLimit = 50
    /**
     * currentPage and nextPage are aliases, so reading or writing them changes page and pageStep
     * themselves.
     */
    var currentPage get() = page; set(v) { page = v }
    var nextPage get() = pageStep; set(v) { pageStep = v }
    var maxPages = 1
    /**
     * logItems exposes the set of seen months, not the loaded logs.
     */
    val logItems get() = seenMonths
    fun loadLogs() = loadPage()
    /**
     * startTime must match this pattern with an RFC 822 style offset such as +0800, or parse
     * throws ParseException.
     */
    val startTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Locale.TAIWAN)
    val monthFormat = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)
    /**
     * Persists across pages, so a month that spans two pages gets only one header until the set is
     * cleared.
     */
    val seenMonths = HashSet<String>()

    // Drops excluded entries and puts a "title" entry before the first log of each month not seen yet.
    fun insertMonthHeaders(list: List<UserLog>): ArrayList<UserLog> {
        val filtered = ArrayList<UserLog>().also { collection ->
            list.forEach {
                // Matching is exact string equality against the listed URIs.
                if (!excludedUris.contains(it.operationUri)) {
                    collection.add(it)
                }
            }
        }
        // toMutableList makes a separate list, so header inserts do not shift the indices of
        // filtered, which the loop walks.
        val list1 = filtered.toMutableList() as ArrayList<UserLog>
        val prevObject = filtered.size
        for (i in 0 until prevObject) {
            val log = filtered[i]
            val month = monthFormat.format(
                startTimeFormat.parse(
                    log.startTime
                )
            )
            // add returns true only for a month not yet in the set. For logs from months A, A, B
            // with an empty set, headers go before the first A log and the B log only.
            if (seenMonths.add(month)) {
                // indexOf finds the log's current position in list1 after earlier inserts, so the
                // header lands directly before it.
                val targetIndex = list1.indexOf(log)
                // A header is a UserLog with id "title" that copies the log's start and end times.
                list1.add(
                        targetIndex,
                        UserLog(
                            startTime = log.startTime,
                            id = "title",
                            endTime = log.endTime
                        )
                    )
            }
        }
        return list1
    }
    override fun onStart(owner: LifecycleOwner) {
        if (!loaded) {
            page = 1
            pageStep = 1
            seenMonths.clear()
            loadPage()
            loaded = true
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // delay without a scheduler argument emits on RxJava's computation scheduler, so
        // ResultDispatcher kind 0 runs off the main thread.
        val disposable = EventBus2.bus
            .subject
            .ofType(RefreshUserLogEvent::class.java)
            .delay(1L, TimeUnit.SECONDS)
            .subscribe(ResultDispatcher(0, this))

        // Adding to disposables ties the subscription's lifetime to the presenter's disposal.
        disposables.add(disposable)
    }

    fun loadPage() {
        (view as BaseActivityFragment).hideLoading()

        // Fetches pageLimit (50) entries for the current page on the io scheduler and shows them on
        // the main thread; errors are only printed.
        val observer = repository.getUserLogs(page, pageLimit)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .doAfterSuccess(CallbackDispatcher(5, this))
            .subscribe(
                ActionDispatcher(4, this),
                StackTracePrinter
            )
        // Kept in disposables so that an in-flight request can be cancelled with the presenter.
        disposables.add(observer)
    }

    /**
     * Alias for loadPage.
     */
    fun requestPage() = loadPage()

    companion object {
        // Keeps only the UserLog elements of data and silently drops the rest. It then runs
        // insertMonthHeaders, which also updates the presenter's seenMonths.
        @JvmStatic
        fun toLogItems(presenter: UserLogPresenter, data: List<*>): ArrayList<UserLog> =
            presenter.insertMonthHeaders(data.filterIsInstance<UserLog>())
    }
    /**
     * Alias over maxPages.
     */
    val pageCount get() = maxPages
}
