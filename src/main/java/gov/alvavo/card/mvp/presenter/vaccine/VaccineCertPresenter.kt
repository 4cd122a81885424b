/*
 * Drives the vaccine certificate screen. onCreate binds the vaccine live data and starts a
 * certificate status fetch; later user actions reload data, check the agreement, or authorize
 * vaccine data. Each request first shows the loading indicator and adds its subscription to
 * disposables. Results go to handler objects that update the view or call back into this
 * presenter. onCreate must run before onRefreshButtonClick and the handlers that read the lateinit
 * live data.
 */
package gov.alvavo.card.mvp.presenter.vaccine

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import callback.Step3ErrorAction
import logging.Logger
import gov.alvavo.card.activity.base.errorHandler
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import app.agreement.ErrorConsumer
import ii.Schedulers
import gov.alvavo.card.mvp.presenter.vaccine.CertStatusHandler
import app.cachekey.TaipeiCardServiceApi
import livedata.VaccineDataLiveData
import vg.VaccineCertPresenterApi
import vg.VaccineCertView

open class VaccineCertPresenter(
        val context: Context,
        val view: VaccineCertView,
        val repository: TaipeiCardServiceApi,
        val liveDataManager: LiveDataManager
) : BasePresenter(), VaccineCertPresenterApi {
    /**
     * This is assigned only in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vaccineDataLiveData: VaccineDataLiveData

    override fun onRefreshButtonClick() {
        Logger.debug("onRefreshButtonButtonClick")
        view.showLoading()
        // The view acts as the lifecycle owner for this observation, and loading stays visible
        // until something hides it.
        vaccineDataLiveData.observe(view)
    }

    override fun onPause() {
        // On each pause, cancelling the request is left to the view.
        view.cancelRequest()
    }

    override fun onCreate(owner: LifecycleOwner) {
        //setup live data
        vaccineDataLiveData = liveDataManager.vaccineTestData

        view.showLoading()

        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fetch is subscribed on the io scheduler, and CertStatusHandler instances with
        // different integer arguments receive both the result and the error.
        disposables.add(
                repository.fetchCertStatus()
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                CertStatusHandler(this, 0),
                                CertStatusHandler(this, 1)
                        )
        )
    }

    override fun checkAgreementStatus() {
        view.showLoading()

        // A successful agreement response goes to CertStatusHandler, and a failure goes to the
        // shared error handler built from the view.
        disposables.add(
                repository.fetchAgreementStatus()
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                CertStatusHandler(this, 4),
                                ErrorConsumer(errorHandler(view), 14)
                        )
        )
    }

    override fun onAuthVaccineDataBtnClick(uri: Uri) {
        view.showLoading()
        // The success action gets this presenter and the uri it was passed.
        disposables.add(
                repository.authVaccineData()
                        .subscribe(
                                Step3ErrorAction(this, uri),
                                ErrorConsumer(errorHandler(view), 11)
                        )
        )
    }

    override fun onDestroy2() {

    }
}
