/*
 * Connects the main activity to account sign-out, card loading, update checks, deep links and
 * event-bus events. onCreate restores saved news topics and the default navigation page, sets the
 * toolbar title for that page, subscribes to bus events and starts an update check. onResume signs
 * out when no account of accountType is left, and onDestroy tears everything down. Subscriptions
 * that live as long as the presenter go into disposables, while request results go into
 * pendingDisposables, which sign-out also clears. Many getters are aliases of the same few fields,
 * so renaming or replacing one field changes every alias.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.ShortcutManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import binding.ToolbarBinding
import app.biometric.ApiService
import app.biometric.P7Data
import app.biometric.TaipeiCardManager
import callback.ProgressStatusChangeCallback
import com.github.javiersantos.appupdater.enums.UpdateFrom
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.PrefHelper
import common.UpdateResultHandler
import w5.EventFilter
import config.AppConfig
import app.agreement.ServiceLifecycleView
import app.core.AppDependencies
import livedata.CardStatusLiveData as LoginManager
import app.core.TokenViewModel
import app.core.UserViewModel
import app.dispatch3.CallbackDispatcher
import app.event.ChangeCouponTabEvent
import event.ErrorOccurredEvent
import event.ServiceRestartFailedEvent
import app.event.SessionExpiredEvent as ServiceStoppedEvent
import event.StatusChangedEvent
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.activity.bill.PayTaipeiPaymentResultActivity
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.api.entity.VersionInfo
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.service.exception.ApplyCertificateException
import gov.alvavo.card.service.exception.GenerateKeyException
import app.di.ActivityActionHandler
import di.ComponentHolder
import app.analytics.AnalyticsHolder
import app.common.EventBusHolder
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.log.Logger2
import app.api.ApiClients
import app.parcel.JoinedPrefsState
import app.ui.MultiRoleHolder
import app.deeplink.NativeActionRouter
import gov.alvavo.card.mvp.presenter.MainPresenterResultHandler
import session.SessionState
import app.strings.ConfigStrings
import app.update.UpdateCheckTask
import prefs.AppPreferences
import app.dispatch5.AppUtils
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException
import org.json.JSONObject

/**
 * context and activity are both typed MainActivity. The code uses context for package, resource
 * and update lookups and activity for UI calls, so the two are normally the same instance.
 */
class PayPresenter(
    val context: MainActivity,
    @JvmField val activity: MainActivity,
    @JvmField val sharedPreferences: SharedPreferences,
    val accountManager: AccountManager,
    val accountType: String,
    val taipeiCardManager: TaipeiCardManager,
    val daoSession: DaoSession,
    val joinedPrefsState: JoinedPrefsState,
    val apiClients: ApiClients,
    val appKey: String
) : ServiceLifecycleView {

    var userViewModel: UserViewModel? = null
    @JvmField var tokenViewModel: TokenViewModel? = null
    var loginManager: LoginManager? = null
    var appDependencies: AppDependencies? = null
    var updateChecked: Boolean = false
    /**
     * Incremented by retry() and zeroed by resetState(). It is also reachable as tokenRetryCount.
     */
    var retryCount = 0
    /**
     * logoutUser does nothing while this is null, and onBasicAccount requires it to be set.
     */
    var account: Account? = null
    /**
     * Loaded in onCreate from the "emNews" preference and exposed mutably through neverShowEmNews.
     */
    var newsTopics: Set<String>? = null
    var apiService: ApiService? = null
    /**
     * Re-entry guard for startQueueIt. It is cleared only by continueFlow, retryPayment,
     * resetState or a throwable inside startQueueIt.
     */
    var inProgress: Boolean = false
    var user: User? = null
    /**
     * Disposed in onDestroy unless already disposed. It is also reachable as updateCheckObserver.
     */
    var pendingObserver: ConsumerSingleObserver<*>? = null
    var cardRepository: app.cachekey.TaipeiCardServiceApi? = null
    var taipeiCardLiveData: livedata.TaipeiCardLiveData? = null
    var accountLiveData: androidx.lifecycle.LiveData<Any?>? = null
    var statusLiveData: androidx.lifecycle.LiveData<Any?>? = null
    /**
     * These three getters and cryptoManager all return the same taipeiCardManager.
     */
    val repository get() = taipeiCardManager
    val cardInfoRepository get() = taipeiCardManager
    val logoutHandler get() = taipeiCardManager
    /** A basic account's session: the upgrade intro opens with the session's user, which its button hands to the route screen. */
    fun onBasicAccount() {
        // peekAuthToken returns only a token already cached for the account and does not prompt,
        // so a missing token becomes "". user and account must both be set or the !! throws.
        val userData = app.register.user.UserData(user!!, account!!, accountManager.peekAuthToken(account, "full_access") ?: "", user!!.phoneNo)
        activity.startActivity(Intent(activity, gov.alvavo.card.activity.register.upgrade.UpgradeAccountIntroActivity::class.java).putExtra("userData", userData))
        // loginLatch is readyLatch with a count of 1, so the first call releases any waiters and
        // later calls have no further effect.
        loginLatch.countDown()
    }

    /**
     * Property initializers run in declaration order during construction, so the activity must
     * already hold a sessionState when the presenter is built.
     */
    val sessionState: SessionState = activity.sessionState!!

    /**
     * Holds event-bus subscriptions made in onCreate. Only onDestroy clears it.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * Holds request subscriptions. onDestroy clears it, and so does logoutUser, which makes
     * in-flight results stop reaching their handlers.
     */
    val pendingDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    init {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.TAIWAN)
        format.timeZone = TimeZone.getTimeZone("GMT+8:00")
    }

    /**
     * A UnicastSubject accepts a single observer and buffers items until that observer subscribes.
     * Here the capacity hint of 1 is only the initial buffer size, not a limit. verifyPositive
     * rejects a hint below 1.
     */
    val stateSubject = run {
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(1, "capacityHint")
        io.reactivex.rxjava3.subjects.UnicastSubject.create<Any>(1)
    }
    /**
     * Receives the shortcut names accepted by handleIntent. It is also exposed as updateSubject.
     */
    val shortcutSubject = run {
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(1, "capacityHint")
        io.reactivex.rxjava3.subjects.UnicastSubject.create<String>(1)
    }
    val updateSubject get() = shortcutSubject
    /**
     * Also exposed as intents and newsSubject, so all three names share one single-observer
     * stream.
     */
    val eventSubject = run {
        io.reactivex.rxjava3.internal.functions.ObjectHelper.verifyPositive(1, "capacityHint")
        io.reactivex.rxjava3.subjects.UnicastSubject.create<Any>(1)
    }
    val intents get() = eventSubject
    val newsSubject get() = eventSubject

    val router = NativeActionRouter(context, sharedPreferences)
    val nativeActionRouter get() = router
    /**
     * Read once at construction; checkVersion compares against its versionName.
     */
    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * This is a placeholder page ID, replaced in onCreate by the stored default page before
     * anything reads it there.
     */
    var selectedNavId: Int = 2131363397
    /**
     * Computed once at construction, so a later change to AppConfig.current does not reach this
     * value or notificationUrlPrefix.
     */
    val offersUrl = AppConfig.current.baseUrl + "offers/coupons/"
    /**
     * Both strings are resolved once at construction and exposed as webUrlPrefix and
     * toolbarWebUrlPrefix.
     */
    val primaryConfigString = ConfigStrings.get(1283495885863469357L)
    val secondaryConfigString = ConfigStrings.get(1283495739834581293L)
    /**
     * Passed to the web view for the gic deep link in handleIntent.
     */
    val gicToolbar = ToolbarSetting(
        false, "#FFFFFF", "#000000", "#FFFFFF",
        "#FFFFFF", "#2EB6C7"
    )
    /**
     * Passed to the web view for the car ID page opened from a payment deep link.
     */
    val paymentToolbar = ToolbarSetting(
        false, "#FFFFFF", "#FFFFFF",
        "#FFFFFF", "#FFFFFF", "#2EB6C7"
    )
    /**
     * Used for the third deep-link branch and returned by the toolbarSetting getter.
     */
    val defaultToolbar = ToolbarSetting(
        false, "#FFFFFF", "#000000",
        "#FFFFFF", "#FFFFFF", "#FFFFFF"
    )
    var pendingAction: String = ""
    val couponGuideUrl = AppConfig.current.baseUrl + "offers/svstore2021/guide?native=app&type=forward&target=appMyCoupon"
    /**
     * Count of 1, released by onBasicAccount. It is also exposed as loginLatch and latch.
     */
    val readyLatch = CountDownLatch(1)
    /**
     * Unregistered from apiService in onDestroy before the service is closed.
     */
    val actionHandler = ActivityActionHandler(2, this)
    /**
     * 14 × 24 × 3,600 × 1,000 = 1,209,600,000 ms, exposed as renewThreshold.
     */
    val intervalMillis: Long = TimeUnit.DAYS.toMillis(14L)
    /**
     * Cancelled in onDestroy. A cancelled Timer cannot schedule tasks again, so a presenter is not
     * reusable after destruction.
     */
    val timer: Timer = Timer()
    val displayDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    val prefs get() = sharedPreferences
    val preferences get() = sharedPreferences
    val appContext: Context get() = context
    val mainActivity get() = activity
    val database get() = daoSession
    val subscriptions get() = pendingDisposables
    val navigationSubject get() = stateSubject
    val notificationIdSubject get() = stateSubject
    val loginLatch get() = readyLatch
    /**
     * A delegate to retryCount, so reads and writes go straight through to that field.
     */
    var tokenRetryCount by this::retryCount
    var updateCheckObserver by this::pendingObserver
    val selectedItemId get() = selectedNavId
    /**
     * Valid only after onCreate has assigned newsTopics, because a null value fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    val neverShowEmNews: MutableSet<String> get() = newsTopics as MutableSet<String>
    var loginHandled = false
    var passwordExpiredAlert: String? = null
    val dialogHeader get() = passwordExpiredAlert
    val notificationUrlPrefix get() = offersUrl
    val couponWalletUrlPrefix get() = couponGuideUrl
    val webUrlPrefix get() = primaryConfigString
    val toolbarWebUrlPrefix get() = secondaryConfigString
    val toolbarSetting get() = defaultToolbar
    /**
     * A null apiService passes through as null. Any other value that is not a TaipeiCardServiceApi
     * throws ClassCastException.
     */
    val biometricHelper get() = apiService as app.cachekey.TaipeiCardServiceApi?
    val language: String get() = Locale.getDefault().language
    /**
     * Asks AppPreferences for its instance on every access instead of caching it here.
     */
    val messageStore get() = AppPreferences.getInstance(context)
    fun loadUserInfo() = loadCardInfo()
    val view get() = activity
    val secondary get() = sharedPreferences
    val composite get() = disposables
    val latch get() = readyLatch
    val renewThreshold get() = intervalMillis
    val cryptoManager get() = taipeiCardManager
    /** The stored card's dates, as the sign-in writes them (yyyy/MM/dd). */
    val dateFormat: DateFormat get() = displayDateFormat
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var liveDataManager: gov.alvavo.card.service.livedata.LiveDataManager
    /**
     * Records the throwable with Crashlytics as a non-fatal report.
     */
    fun reportError(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
    /**
     * Removes the accounts only. Unlike logoutAndRestart, it leaves the "isLogin" flag, the pager
     * and the activity untouched.
     */
    fun resetAccounts() = accountManager.getAccountsByTypeForPackage(accountType, context.packageName).forEach { accountManager.removeAccountExplicitly(it) }
    fun logout() = logoutUser()
    fun handleUpdate(info: VersionInfo) = checkVersion(info)
    /**
     * Same path as the companion's handleRequestError, with this presenter passed in.
     */
    fun handleError(error: Throwable) = handleRequestError(this, error)

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        val packageName = context.packageName
        val accounts = accountManager.getAccountsByTypeForPackage(accountType, packageName)
        // logoutUser returns early when account is null, so the flag reset, pager reset and
        // hideLoading below are what always run when no account remains.
        if (accounts.isEmpty()) {
            logoutUser()
            sharedPreferences.edit().putBoolean("isLogin", false).apply()
            activity.resetPager()
            activity.hideLoading()
        }
    }

    fun loadCardInfo() {
        // The card is fetched on the IO scheduler and delivered through SingleOp on the main
        // thread. Success goes to MainPresenterResultHandler in mode 0 and failure to
        // MainPresenterNavHandler in mode 0.
        val single = taipeiCardManager.fetchCard().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
        val observer = rxstub.SingleOp(single, 0, scheduler)
            .subscribe(MainPresenterResultHandler(this, 0), MainPresenterNavHandler(this, 0))
        // Tracked in pendingDisposables, so logoutUser and onDestroy cancel a fetch that is still
        // running.
        pendingDisposables.add(observer)
    }

    override fun onCreate(lifecycleOwner: LifecycleOwner) {
        // With a non-null default, a missing key yields an empty set instead of null.
        newsTopics = sharedPreferences.getStringSet("emNews", HashSet())!!

        // The stored default page decides both the bottom-navigation selection and the title
        // chosen below.
        selectedNavId = AppUtils.getDefaultNavPageId(sharedPreferences)
        val activity1 = activity
        (activity1.getViewBinding().bottomNavigation as BottomNavigationView).selectedItemId = selectedNavId

        // Each known page ID logs its own analytics event and returns the title string shown in
        // both the toolbar and the activity title. An unknown ID falls back to the same event and
        // title as the 2131363397 branch. The first branch sets its action icon without calling
        // refreshToolbar, unlike the others.
        val title = when (selectedNavId) {
            2131363394 -> {
                activity1.logEvent("card_cardfrontpage_view", null)
                ((activity1.getViewBinding().toolbar as ToolbarBinding).actionIcon as ImageView)
                    .setImageDrawable(ResourcesCompat.getDrawable(activity1.resources, 2131231055, null))
                activity1.getString(2131951844)
            }
            2131363397 -> {
                activity1.getAnalytics().logEvent("frontpage_frontpage_view", null)
                activity1.refreshToolbar()
                activity1.getString(2131952335)
            }
            2131363396 -> {
                // The action icon is made visible before its drawable is set, and only this branch
                // does so.
                activity1.getAnalytics().logEvent("coupon_couponfrongpage_view", null)
                ((activity1.getViewBinding().toolbar as ToolbarBinding).actionIcon as ImageView).visibility = View.VISIBLE
                ((activity1.getViewBinding().toolbar as ToolbarBinding).actionIcon as ImageView)
                    .setImageDrawable(ResourcesCompat.getDrawable(activity1.resources, 2131231196, null))
                activity1.refreshToolbar()
                activity1.getString(2131952677)
            }
            2131363400 -> {
                activity1.getAnalytics().logEvent("service_servicefrontpage_view", null)
                activity1.refreshToolbar()
                activity1.getString(2131953244)
            }
            2131363399 -> {
                activity1.getAnalytics().logEvent("bill_serchsheet_view", null)
                activity1.refreshToolbar()
                activity1.getString(2131952809)
            }
            else -> {
                activity1.getAnalytics().logEvent("frontpage_frontpage_view", null)
                activity1.refreshToolbar()
                activity1.getString(2131952335)
            }
        }
        ((activity1.getViewBinding().toolbar as ToolbarBinding).titleText as TextView).text = title
        activity1.title = title

        NfcAdapter.getDefaultAdapter(context)

        // Every subscription below goes into disposables and lives until onDestroy.
        val eventBus = EventBusHolder.bus
        // Subscribed on IO and handled on the main thread by StatusEventConsumer in mode 2.
        disposables.add((eventBus.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>).ofType(StatusChangedEvent::class.java)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(StatusEventConsumer(this, 2)))

        val subject = eventBus.subject as io.reactivex.rxjava3.subjects.PublishSubject<*>
        // This chain has no observeOn, so PresenterListener runs on whichever thread posts the
        // event to the PublishSubject.
        disposables.add(subject.ofType(ServiceStoppedEvent::class.java)
            .subscribe(PresenterListener(this, 2)))

        // throttleFirst passes the first event and drops the rest for one hour. For example,
        // events at 0:00, 0:30 and 1:05 deliver only the 0:00 and 1:05 events.
        disposables.add(subject.ofType(ServiceRestartFailedEvent::class.java)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .throttleFirst(1L, TimeUnit.HOURS)
            .subscribe(MainPresenterResultHandler(this, 3)))

        // This passes at most one ErrorOccurredEvent per 2-second window. Like the stopped-service
        // chain, it runs on the posting thread.
        disposables.add(subject.ofType(ErrorOccurredEvent::class.java)
            .throttleFirst(2L, TimeUnit.SECONDS)
            .subscribe(JsonResultConsumer(this, 3)))

        // Only events accepted by EventFilter.DEFAULT reach MainPresenterNavHandler, on the main
        // thread.
        disposables.add(subject.ofType(ChangeCouponTabEvent::class.java)
            .filter(EventFilter.DEFAULT)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(MainPresenterNavHandler(this, 3)))

        // Check for a newer version on Google Play
        val updateCallback = ProgressStatusChangeCallback(23, false)
        // The progress callback carries the context and reports to PresenterListener in mode 0. It
        // is wrapped by the UpdateResultHandler that the task's listener chain uses.
        updateCallback.context = context
        val updateFrom = UpdateFrom.GOOGLE_PLAY
        updateCallback.listener = PresenterListener(this, 0)
        val resultHandler = UpdateResultHandler(4, updateCallback)
        val task = UpdateCheckTask()
        // A WeakReference lets the activity be collected while the check is still running.
        task.contextRef = WeakReference(context)
        val prefHelper = PrefHelper(3)
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        prefHelper.prefs = defaultSharedPreferences
        defaultSharedPreferences.edit()
        task.prefs = prefHelper
        task.enabled = true
        task.updateFrom = updateFrom
        // Results flow from the task through CallbackDispatcher into a MultiHolder holding the
        // result handler, whose callback is MainPresenterUpdateHandler.
        task.listener = app.dispatch7.CallbackDispatcher(4, app.core.MultiHolder(activity, 4, resultHandler).also { it.callback = MainPresenterUpdateHandler(this, 0) })
        task.execute()
    }

    fun checkVersion(versionInfo: VersionInfo) {
        // versionName must be non-null, and every dot-separated part on both sides must parse as a
        // Long or toLong throws NumberFormatException.
        val currentVersion = packageInfo.versionName!!
        val currentParts = currentVersion.split(".")
        val latestParts = versionInfo.latestVersion.split(".")
        // Only the parts the two versions share are compared, and the loop stops at the first part
        // where current < latest. For example, "2.10.1" against "2.9" compares 2≥2 and 10≥9, then
        // ends. "2.9" against "2.9.1" compares equal, because the extra part is never looked at.
        // The outcome is only logged; nothing is returned.
        val minSize = minOf(currentParts.size, latestParts.size)
        for (i in 0 until minSize) {
            Logger2.log()
            val current = currentParts[i].toLong()
            val latest = latestParts[i].toLong()
            Logger2.log()
            Logger2.log()
            if (current >= latest) {
                continue
            } else {
                break
            }
        }
        Logger2.log()
    }

    fun startQueueIt(action: String?, listener: app.core.MultiHolder) {
        // While a run is open, repeat calls return at once, until continueFlow, retryPayment or
        // resetState clears the flag.
        if (inProgress) return
        inProgress = true
        activity.showLoading()
        activity.hideLoading()
        try {
            activity.showLoading()

            Logger2.log()

            val configValue = ConfigStrings.get(1283491346083037485L)

            // Any throwable from building or running the holder clears the guard and hides the
            // loading view. On success the guard stays set until a companion helper or resetState
            // clears it.
            MultiRoleHolder(context,
                configValue,
                QueueItErrorHandler(this, action, listener)).run()

        } catch (e: Throwable) {
            e.printStackTrace()
            inProgress = false
            activity.hideLoading()
        }
    }

    fun logoutUser() {
        // Nothing is undone for a presenter that never had an account assigned.
        if (account != null) {
            val manager = activity.getSystemService(ShortcutManager::class.java)!!
            val shortcuts = manager.dynamicShortcuts
            val toRemove = ArrayList<String>()
            shortcuts.toString()
            Logger2.log()
            for (shortcut in shortcuts) {
                toRemove.add(shortcut.id)
                // Each dynamic shortcut is disabled with this message, which the launcher shows if
                // a pinned copy is tapped. All of them are then removed as dynamic shortcuts.
                manager.disableShortcuts(listOf(shortcut.id),
                    activity.getString(2131953321))
            }
            manager.removeDynamicShortcuts(toRemove)
            activity.clearUserData()
            // Clearing here disposes in-flight requests before the restart, so their handlers do
            // not run against the finishing activity.
            pendingDisposables.clear()
            apiService?.reset()
            // This removes every account and finishes the activity, so the steps after it run
            // while the activity is finishing.
            logoutAndRestart()
            com.onesignal.OneSignal.logout()
            (AnalyticsHolder.instance.cache as HashMap<*, *>).clear()
        }
    }

    fun handleIntent(intent: Intent) {
        intent.toString()
        Logger2.log()
        // A URI takes precedence over extras: the bundle is read only when the intent has no data.
        val bundle = intent.extras
        val data = intent.data
        if (data != null) {
            // The URI string is matched by substring against three configured strings, tried in
            // order, and the first match wins.
            if (data.toString().contains(ConfigStrings.get(1283491840004276525L))) {
                var param = data.queryParameterNames
                param.toString()
                Logger2.log()
                // Parameter names are matched ignoring case, and a URI with more than 50 names is
                // treated as having no token. For example, "?accesstoken=a&carid=b" yields both
                // values and opens the web page. A token alone opens the payment result. A car ID
                // alone or neither does nothing.
                val tokenParam = if (param.size > 50) {
                    Logger2.overflow()
                    null
                } else {
                    var result: String? = null
                    for (name in param) {
                        if (name.equals("AccessToken", ignoreCase = true)) {
                            result = data.getQueryParameter(name)
                            break
                        }
                    }
                    result
                }

                param = data.queryParameterNames
                param.toString()
                Logger2.log()
                val cardNumber = if (param.size > 50) {
                    Logger2.overflow()
                    null
                } else {
                    var result: String? = null
                    for (name in param) {
                        if (name.equals("CARID", ignoreCase = true)) {
                            result = data.getQueryParameter(name)
                            break
                        }
                    }
                    result
                }

                Logger2.log()
                when {
                    tokenParam != null && cardNumber != null -> {
                        // Open the web page for the car ID with the access token
                        val bundle = Bundle()
                        bundle.putString("url", ConfigStrings.get(1283499562355474733L) + cardNumber + "?accessToken=" + tokenParam)
                        bundle.putParcelable("toolbarSetting", paymentToolbar)
                        activity.openWebView(bundle)
                    }
                    tokenParam != null -> {
                        // Navigate to payment result
                        val bundle = Bundle()
                        bundle.putString("accessToken", tokenParam)
                        val intent = Intent(activity, PayTaipeiPaymentResultActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                }
            } else if (data.toString().contains(ConfigStrings.get(1283494412689686829L))) {
                // getQueryParameter returns null for an absent parameter, and string concatenation
                // then inserts the text "null" into the URL.
                val bundle = Bundle().apply {
                    putString("url", ConfigStrings.get(1283494910905893165L) +
                            "?gic_id=" + data.getQueryParameter("gic_id") +
                            "&custom_id=" + data.getQueryParameter("custom_id"))
                    putParcelable("toolbarSetting", gicToolbar)
                    // Only this branch sets the "pass" flag for the web view.
                    putBoolean("pass", true)
                }
                bundle.toString()
                Logger2.log()
                activity.openWebView(bundle)
            } else if (data.toString().contains(ConfigStrings.get(1283495280273080621L))) {
                val bundle = Bundle().apply {
                    putParcelable("toolbarSetting", defaultToolbar)
                    putString("url", ConfigStrings.get(1283495233028440365L))
                }
                activity.openWebView(bundle)
            }
        } else if (bundle != null) {
            bundle.toString()
            Logger2.log()
            // Because of the "" default, a missing key still passes the null check. Only the four
            // listed names are pushed to shortcutSubject, and any other value is ignored.
            val shortcut = bundle.getString("shortcut", "")
            if (shortcut != null) {
                when (shortcut) {
                    "scanQRCode" -> shortcutSubject.onNext(shortcut)
                    "showCoupon" -> shortcutSubject.onNext(shortcut)
                    "showQRCode" -> shortcutSubject.onNext(shortcut)
                    "showSwipeCard" -> shortcutSubject.onNext(shortcut)
                }
            }
            // This is checked independently of the shortcut, so one bundle can trigger both. The
            // subscription goes into disposables, so logoutUser does not cancel it.
            val notificationId = bundle.getString("notificationId", null)
            if (notificationId != null) {
                val dispatcher = CallbackDispatcher(notificationId, 19, this)
                disposables.add(
                    rxstub.SingleOp(0, dispatcher)
                        .subscribe(MainPresenterResultHandler(this, 4), ErrorCallback.DEFAULT)
                )
            }
        }
    }

    fun handleJsonResponse(response: JSONObject?) {
        // response must be non-null. optString returns "" for missing keys, so a response with
        // neither key throws IOException to the caller.
        if (TextUtils.isEmpty(response!!.optString("responseUrl")) && TextUtils.isEmpty(response.optString("callback"))) {
            throw IOException("content is empty")
        }
        var callbackUrl: String
        var otpUserId: String? = null
        var otp: String
        var sessionId: String? = null

        // Without responseUrl, the whole JSON text becomes otp and otpUserId and sessionId stay
        // null. For example, {"callback":"x"} gives callbackUrl "x". With responseUrl, missing
        // fields arrive as "" rather than null.
        if (TextUtils.isEmpty(response.optString("responseUrl"))) {
            otp = response.toString()
            callbackUrl = response.optString("callback")
        } else {
            otpUserId = response.optString("otpUserId")
            otp = response.optString("otp")
            sessionId = response.optString("sessionId")
            callbackUrl = response.optString("responseUrl")
        }

        val data = P7Data(otp, callbackUrl, otpUserId, sessionId)
        // The P7Data is handed to taipeiCardManager through the dispatcher on IO, and the outcome
        // returns on the main thread to JsonResultConsumer or MainPresenterNavHandler, each in
        // mode 4.
        val dispatcher = CallbackDispatcher(data, 28, taipeiCardManager)
        val single = rxstub.SingleOp(0, dispatcher).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val scheduler = io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()
        pendingDisposables.add(
            rxstub.SingleOp(single, 0, scheduler)
                .subscribe(JsonResultConsumer(this, 4), MainPresenterNavHandler(this, 4))
        )
    }

    fun logoutAndRestart() {
        val packageName = context.packageName
        val accounts = accountManager.getAccountsByTypeForPackage(accountType, packageName)
        // The flag reset, pager reset and hideLoading run once per removed account and are skipped
        // when none exist.
        for (account in accounts) {
            accountManager.removeAccountExplicitly(account)
            sharedPreferences.edit().putBoolean("isLogin", false).apply()
            activity.resetPager()
            activity.hideLoading()
        }
        Logger2.log()
        // Opens the login screen with request code 111 and then finishes this activity.
        activity.startActivityForResult(Intent(activity,
            AccountLoginActivity::class.java), 111)
        activity.finish()
        activity.finish()
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // clear() disposes current members but keeps both containers usable.
        disposables.clear()
        pendingDisposables.clear()
        timer.cancel()
        if (pendingObserver != null && !pendingObserver!!.isDisposed) {
            DisposableHelper.dispose(pendingObserver!!)
        }
        if (apiService != null) {
            // The handler is unregistered before close so the closing service no longer calls back
            // into this presenter.
            apiService!!.removeListener(actionHandler)
            apiService!!.close()
        }
    }

    companion object {
        @JvmStatic
        fun continueFlow(presenter: PayPresenter, request: String?) {
            // Ends a queue run: the guard is released and the loading view hidden. The request
            // argument is not used.
            presenter.inProgress = false
            presenter.activity.hideLoading()
        }

        @JvmStatic
        fun retryPayment(presenter: PayPresenter, request: String?, listener: app.core.MultiHolder) {
            // The guard is cleared first, or startQueueIt would return immediately.
            presenter.inProgress = false
            presenter.startQueueIt(request, listener)
        }

        @JvmStatic
        fun handleError(presenter: PayPresenter, throwable: Throwable) = handleRequestError(presenter, throwable)

        @JvmStatic
        fun queryAccountSingle(
            presenter: PayPresenter,
            listener: ComponentHolder
        ) {
            // The account task runs through SingleOp, and success goes to PresenterCallback with
            // the listener. Errors go to RxJava's default error consumer, which hands them to
            // RxJavaPlugins.onError. The subscription is cancelled on sign-out.
            val task = AccountActionTask(presenter, 4)
            presenter.pendingDisposables.add(
                rxstub.SingleOp(0, task)
                    .subscribe(PresenterCallback(presenter, listener), io.reactivex.rxjava3.internal.functions.Functions.ERROR_CONSUMER)
            )
        }

        @JvmStatic
        fun showGenerateKeyError(
            presenter: PayPresenter,
            throwable: Throwable
        ) {
            val context: Context = presenter.context
            // The message is picked by exception type, and anything unlisted gets the generic
            // text. The dialog is shown before the throwable is recorded with Crashlytics.
            val message = when (throwable) {
                is GenerateKeyException -> context.getString(2131952130)
                is ApplyCertificateException -> context.getString(2131952131)
                is SocketTimeoutException -> context.getString(2131952132)
                else -> context.getString(2131952133)
            }
            Logger2.begin()
            val title = context.getString(2131953563)
            val activity = presenter.activity
            activity.showErrorDialog(title, message, 2131231108,
                DialogClickListener(presenter, 1), activity.getString(2131952068))
            Logger2.end()
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        @JvmStatic
        fun handleRequestError(presenter: PayPresenter,
                               throwable: Throwable) {
            val context = presenter.activity
            throwable.toString()
            Logger2.log()
            // Loading is hidden first, whatever branch follows.
            context.hideLoading()

            // UnknownHostException and SSLHandshakeException are both IOExceptions, so every
            // IOException shows the same network dialog with DialogClickListener in mode 2.
            if (throwable is UnknownHostException || throwable is SSLHandshakeException || throwable is IOException) {
                context.showMessageDialog(context.getString(2131952124),
                    context.getString(2131952220),
                    2131231115,
                    DialogClickListener(presenter, 2))
            } else if (throwable is RuntimeException) {
                // A RuntimeException signs the user out only when its message contains "user data
                // error". Other runtime errors are silently dropped.
                val message = throwable.message
                if (message != null && message.contains("user data error")) {
                    presenter.logoutUser()
                }
            } else if (throwable.cause is IllegalArgumentException) {
                presenter.logoutUser()
            }
        }
    }
    val versionRepository get() = apiClients
    val cardService get() = apiClients

    /**
     * Lets callers schedule a card reload as a plain Runnable.
     */
    val cardCallback = Runnable { loadCardInfo() }
    fun interface CloseAction { fun perform() }
    /**
     * Runs the full sign-out and restart when invoked.
     */
    @JvmField val closeAction = CloseAction { logoutAndRestart() }
    /**
     * Releases the queue guard and zeroes the retry counter together.
     */
    fun resetState() { inProgress = false; retryCount = 0 }
    /**
     * Counts the attempt before reloading the card.
     */
    fun retry() { retryCount++; loadCardInfo() }
}

/**
 * Both are pass-through aliases on ApiService.
 */
fun ApiService.checkPasswordExpired() = fetchPwdExpired()
fun ApiService.getDeviceInfo() = fetchDeviceInfo()
