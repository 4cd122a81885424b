/*
 * Loads the ticket list once and shows its hot entries in a pass fragment, optionally filtered by
 * a store id taken from the shared payment store. New store selections and PassCompletedEvent bus
 * events both redraw from the cached ticketResponse and never refetch. showPassList picks between
 * two sort orders depending on whether a store is selected.
 */
package coupon

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.agreement.ErrorView
import app.agreement.BaseActivityPresenter
import app.biometric.ApiService
import bus.EventBus2
import app.core.AppDependencies
import app.event.PassCompletedEvent
import schedulers.SchedulerProvider
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.ticket.TicketResponse
import gov.alvavo.card.fragment.coupon.PassFragment
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class TicketPassPresenter(
    val view: PassFragment,
    context: Context,
    private val repository: ApiService,
    private val viewModelProvider: AppDependencies
) :
    BaseActivityPresenter() {

    /**
     * Guards loadPassData, so repeated startLoad calls neither refetch nor register the
     * payment-store observer and listener a second time. It is set right after subscribing, so a
     * failed fetch is not retried through startLoad.
     */
    private var hasLoaded = false

    /**
     * Caches the last fetched response; observers redraw from it and skip drawing while it is
     * null.
     */
    @JvmField var ticketResponse: TicketResponse? = null

    /**
     * -1 means no store is selected and the unfiltered list is shown.
     */
    @JvmField var selectedDstId: Int = -1

    val toolbarSetting = ToolbarSetting(
        isHidden = false,
        titleColor = "#FFFFFF",
        titleRightAlign = "#000000",
        statusColorBlock = "#FFFFFF",
        statusColorAlign = "#FFFFFF",
        statusColor = "#FFFFFF"
    )

    override fun startLoad(lifecycleOwner: LifecycleOwner) = loadPassData(lifecycleOwner)

    fun loadPassData(owner: LifecycleOwner) {
        if (!hasLoaded) {
            view.logEvent("perk_pass_main_view", null)
            view.hideLoading()

            repository.getTickets()
                .observeOn(SchedulerProvider.scheduler())
                .subscribe(
                    { response ->
                        ticketResponse = (response as gov.alvavo.card.api.entity.ProxyResponse<*>).data?.apiResult as TicketResponse
                        showPassList(ticketResponse!!)
                    },
                    Consumer(view::handleError)
                )
                .also { disposables.add(it) }

            // Every store id emitted to the payment store is saved and, once tickets exist,
            // filters the list again.
            viewModelProvider.getPaymentStore().observe(owner, Observer<Int> { dstId ->
                selectedDstId = dstId
                ticketResponse?.let { showPassList(it) }
            })
            viewModelProvider.getPaymentStore().listen(
                Consumer(Throwable::printStackTrace),
                Consumer(view::handleError)
            )
            hasLoaded = true
        }
    }

    override fun onViewReady(owner: LifecycleOwner) {
        // throttleFirst lets at most one event through per two seconds, so bursts of
        // completed-pass events cause a single redraw.
        EventBus2.instance.subject.ofType(PassCompletedEvent::class.java).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe { ticketResponse?.let { response -> showPassList(response) } }
            .also { disposables.add(it) }
    }

    fun showPassList(ticketResponse: TicketResponse) {
        view.hideLoading()

        // Without a selected store, the whole hot list is sorted with TicketSortComparator(2).
        if (selectedDstId == -1) {
            ticketResponse.hotDSTList.asSequence()
                .sortedWith(TicketSortComparator(2))
                .toList()
                .let { view.updatePopularTickets(it) }
        } else {
            // Keeps only tickets whose dstType list contains the selected id; tickets with a null
            // dstType are dropped, and the rest are sorted with TicketSortComparator(3).
            ticketResponse.hotDSTList.asSequence()
                .filter { it.dstType?.find { dst -> dst.dstID == selectedDstId } != null }
                .sortedWith(TicketSortComparator(3))
                .toList()
                .let { view.updatePopularTickets(it) }
        }
        view.hideLoading()
    }
}
