/*
 * Drives the home screen. It watches remote settings and the current user, logs the user in, and
 * then loads Dart data and the case list through the repository. Each request is a SingleOp chain
 * on the SchedulerProvider scheduler, and consumers from this package handle success, errors and
 * loading. Every subscription goes into disposables. Login fills accountData and pushes it into
 * accountSubject; loadCases waits for that value, so the case list loads only after login. Events
 * on EventBus2 reload the first page or refresh the Dart data.
 */
package app.dispatch6

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.agreement.AgreementViewModel
import app.agreement.ObserverWrapper
import app.agreement.ServiceResponseHandler
import app.core.AppDependencies
import app.event.FirstPageEvent
import app.event.MiscUtils
import app.biometric.ApiService
import bus.EventBus2
import com.sinet.sinetsip.SinetsipService
import errors.ErrorHandlers as ErrorHandlerFactory
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.R
import gov.alvavo.card.activity.service.ht.CreateGalnoVikCaseActivity
import gov.alvavo.card.activity.service.ht.DisasterReportCaseDetailsActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.api.entity.galnovik.DartData
import gov.alvavo.card.api.entity.galnovik.DartRequest
import gov.alvavo.card.api.entity.galnovik.DisasterReportCaseItem
import gov.alvavo.card.api.entity.galnovik.GetMyCaseRequest
import gov.alvavo.card.api.entity.galnovik.GalnoVikAccountData
import gov.alvavo.card.api.entity.galnovik.PaggingArg
import rxstub.SingleOp
import io.reactivex.rxjava3.subjects.BehaviorSubject
import logging.LoggerHolder
import app.mapper.ResponseMapper
import schedulers.SchedulerProvider

class GalnoVikHomePresenter(
    val activity: GalnoVikHomepageActivity,
    val context: Context,
    val repository8: ApiService,
    val viewModel: AppDependencies) : AgreementViewModel(
    viewModel,
    repository8) {

    /**
     * Paging state; loadCases and searchCases both reset these to 0.
     */
    var pageIndex = 0
    var pageCount = 0
    /**
     * Holds the request that searchCases built most recently.
     */
    var lastRequest: GetMyCaseRequest? = null
    var dartData: DartData? = null
    var label: String? = null

    /**
     * A BehaviorSubject keeps the latest account, so loadCases still gets it through firstOrError
     * when it subscribes after login.
     */
    val accountSubject = BehaviorSubject.create<GalnoVikAccountData?>()
    /**
     * Every case request asks for up to this many items.
     */
    val pageSize = 100
    /**
     * Stays true until the first successful Dart response; see DartDataConsumer.
     */
    var showDartPopup = true
    var accountData: GalnoVikAccountData? = null

    /**
     * Registers the observers first, then requests report status and subscribes to events, and
     * calls super.observe last.
     */
    override fun observe(owner: androidx.lifecycle.LifecycleOwner) {
        activity.hideLoading()

        // HomeStateConsumer kind 0 reads the remote config list and sets label.
        viewModel.appSettings.value.e(
            owner,
            ObserverWrapper(12, HomeStateConsumer(this, 0))
        )

        // Kind 1 logs the user in. This observer uses the activity as its owner, not the owner
        // passed in.
        viewModel.repository.e(
            activity,
            ObserverWrapper(12, HomeStateConsumer(this, 1))
        )

        // ReportStatusConsumer shows the report action button only when the server returns true.
        disposables.add(
            SingleOp(repository8.getReportStatus(), 0, SchedulerProvider.scheduler())
                .subscribe(
                    ReportStatusConsumer(this),
                    MidSession.reportErrorConsumer))

        // A FirstPageEvent goes to the same PresenterFirstPageFunction as a CaseCreatedEvent.
        disposables.add(
            (EventBus2.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>)
                .ofType(FirstPageEvent::class.java)
                .subscribe(PresenterFirstPageFunction(this)))
        // A case the form sent (CaseCreatedEvent) reloads the first page as well.
        disposables.add(EventBus2.subject.ofType(mh.CaseCreatedEvent::class.java).subscribe(PresenterFirstPageFunction(this)))

        super.observe(owner)
    }

    fun loadCases() {
        activity.hideLoading()

        pageIndex = 0
        pageCount = 0
        // Waits for the first account pushed by LoginResultConsumer, so this chain does nothing
        // until login has succeeded.
        val first = accountSubject.firstOrError()
        // CaseListConsumer kind 0 is passed as the mapper; its apply turns the account into the
        // getMyCase call. The response then goes through ResponseMapper.DEFAULT.
        val mapped = rxstub.SingleOp(first, CaseListConsumer(this, 0), 0)
            .map(ResponseMapper.DEFAULT)
        val observed = SingleOp(mapped, 0, SchedulerProvider.scheduler())
        // LoginResultConsumer is passed as a two-argument consumer that only hides loading.
        // Results go to ServiceResponseHandler, and errors go to the activity's error handler.
        disposables.add(
            SingleOp(observed, 3, LoginResultConsumer(this, 0))
                .subscribe(
                    ErrorCallbackConsumer(0, ServiceResponseHandler(false, this)),
                    ErrorCallbackConsumer(0, ErrorHandlerFactory.create(activity))))
    }

    /**
     * Results of the date-range query go to CaseListConsumer kind 2, which fills the list.
     * DartDataConsumer kind 2 only hides loading.
     */
    fun queryCasesByDateRange(startTime: String, endTime: String) {
        activity.hideLoading()

        val mapped = repository8.getDisasterReports(startTime, endTime)
            .map(ResponseMapper.DEFAULT)
        val observed = SingleOp(mapped, 0, SchedulerProvider.scheduler())
        disposables.add(
            SingleOp(observed, 3, DartDataConsumer(this, 2))
                .subscribe(
                    CaseListConsumer(this, 2),
                    ErrorCallbackConsumer(0, ErrorHandlerFactory.create(activity))))
    }

    /**
     * Does nothing until Dart data has loaded. Then it opens the create-case screen with the
     * account and Dart data as extras, and accountData must be set by then.
     */
    fun createCase() {
        dartData?.let {
            activity.run {
                startActivity(
                    Intent(activity, CreateGalnoVikCaseActivity::class.java).apply {
                        putExtras(
                            Bundle().apply {
                                putParcelable("accountData", presenter.accountData!!)
                                putParcelable("dartData", it)
                            }
                        )
                    }
                )
                overridePendingTransition(2130772031, 2130772032)
            }
        }
    }

    /**
     * Search restarts at page 0 and keeps the request in lastRequest. accountData must already be
     * filled by login, or the !! throws.
     */
    fun searchCases(keyword: String, startTime: String, endTime: String) {
        pageIndex = 0
        pageCount = 0
        lastRequest = GetMyCaseRequest(accountData!!.hashMbrId,
            keyword,
            startTime,
            endTime,
            PaggingArg(pageIndex, pageSize))
        activity.hideLoading()
        val observed = SingleOp(repository8.getMyCase(this.lastRequest!!), 0, SchedulerProvider.scheduler())
        disposables.add(
            SingleOp(observed, 3, LoginResultConsumer(this, 2))
                .subscribe(
                    ErrorCallbackConsumer(0, ServiceResponseHandler(false, this)),
                    ErrorCallbackConsumer(0, ErrorHandlerFactory.create(activity))))
    }

    fun startVoipCall() {
        val pair = findAgreementByServiceName("voip1999")
        pair.first
        LoggerHolder.logger.i()

        // When pair.first is true, the agreement in pair.second is shown instead of a call.
        // Otherwise the call screen opens only if the SIP service is running, and if not the role
        // dialog offers the call (its button opens the call screen, which starts the service).
        if (pair.first) {
            // When pair.first is true, pair.second must be non-null.
            MiscUtils.checkAgreementAndOpen(activity, null, pair.second!!, 4)
        } else {
            if (SinetsipService.isServiceRunning)
                startVoipActivity(false)
            else activity.showDialog()
        }
    }

    /** A tapped disaster report opens its details screen, which reads the item from the "caseItem" extra. */
    fun fetchCaseDetail(item: Any) {
        activity.startActivity(Intent(activity, DisasterReportCaseDetailsActivity::class.java).putExtra("caseItem", item as DisasterReportCaseItem))
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * recordAuth is handed to the call screen as an intent extra.
     */
    fun startVoipActivity(recordAuth: Boolean) {
        Intent(context, VoipActivity::class.java)
            .putExtra("recordAuth", recordAuth)

        activity.startActivity(
            Intent(activity, VoipActivity::class.java)
                .apply { putExtra("recordAuth", recordAuth) }
        )
    }

    companion object {
        /**
         * Static so that the consumers can call it with a presenter. It requests Dart data for the
         * hashed member id and hands the response to DartDataConsumer kind 0; errors go to
         * MidSession.dartErrorConsumer.
         */
        @JvmStatic
        fun fetchDartData(presenter: GalnoVikHomePresenter, hashMbrId: String) {
            val request = DartRequest(hashMbrId)
            presenter.disposables.add(
                SingleOp(presenter.repository8.getDartData(request), 0, SchedulerProvider.scheduler())
                    .subscribe(
                        DartDataConsumer(presenter, 0),
                        MidSession.dartErrorConsumer
                    ))
        }
    }
    /**
     * The three-argument loadCases is an alias for searchCases, and loadData is an alias for the
     * no-argument loadCases.
     */
    fun loadCases(keyword: String, startTime: String, endTime: String) = searchCases(keyword, startTime, endTime)
    val totalPageCount get() = pageIndex
    fun loadData() = loadCases()
    /**
     * Exposes the label that HomeStateConsumer sets from remote config.
     */
    val auth199String get() = label
    val galnoVikCaseListFragment get() = activity.galnoVikCaseInquireFragment.galnoVikCaseListFragment
}
