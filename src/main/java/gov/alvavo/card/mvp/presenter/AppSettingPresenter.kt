/*
 * Drives the app-settings screen of AppSettingActivity. The constructor keeps the injected
 * services and one SharedPreferences object, and prepares the logout dialog settings; that
 * preferences object is shared with the base presenter and with a BiometricLoginManager the
 * constructor builds. observe() then fills the screen with the page title and the last-login time.
 * It also subscribes to bus events, live data and the account call, keeping each disposable in
 * disposables. SettingsStateConsumer, SettingsActionFunction and LogoutDialogConsumer receive this
 * presenter and write back to the activity through it, so they rely on activity and the
 * preferences being set here.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import app.agreement.ObserverWrapper
import app.agreement.ServicePresenter
import app.biometric.ApiService
import app.biometric.BiometricLoginManager
import app.biometric.DateUtils
import livedata.MobileBarcodeLiveData
import app.core.AppDependencies
import app.core.UserViewModel
import app.dispatch5.AppUtils
import app.event.EventRecord
import app.event.GraphicSettingEvent
import app.event.NavChangedEvent
import app.rx.ResultDispatcher
import app.signup.ActionCallback
import app.webview.ActionHandler
import gov.alvavo.card.R
import gov.alvavo.card.activity.user.AppSettingActivity
import schedulers.SchedulerProvider
import app.mapper.ResponseMapper
import bus.EventBus2
import prompt.ToolbarBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AppSettingPresenter: ServicePresenter {

    val activity: AppSettingActivity
    val accountRepository: ApiService
    val appContext: Context
    val accountManager: AccountManager
    val accountType: String
    val mobileBarcodeLiveData: MobileBarcodeLiveData
    val userDataLiveData: UserViewModel
    val settingPreferences: SharedPreferences

    /**
     * Built in the constructor over the same preferences. Its biometric flag sets the biometric
     * switch, and unbindLifecycle cancels its authentication.
     */
    val settingsHelper: BiometricLoginManager
    val dialogConfig: ToolbarBuilder

    // The names the dialogs and dispatchers use for the members above.
    val preferences get() = settingPreferences
    val sharedPreferences get() = settingPreferences
    val preferences8 get() = settingPreferences
    val repository get() = accountRepository
    var mobileVehicleNo: String? = null

    /** Opens a page of the city's site in the app's web view. */
    fun openUrl(url: String) {
        // The target page goes in the "url" extra, and the web view is started from the settings
        // activity, so it opens above it.
        activity.startActivity(android.content.Intent(activity, gov.alvavo.card.activity.TPSWebViewActivity::class.java).putExtra("url", url))
    }

    /**
     * dataPreferences goes both to the base presenter and to settingPreferences, so both hold the
     * same preferences object.
     */
    constructor(
        activity: AppSettingActivity,
        accountRepository: ApiService,
        appDependencies: AppDependencies,
        dataPreferences: SharedPreferences,

        accountManager: AccountManager,
        accountType: String,
        context0: Context,
        mobileBarcodeLiveData: MobileBarcodeLiveData,
        userDataLiveData: UserViewModel
    ) : super(
        activity,
        context0,
        accountRepository,
        appDependencies,
        dataPreferences
    ) {
        this.activity = activity
        this.accountRepository = accountRepository
        this.accountManager = accountManager
        this.accountType = accountType
        this.appContext = context0
        this.mobileBarcodeLiveData = mobileBarcodeLiveData
        this.userDataLiveData = userDataLiveData

        this.settingPreferences = dataPreferences
        this.settingsHelper = BiometricLoginManager(activity, dataPreferences)
        // This block reads appContext, so it must stay after appContext is assigned. The three
        // logout strings are fixed once here.
        this.dialogConfig = ToolbarBuilder().apply {
            this.title = appContext.getString(R.string.DIALOG_LOGOUT_TITLE)
            this.subtitle = appContext.getString(R.string.DIALOG_LOGOUT_SUBTITLE)
            this.description = appContext.getString(R.string.DIALOG_LOGOUT_DESCRIPTION)
        }.build()
    }

    override fun unbindLifecycle(owner: LifecycleOwner) {
        settingsHelper.cancelAuthentication()
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)

        val b = activity

        b.hideLoading()

        // Any id that setPageTitle does not match falls back to the service title.
        val defaultNavPageId = AppUtils.getDefaultNavPageId(settingPreferences)
        setPageTitle(defaultNavPageId)


        // Events are taken off the io scheduler and delivered on the main thread, so the handler
        // may touch views. The disposable joins disposables so it ends with the presenter.
        var disposable = EventBus2.bus.subject.ofType(NavChangedEvent::class.java)
            .subscribeOn(ResponseMapper.ioScheduler)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ResultDispatcher(10, this))
        disposables.add(disposable)

        mobileBarcodeLiveData.observe(owner, ObserverWrapper(14, SettingsActionFunction(this, 0)))

        disposable = EventBus2.bus.subject.ofType(GraphicSettingEvent::class.java)
            .subscribeOn(ResponseMapper.ioScheduler)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ActionCallback(4, this))
        disposables.add(disposable)


        // The account call reports on the main thread. Errors go to RxJava's default error
        // consumer, which passes them to RxJavaPlugins.onError.
        val accountSingle = rxstub.SingleOp(accountRepository.accountSingle(), 0, SchedulerProvider.mainThread())
        disposable = accountSingle
            .subscribe(ActionHandler(11, this),
            io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
        disposables.add(disposable)


        // lastLoginTime is read as epoch milliseconds. A missing key gives 0, so the epoch instant
        // itself is shown.
        val loginDate = Date(settingPreferences.getLong("lastLoginTime", 0))

        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)
        simpleDateFormat.setTimeZone(DateUtils.taipeiZone)
        val loginDateText = simpleDateFormat.format(loginDate)

        b.binding.lastLoginView.text = loginDateText


        userDataLiveData.observe(owner, ObserverWrapper(14, SettingsActionFunction(this, 1)))

        // No schedulers are set here, so SettingsStateConsumer runs on the thread that posts the
        // EventRecord and sets the switches from that thread.
        disposable = EventBus2.bus.subject.ofType(EventRecord::class.java)
            .subscribe(SettingsStateConsumer(this))
        disposables.add(disposable)
    }

    fun setPageTitle(navigationId: Int) {
        val b = activity

        // nav_ledger shows the payment string, while nav_service and every unmatched id both show
        // NAV_SERVICE.
        val title = when(navigationId) {
            R.id.nav_homepage -> b.getString(R.string.NAV_HOME)
            R.id.nav_coupon -> b.getString(R.string.nav_coupon)
            R.id.nav_service -> b.getString(R.string.NAV_SERVICE)
            R.id.nav_ledger -> b.getString(R.string.payment)
            R.id.nav_card -> b.getString(R.string.NAV_CARD)
            else -> b.getString(R.string.NAV_SERVICE)
        }

        val h_ = b.binding
        h_.pageTitleView.text = title
    }

    val appSetting get() = this
    val apiClient get() = accountRepository
    /**
     * Holds the activity's androidId only after load() runs, and getDeviceId returns whatever
     * load() last stored.
     */
    private var storedDeviceId = ""
    fun load() { storedDeviceId = activity.androidId }
    fun getDeviceId() = storedDeviceId
}
