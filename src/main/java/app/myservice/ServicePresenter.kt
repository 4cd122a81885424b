/*
 * Routes taps on services from the different areas of a service page to analytics events and to
 * the right destination: a native screen, a service tab, a location-gated web view or an agreement
 * check. On the first onViewReady call it merges three live data sources into one helper and
 * observes the service list. It also fetches top services off the main thread and shows an intro
 * screen once per account. openService chooses the route from the service's type and ref, and
 * services needing a location wait in pendingInfo until isInRange consumes them. Agreement lookups
 * return a pair of found flag and data, and found agreements are opened through
 * MiscUtils.checkAgreementAndOpen.
 */
package app.myservice


import agreement.CardViewModel as ServiceLiveDataHelper
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import app.agreement.CombinedServiceView
import app.agreement.ServiceLocationView
import app.agreement.BannerPresenter
import app.agreement.ObserverWrapper
import app.biometric.ApiService
import app.biometric.TaipeiCardManager
import functional.ResultConsumer
import bus.EventBus2
import app.cachekey.ServiceListApi
import app.core.AppDependencies
import app.dispatch6.CallbackDispatcher
import errors.ErrorHandlers
import app.event.MiscUtils
import app.event.ServiceEvent2
import app.home.ui.BaseActivityFragment
import logging.LoggerHolder
import app.strings.ConfigStrings
import app.util.callback.ActionLambda

import com.sinet.sinetsip.SinetsipService

import gov.alvavo.card.activity.AppIntroActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.service.MyServiceSettingActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.MyServiceInfo
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.service.data.ServiceArea

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.Pair

/**
 * Passes the fixed name "service" and the preferences to BannerPresenter. It keeps navigator and
 * cdnService as public properties.
 */
class ServicePresenter(
    view: CombinedServiceView,
    context: Context,
    val navigator: ApiService,
    cardManager: TaipeiCardManager,
    viewModel: AppDependencies,
    preferences: SharedPreferences,
    val cdnService: ServiceListApi
) : BannerPresenter(
    context,
    viewModel,
    view,
    navigator,
    "service",
    preferences
), ServiceLocationView {


    /**
     * Whether the observers and the service list request have already been set up
     */
    var loaded: Boolean = false

    /**
     * Holds at most one service waiting for a location. openService sets it when location is 1,
     * and isInRange clears and opens it. A second such tap before the location arrives replaces
     * the first.
     */
    var pendingInfo: TPServiceInfo? = null

    var extras: Map<String, String>? = null
    var itemList: List<MyServiceInfo>? = null

    var user: User? = null
    /**
     * Backing field for selectedTag.
     */
    var label: String? = null

    /**
     * Logs the click for the given area and opens the service where the area requires it.
     */
    override fun showServiceArea(serviceInfo: TPServiceInfo, area: ServiceArea, sheetName: String?) {
        // Every area except ADD_MY_SERVICE and CATEGORY_TAB also logs "newservice_total" and then
        // opens the service. ADD_MY_SERVICE only logs, and CATEGORY_TAB only opens without
        // logging. Logging can be skipped inside logGaEvent while opening still happens.
        when (area) {
            ServiceArea.MY_SERVICES -> {
                logGaEvent("newservice_frontpage_myservice", serviceInfo, null)
                logGaEvent("newservice_total", serviceInfo, null)
                openService(serviceInfo)
            }
            ServiceArea.HOT_SERVICES -> {
                logGaEvent("newservice_frontpage_hot", serviceInfo, null)
                logGaEvent("newservice_total", serviceInfo, null)
                openService(serviceInfo)
            }
            ServiceArea.CITY_SERVICES -> {
                // City services are the only area that forwards sheetName into the event.
                logGaEvent("newservice_cityservices_click", serviceInfo, sheetName)
                logGaEvent("newservice_total", serviceInfo, null)
                openService(serviceInfo)
            }
            ServiceArea.MORE_SERVICES -> {
                logGaEvent("newservice_myservice_click", serviceInfo, null)
                logGaEvent("newservice_total", serviceInfo, null)
                openService(serviceInfo)
            }
            ServiceArea.ADD_MY_SERVICE -> {
                logGaEvent("newservice_frontpage_myservice_add", serviceInfo, null)
            }
            ServiceArea.CATEGORY_TAB -> {
                openService(serviceInfo)
            }
        }
    }




    override fun onViewReady(owner: LifecycleOwner) {
        // Keeps a repeated onViewReady from adding the sources, observers and network subscription
        // a second time.
        if(!loaded) {
            (view as BaseActivityFragment).hideLoading()
            LoggerHolder.logger.i()
            loadRemoteConfig(this)
            val helper = ServiceLiveDataHelper()
            // The first two sources use the same factory with indexes 0 and 1. The third uses a
            // different constructor.
            helper.addSource(viewModel.repository, ObserverWrapper(21, ServiceObserverFactory(helper, this, 0)))
            helper.addSource(viewModel.serviceSource.value, ObserverWrapper(21, ServiceObserverFactory(helper, this, 1)))
            helper.addSource(viewModel.dataViewModel.value, ObserverWrapper(21, ServiceObserverFactory(this, helper)))
            viewModel.serviceData().observe(owner, ObserverWrapper(21, ServiceListCallback(this, 0)))
            // The request runs on the io scheduler, and its result and error callbacks run on the
            // main thread.
            val subscribe = cdnService.listTopServices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(26, this), ResultConsumer(ErrorHandlers.forView(view), 10))
            // Stored in disposables so it is cleared together with the presenter's other
            // subscriptions.
            disposables.add(subscribe)
            // The merged helper is observed only after all three sources are attached.
            helper.observe(owner, ObserverWrapper(21, ServiceListCallback(this, 1)))
            // Set only after all wiring succeeds. If a step above throws, the next call retries
            // the whole setup.
            loaded = true

            // Show the intro once for every account that opens the service page
            val guideShownSet = preferences.getStringSet("firstUseService", null)?.toHashSet()
            val accountUUID = preferences.getString("accountUUID", null)
            val shownSet = guideShownSet ?: HashSet()
            // Nothing happens without an accountUUID. add returns false for an account already
            // recorded, so the intro runs once per account. For example, with stored {A} and
            // account B, B is added, the intro starts and {A, B} is saved.
            if (accountUUID != null && shownSet.add(accountUUID)) {
                val fragment = view as ServiceFragment
                fragment.startActivity(Intent(fragment.requireContext(), AppIntroActivity::class.java).apply {
                    putExtra("area", "service")
                })
                preferences.edit()
                    .putStringSet("firstUseService", shownSet)
                    .apply()
            }

        }
    }

    override fun isInRange(distance: Int, current_lon: Double, current_lat: Double): Boolean {
        // Whenever the base check fails, the method still returns true after its own handling.
        if (super.isInRange(distance, current_lon, current_lat)) return true
        LoggerHolder.logger.i()
        // 3 is the request code used when asking for the location in openService
        if (distance == 3) {
            pendingInfo?.let {
                // Cleared before opening so that a later location callback cannot open the same
                // service twice.
                pendingInfo = null
                // The agreement is looked up again here, when the location arrives, not when the
                // service was tapped.
                val result = getAgreement(it.serviceAgreementId)
                val extras = Bundle().apply {
                    putDouble("longitude", current_lon)
                    putDouble("latitude", current_lat)
                }
                openWebView(it, result, extras)
            }

        }
        return true
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)
        // Listens on the event bus only for ServiceEvent2. Disposal goes through the shared
        // disposables.
        val subscribe = EventBus2.events.ofType(ServiceEvent2::class.java)
            .subscribe(ActionLambda(27, this))
        disposables.add(subscribe)
    }

    fun logGaEvent(event_path: String, data: TPServiceInfo, sheet_name: String?) {
        // A null or empty gaName sends no event at all.
        if (TextUtils.isEmpty(data.gaName)) return
        val extras = Bundle().apply {
            putString("service_name", data.gaName )
            sheet_name?.run {
                putString("sheet_name",this)
            }
        }
        (view as BaseActivityFragment).analytics.logEvent(event_path, extras)
    }

    fun onVoipClicked() {
        // first is the found flag, and second is the agreement data.
        val result = getAgreementForRef("voip1999")

        LoggerHolder.logger.i()
        val hasAgreementFound = result.first
        if (hasAgreementFound) {
            // Relies on the data being non-null whenever the flag is true.
            val data = result.second!!
            MiscUtils.checkAgreementAndOpen(view, null, data, 4)
        } else SinetsipService.isServiceRunning.let { isServiceRunning ->
            if (isServiceRunning) (view as ServiceFragment).navigateTo(Intent(context, VoipActivity::class.java).apply {
                putExtra("recordAuth", false)
            }) else (view as ServiceFragment).showProgressBar()
        }


    }

    fun openTab(tabId: String){
        val bundle = Bundle().apply {
            // An unmatched tabId still passes an empty bundle to openServiceTab.
            when(tabId) {
                "hotActive"-> putString("tabId","tab_popular_activities")
                "convenience" -> putString("tabId","tab_convenience")
                "life"-> putString("tabId","tab_life")
                "pandemic" -> putString("tabId","tab_epidemic_prevention")
            }
        }
        (view as ServiceFragment).openServiceTab(bundle)
    }

    fun openService(data: TPServiceInfo) {
        // Looked up for every type, although only some branches use it.
        val result = getAgreement(data.serviceAgreementId)
        when(data.type){
            "native"->{
                val intent = when(data.ref) {
                    "voip1999" -> {
                        // For this ref the method only calls finishActivity and then exits.
                        return (view as ServiceFragment).finishActivity()
                    }
                    "galnoVik" -> Intent(context, GalnoVikHomepageActivity::class.java)
                    "survey"->Intent(context, TPSWebViewActivity::class.java).apply {
                        Bundle().apply {
                            putString("url",ConfigStrings.get(1283493588055965997L))
                            putBoolean("closeBtn",true)
                        }.let { extras->putExtras(extras) }
                    }
                    "addService"->Intent(context,MyServiceSettingActivity::class.java).apply {
                        putExtra("editMode",true)
                        // Navigates and returns at once, without the agreement check applied to
                        // the other native intents.
                        return (view as ServiceFragment).navigateTo(this@apply)
                    }
                    "iVoting"-> Intent(context, TPSWebViewActivity::class.java).apply {
                        Bundle().apply {
                            putString("url",ConfigStrings.get(1283493721199952173L))
                            putBoolean("closeBtn",true)
                        }.let { extras->putExtras(extras) }
                    }
                    else->null
                }
                // An unmatched native ref starting with "tab_" opens that tab. For example, ref
                // "tab_life" gives tabId "tab_life". Any other unmatched ref leaves intent null
                // and does nothing.
                if(intent == null && data.ref?.startsWith("tab_") == true ) {
                    val bundle = Bundle().apply {
                        putString("tabId",data.ref)
                    }
                    (view as ServiceFragment).openServiceTab(bundle)
                    return
                }
                intent?.run {
                    // Same agreement path and argument 4 as onVoipClicked.
                    if(result.first) {
                        MiscUtils.checkAgreementAndOpen(view, this@run, result.second!!, 4)
                    } else
                        (view as ServiceFragment).navigateTo(intent)

                }
            }
            "browser"->{
                (view as BaseActivityFragment).showError(data.ref!!)
            }
            else-> {
                // The service needs the current location; it is opened once the location arrives in isInRange
                if (data.location == 1) {
                    // Any other type with location 0 or unset goes straight to openWebView with an
                    // empty bundle.
                    pendingInfo = data
                    (view as ServiceFragment).showMessage(3)
                } else {
                    openWebView(data,result, Bundle())
                }
            }
        }
    }

    fun openWebView(
        it: TPServiceInfo,
        result: Pair<Boolean, ServiceAgreementData?>,
        bundle: Bundle
    ) {
        // The web address comes from ref, and the toolbar settings come from the optional
        // additional setting.
        bundle.putString("url", it.ref)
        bundle.putParcelable("toolbarSetting", it.additionalSetting?.toolbarSetting)
        LoggerHolder.logger.i()
        // The agreement check runs only when the flag is true and data exists. Otherwise the
        // bundle goes to restoreState. sendToken is set to false only when the data is missing, so
        // found=false with data present leaves it unset.
        if(result.first && result.second != null) {
            val browserIntent = Intent(context, TPSWebViewActivity::class.java)
            browserIntent.putExtras(bundle)
            result.second?.let {
                MiscUtils.checkAgreementAndOpen(view, browserIntent, it, 4)
            }
        }
        else {
            if (result.second == null)
                bundle.putBoolean("sendToken", false)
            (view as ServiceFragment).restoreState(bundle)
        }
    }

    /**
     * Both lookups delegate to the base class's find methods.
     */
    fun getAgreement(id: String?) = findAgreementById(id)
    fun getAgreementForRef(name: String?) = findAgreementByServiceName(name)
    /**
     * Reads and writes label directly.
     */
    var selectedTag: String? get() = label; set(value) { label = value }
    lateinit var auth199String: String
    /**
     * Starts empty and is only replaced by assignment.
     */
    var serviceMap: Map<String, TPServiceInfo> = HashMap()
}
