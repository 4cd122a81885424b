/*
 * Binds two screens in one class, with the mode chosen by the constructor: 0 for the
 * payment-details activity, 1 for the SwipeView agreement screen. Mode 0 stores the bill item from
 * the activity arguments and observes the ticket store through BillDetailCallback, which then uses
 * formatter, pending, items, state and loaded. Mode 1 observes the card cache and the location
 * store through AgreementDataCallback. In mode 1, restoreAgreement later opens, once, the
 * agreement for the service named in the fragment arguments. formatter, pending, items and state
 * change type with the mode.
 */
package app.bill

import app.core.AppDependencies
import app.agreement.SwipeView
import app.agreement.BaseActivityPresenter
import app.agreement.ObserverWrapper
import app.biometric.ApiService
import app.click.ObserverFunctionAdapter
import app.log.Logger2
import app.service.AgreementDataCallback

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import gov.alvavo.card.activity.bill.PayTaipeiPaymentDetailsActivity
import gov.alvavo.card.api.entity.bill.paytaipei.BillsItem
import gov.alvavo.card.api.entity.service.MyAgreementData
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.fragment.logs.AuthLogsFragment

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

class ServiceAgreementBinder : BaseActivityPresenter {
    var loaded: Boolean = false
    // 0: PayTaipeiPaymentDetailsActivity, 1: SwipeView
    val mode: Int
    val host: Any
    val view get() = host
    val repository: AppDependencies
    // mode 0: ApiService, mode 1: month format
    val formatter: Any
    // mode 0: language, mode 1: HashSet
    val pending: Serializable
    // mode 0: item names by id, mode 1: service agreements
    val items: Any
    // mode 0: bill item, mode 1: my agreements
    var state: Any? = null

    // Two-arg constructor for the SwipeView screen
    constructor(host: SwipeView, repository: AppDependencies) : super() {
        mode = 1
        this.host = host
        this.repository = repository
        formatter = SimpleDateFormat("yyyy/MM", Locale.TAIWAN)
        pending = HashSet<Any>()
        items = ArrayList<Any>()
        // Mode 1 starts both lists empty; state is only non-null from construction in this mode.
        state = ArrayList<Any>()
    }

    // Four-arg constructor for PayTaipeiPaymentDetailsActivity
    constructor(activity: PayTaipeiPaymentDetailsActivity, formatter: ApiService, repository: AppDependencies, pending: String) : super() {
        mode = 0
        host = activity
        this.formatter = formatter
        this.repository = repository
        this.pending = pending
        // Mode 0 leaves state null until bindLifecycle reads the bill item.
        items = HashMap<Any?, Any?>()
    }

    private fun NavigateToProjectDetail(host: SwipeView) {
        val bundle = (host as Fragment).arguments
        Logger2.i()

        // The "" default means a missing key is skipped by the isEmpty check.
        bundle?.getString("serviceName", "")?.let { serviceName ->
            if (!TextUtils.isEmpty(serviceName)) {
                val bundle2 = Bundle()
                @Suppress("UNCHECKED_CAST")
                val serviceAgreementData = (items as ArrayList<ServiceAgreementData>)
                    .find { it.serviceName == serviceName }

                serviceAgreementData?.let {
                    @Suppress("UNCHECKED_CAST")
                    val agreementItem = (state as ArrayList<MyAgreementData>)
                        .find { item -> item.serviceAgreementId == it.id }

                    bundle2.putParcelable("agreementData", agreementItem)
                    bundle2.putBoolean("deleteCheck", true)
                    (host as AuthLogsFragment).openProjectDetails(bundle2)
                }
            }
        }
    }

    override fun bindLifecycle(ownerClass: LifecycleOwner) {
        val host = host
        when (mode) {
            0 -> {
                (host as PayTaipeiPaymentDetailsActivity).apply {
                    hideLoading()
                    // Both !! calls throw if the arguments or the billItem parcelable are missing.
                    state = arguments!!.getParcelable<Parcelable>("billItem")!! as BillsItem
                    repository.getTicketStore().observe(
                        ownerClass, ObserverFunctionAdapter(5, BillDetailCallback(this@ServiceAgreementBinder, 0))
                    )
                }
            }
            1 -> {
                // Both observers get this binder but different step numbers, 0 and 1.
                repository.getCardCache().observe(ownerClass, ObserverWrapper(13, AgreementDataCallback(this, 0)))
                repository.getLocationStore().observe(ownerClass, ObserverWrapper(13, AgreementDataCallback(this, 1)))
            }
        }
    }

    override fun restoreAgreement(ownerClass: LifecycleOwner) {
        // The loaded flag makes this navigation run at most once per binder in mode 1.
        if (mode == 1 && !loaded) {
            NavigateToProjectDetail(host as SwipeView)
            loaded = true
        }
    }
    val activity get() = host
    val lifecycleHelper get() = disposables

    /**
     * Public entry point that skips the loaded guard, so it navigates every time it is called.
     */
    fun navigateToProjectDetail() = NavigateToProjectDetail(host as SwipeView)
}
