/*
 * Opens services that the user taps. `showServiceArea` logs analytics events by area and calls
 * `openService`, which dispatches on the service type. Native refs map to activities, browser refs
 * go to `showError`, and anything else opens a web view. A web service with location 1 waits in
 * `pendingService` while code 3 requests location, and `isInRange` later opens it with the
 * coordinates. Agreement lookups decide whether a launch goes through `MiscUtils.launchService` or
 * navigates directly. `observe` attaches the config callbacks that fill `auth199String` and
 * `servicesById`; `openServiceById` and `showAuthDialog` depend on those fields.
 */
package app.agreement

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import app.core.AppDependencies
import app.event.MiscUtils
import app.listeners.DialogConfig
import app.log.Logger2
import app.strings.EncodedStrings
import com.sinet.sinetsip.SinetsipService
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.service.VoipActivity
import gov.alvavo.card.activity.service.ht.GalnoVikHomepageActivity
import gov.alvavo.card.api.entity.cofig.RemoteConfig
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.service.data.ServiceArea
import kotlin.NoWhenBranchMatchedException
import kotlin.Pair

abstract class ServicePresenter(open val view: BaseServiceView, val context: Context, repository: ApiService, val viewModel: AppDependencies, preferences: SharedPreferences) : AgreementViewModel(viewModel, repository), ServiceLocationView {
    /**
     * Ordinals 0 to 3 log an area event plus "newservice_total" and then open the service. Ordinal
     * 4 only logs. Ordinal 5 opens without logging. Any higher ordinal throws. Only ordinal 2
     * passes `unit`, which is logged as sheet_name.
     */
    override fun showServiceArea(item: TPServiceInfo, area: ServiceArea, unit: String?) {
        // ServiceArea entries in declaration order
        when (area.ordinal) {
            0 -> {
                logServiceEvent("newservice_frontpage_myservice", item)
                logServiceEvent("newservice_total", item)
                openService(item)
                return
            }
            1 -> {
                logServiceEvent("newservice_frontpage_hot", item)
                logServiceEvent("newservice_total", item)
                openService(item)
                return
            }
            2 -> {
                logServiceEvent("newservice_cityservices_click", item, unit)
                logServiceEvent("newservice_total", item)
                openService(item)
                return
            }
            3 -> {
                logServiceEvent("newservice_myservice_click", item)
                logServiceEvent("newservice_total", item)
                openService(item)
                return
            }
            4 -> {
                logServiceEvent("newservice_editingservice_click", item)
                return
            }
            5 -> {
                openService(item)
                return
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * For code 3, `pendingService` is cleared before the web view opens, so a repeated result does
     * nothing. The coordinates travel as doubles in the bundle. Every code returns true.
     */
    override fun isInRange(requestCode: Int, longitude: Double, latitude: Double): Boolean {
        Logger2.i()
        when (requestCode) {
            3 -> {
                val service = pendingService

                if (service != null) {
                    pendingService = null
                    val agreement = agreementForId(service.serviceAgreementId)
                    val bundle = Bundle()
                    bundle.putDouble("longitude", longitude)
                    bundle.putDouble("latitude", latitude)

                    openWebView(service, agreement, bundle)
                }
                return true
            }
        }

        return true
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)

        val callback = ViewLogTag()
        // Merges the repository and the service source into one live source. Each input goes
        // through its own `ListViewModel` kind.
        callback.addSource(viewModel.repository, ObserverWrapper(2, ListViewModel(callback, this, 0)))
        callback.addSource(viewModel.serviceSource.value, ObserverWrapper(2, ListViewModel(callback, this, 1)))

        // 取得config串接
        viewModel.appSettings.value.observe(owner, ObserverWrapper(2, ServiceConfigCallback(this, 0)))
        // `ServiceConfigCallback` kind 1 casts each merged value to `Boolean`, so the merged
        // source must emit login-change flags.
        callback.observe(owner, ObserverWrapper(2, ServiceConfigCallback(this, 1)))
    }

    /**
     * Opens through area `NATIVE_AREA` only when the id is a key. An id that maps to a null value
     * throws on `!!`.
     */
    fun openServiceById(id: String): Boolean {
        // 確認是否有開啟服務資料
        servicesById.toString()
        Logger2.i()

        if (servicesById.containsKey(id)) {
            showServiceArea(servicesById[id]!!, ServiceArea.NATIVE_AREA, null)
            return true
        }

        return false
    }

    /* ================================================================
    服務Analytics
    ================================================================ */
    fun logServiceEvent(action: String, item: TPServiceInfo, source: String? = null) {
        // Services with an empty or null `gaName` are not logged.
        if (TextUtils.isEmpty(item.gaName)) return

        val bundle = Bundle()
        bundle.putString("service_name", item.gaName)
        if (source != null) bundle.putString("sheet_name", source)
        view.analytics.logEvent(action, bundle)

    }

    /**
     * Source for rebuilding `servicesById` after a login change. While it is null, the rebuilt map
     * is empty.
     */
    var remoteConfigs: MutableMap<String, TPServiceInfo>? = null
    /**
     * Set only by `ServiceConfigCallback` kind 0. Reading it before then throws.
     */
    lateinit var auth199String: String

    /**
     * Holds a location-dependent service from `openService` until `isInRange` receives code 3.
     */
    var pendingService: TPServiceInfo? = null
    var servicesById: MutableMap<String, TPServiceInfo?> = HashMap()

    /**
     * When an agreement is required, it launches through `MiscUtils` with no intent and code 4.
     * Otherwise `VoipActivity` opens with `recordAuth` set to false only while the SIP service is
     * running; if not, a progress bar is shown.
     */
    fun openVoip() {
        val agreement = agreementForRef("voip1999")
        agreement.first
        Logger2.i()
        val view: BaseServiceView = view
        if (agreement.first) {
            MiscUtils.launchService(view, null, agreement.second!!, 4)
        } else {
            if (SinetsipService.isServiceRunning) {
                val intent = Intent(context, VoipActivity::class.java)
                intent.putExtra("recordAuth", false)
                view.navigateTo(intent)
            } else {
                view.showProgressBar()
            }
        }
    }

    /* ================================================================
    判斷服務類型(Native or Browser)與服務是否需要同意書
    ================================================================ */
    fun openService(item: TPServiceInfo) {
        // first says whether an agreement is required. When it is true, second is dereferenced
        // with `!!`, so it must not be null.
        val agreement = agreementForId(item.serviceAgreementId)

        val type = item.type
        if (type == "native") {
            val ref = item.ref
            val view: BaseServiceView = view

            var intent: Intent? = null
            // 有需同意書使用MiscUtils開啟
            if (ref != null) {
                // Unknown refs leave the intent null, so nothing opens. "voip1999" only finishes
                // the activity.
                when (ref) {
                    "voip1999" -> view.finishActivity()

                    "galnoVik" -> intent = Intent(context, GalnoVikHomepageActivity::class.java)

                    "iVoting" -> {
                        intent = Intent(context, TPSWebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url", EncodedStrings.decode(1283493721199952173L))
                        bundle.putBoolean("closeBtn", true)
                        intent.putExtras(bundle)
                    }

                    "survey" -> {
                        intent = Intent(context, TPSWebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url", EncodedStrings.decode(1283493588055965997L))
                        bundle.putBoolean("closeBtn", true)
                        intent.putExtras(bundle)
                    }

                }
            }
            if (intent != null) {
                if (agreement.first) {
                    MiscUtils.launchService(view, intent, agreement.second!!, 4)
                } else {
                    view.navigateTo(intent)
                }
            }
        } else if (type == "browser") {
            /* =====================================================
            Native App內建的Browser
            ===================================================== */
            view.showError(item.ref!!)
        } else {
            // Only location 1 waits for coordinates. Any other value opens at once with an empty
            // bundle.
            if (item.location == 1) { // Location BE設定值為1時有開始判斷
                pendingService = item
                view.showMessage(3)
            } else {
                /* =====================================================
                沒有需上傳的座標資料
                ===================================================== */
                openWebView(item, agreement, Bundle())
            }
        }
    }

    /**
     * Adds the URL and the toolbar setting to the given bundle. A required agreement launches
     * `TPSWebViewActivity` through `MiscUtils` with code 4. Otherwise the view restores the
     * bundle, and "sendToken" is set to false when there is no agreement data, as with (false,
     * null).
     */
    fun openWebView(item: TPServiceInfo, agreement: Pair<Boolean, ServiceAgreementData?>, bundle: Bundle) {
        bundle.putString("url", item.ref)
        bundle.putParcelable("toolbarSetting", item.additionalSetting?.toolbarSetting)

        // 確認服務是否需要同意書
        if (agreement.first) {
            val intent = Intent(context, TPSWebViewActivity::class.java)
            intent.putExtras(bundle)
            MiscUtils.launchService(view, intent, agreement.second!!, 4)
        } else {
            if (agreement.second == null) bundle.putBoolean("sendToken", false)
            view.restoreState(bundle)
        }
    }

    var user: User? = null

    /* ================================================================
    產生告知同意書
    ================================================================ */
    fun showAuthDialog() {
        // Throws if the config callback has not set `auth199String` yet.
        val string = auth199String
        val left = view.getString(2131951695)
        val right = view.getString(2131952048)

        // The left button uses listener kind 0 and the right button uses kind 1.
        view.setPresenter(DialogConfig(
                message = string,
                left = left,
                right = right,
                leftClickListener = AuthDialogListener(this, 0),
                rightClickListener = AuthDialogListener(this, 1)))
    }
    var agreement: ServiceAgreementData? = null
    val api: ApiService = repository
    fun findAgreement(name: String?) = findAgreementByServiceName(name)
    fun onVoipClicked() = openVoip()
    /**
     * No-op by default. `onOwnerStart` calls it on every start.
     */
    open fun observeData(owner: LifecycleOwner?) {}
    /** The screen's data hook runs on each start, like the other start hooks. */
    override fun onOwnerStart(owner: LifecycleOwner) = observeData(owner)
}
