/*
 * Coordinates the main screen between MainView, the account system, card services and an event
 * bus. p() restores hidden news ids and the start page, subscribes to five RxBus event types and
 * starts a version check, while n() sends the user to login when no account of accountType exists.
 * Login requests end in onLoginSuccess, which builds the account-scoped component and takes the
 * card session, live data and scope launcher that later calls rely on. Subscriptions are split
 * between disposables, kept until onDestroy, and networkDisposables, which clearSession also
 * drops. The small helper classes in this package call back through the internal members and
 * handleCheckDeviceError.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils

import androidx.core.os.bundleOf
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner

import com.github.javiersantos.appupdater.enums.UpdateFrom

import gov.alvavo.card.api.entity.VersionInfo
import gov.alvavo.card.api.entity.news.NewsDataItem
import gov.alvavo.card.database.dao.DaoSession
import app.deeplink.NativeActionRouter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.card.service.livedata.UserDataLiveData
import gov.alvavo.pass.R

import service.TpcdPublicServiceManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.UnicastSubject

import java.io.IOException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLHandshakeException

import io.reactivex.rxjava3.disposables.Disposable
import rx.DisposableBag

import app.biometric.TaipeiCardManager
import app.cachekey.TaipeiCardServiceApi

import event.AsyncEvent
import event.DirectEvent
import event.FilteredEvent
import event.HourlyEvent
import event.ThrottledEvent

import di.AccountComponent
import app.di.AppComponent as AppComponentImpl

import app.di.AccountHolder as AccountModule

import org.json.JSONException
import org.json.JSONObject

import com.github.javiersantos.appupdater.LatestVersionCheck

import livedata.ScopeLauncher
import livedata.CardStatusLiveData

import prefs.PreferenceUtils

import contract.MainPresenterContract
import contract.MainView

import w5.EventFilter

import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter

import callback.CardUpdateListener
import callback.CheckDeviceResult
import callback.LiveDataObserver
import callback.LoginSubscriber
import app.action.PresenterAction
import callback.UpdateCallback

import session.SessionState as UserDataStore

import bus.RxBus
import bus.SharedDictionary

import logging.Logger

import strings.StringDecoder

import config.ApiUrls

import settings.StartPagePreferences

import gov.alvavo.card.api.entity.DeviceInfo as DeviceCheckData

import errorhandling.ErrorConsumers

import sync.SyncErrorConsumers

/**
 * The Main presenter
 */
class MainPresenter(
    private val context: Context,
    private val mainView: MainView,
    internal val preferences: SharedPreferences,
    private val accountManager: AccountManager,
    private val accountType: String,
    internal val taipeiCardManager: TaipeiCardManager,
    private val daoSession: DaoSession,
    private val notificationManager: NotificationManagerCompat,
    private val publicServiceManager: TpcdPublicServiceManager
) : MainPresenterContract {

    /**
     * Taken once from the view at construction; clearSession resets it and onSaveState reads its
     * userData.
     */
    private val userDataStore: UserDataStore = mainView.getUserDataStore()
    /**
     * Filled in p(); calling addNeverShowNews before p() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var neverShowEmNews: MutableSet<String>

    /**
     * Holds subscriptions that last until onDestroy: bus listeners, device checks and the
     * post-login work.
     */
    private var disposables = DisposableBag(0)
    /**
     * Holds request subscriptions (card list, QR submit, login); clearSession disposes it so late
     * results do not reach a reset view.
     */
    private var networkDisposables = DisposableBag(0)
    private val loginSubject = UnicastSubject.create<String>(1)
    /**
     * UnicastSubject accepts a single observer and buffers items until it subscribes, so shortcuts
     * sent before then are kept.
     */
    private val shortcutSubject = UnicastSubject.create<String>(1)
    private val intentSubject = UnicastSubject.create<Intent>(1)
    /**
     * Turns the uri and extras map from an incoming bundle into a forward Intent in onNewIntent.
     */
    private val forwardObjects = NativeActionRouter(context, preferences)
    /**
     * Set in onLoginSuccess; while it is null, clearSession does nothing.
     */
    private var account: Account? = null
    /**
     * Obtained from the account component; gets cardUpdateListener on login and is detached and
     * closed in onDestroy.
     */
    private var cardSession: TaipeiCardServiceApi? = null
    private var loggedIn: Boolean = false
    private var cardCheckHandle: Disposable? = null
    private var userDataLiveData: UserDataLiveData? = null
    /**
     * Internal so LoginSuccessTimerTask can launch through it; null until onLoginSuccess.
     */
    internal var scopeLauncher: ScopeLauncher? = null
    private var cardStatusLiveData: CardStatusLiveData? = null
    private var liveDataManager: LiveDataManager? = null
    private var retryCount = 0

    /**
     * Read once at construction; isUpdateAvailable compares its versionName.
     */
    private val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    /**
     * Defaults to the home page; p() replaces it with the stored start page.
     */
    private var navItemId = R.id.nav_homepage

    /**
     * Built from ApiUrls.current at construction, so a later change of ApiUrls.current does not
     * affect it.
     */
    private val couponPath =
        ApiUrls.current.baseUrl + "offers/coupons/"
    private val myCouponUrl =
            ApiUrls.current.baseUrl + "offers/svstore2021/guide?native=app&type=forward&target=appMyCoupon"

    /**
     * The time zone is fixed to GMT+8 in the init block below.
     */
    private val dateTimeFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.TAIWAN)
    private val latch = CountDownLatch(1)
    /**
     * 14 days is 14 × 86,400,000 = 1,209,600,000 ms.
     */
    private var retryInterval = TimeUnit.DAYS.toMillis(14)

    /**
     * One instance, so the listener removed in onDestroy is the same object added in
     * onLoginSuccess.
     */
    private val cardUpdateListener = CardUpdateListener(this)

    /**
     * Lifecycle start hook: restores state, wires bus subscriptions and starts the self-update
     * check.
     */
    override fun p(owner: LifecycleOwner) {
        // A copy is kept, the set returned by SharedPreferences must not be modified
        neverShowEmNews = HashSet(preferences.getStringSet("emNews", HashSet<String>())!!)

        navItemId = StartPagePreferences.getStartPage(preferences)
        mainView.selectNavItem(navItemId)

        val bus = RxBus.instance

        // subscribeOn(io) moves the bus subscription off the main thread; events are delivered on
        // the main thread to action index 0.
        disposables.add(
            bus.listen(AsyncEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterAction(this, 0))
        )

        // No schedulers, so DirectEvent is handled on whichever thread posts it.
        disposables.add(
            bus
                .listen(DirectEvent::class.java)
                .subscribe(PresenterAction(this, 1))
        )
        // throttleFirst passes the first event and then drops the rest for an hour: events at 0,
        // 30 and 61 minutes deliver only the 0 and 61 minute ones.
        disposables.add(
            bus.listen(HourlyEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.HOURS)
                .subscribe(PresenterAction(this, 2))
        )
        // Only the first ThrottledEvent in each 2-second window reaches action index 3.
        disposables.add(
            bus.listen(ThrottledEvent::class.java)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(PresenterAction(this, 3))
        )
        // Only FilteredEvents that pass EventFilter.predicate reach action index 4, on the main
        // thread.
        disposables.add(
            ObservableFilter(bus.listen(FilteredEvent::class.java), EventFilter.predicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PresenterAction(this, 4)
                )
        )

        // Self upgrade
        val appUpdater = com.github.javiersantos.appupdater.UpdaterState(context)
        // The callback is set before execute() so it is in place when the check reports.
        appUpdater.b = UpdateCallback(this)
        LatestVersionCheck(appUpdater.a, true, UpdateFrom.GOOGLE_PLAY, null, com.github.javiersantos.appupdater.CheckListener(appUpdater)).execute()
    }

    /**
     * Lifecycle hook that sends the user to login when the account manager has no account of
     * accountType.
     */
    override fun n(owner: LifecycleOwner) {
        val accounts: Array<Account> = accountManager.getAccountsByType(accountType)
        if (accounts.isEmpty()) {
            // Acts only if an account was set by an earlier login.
            clearSession()
            PreferenceUtils.putBoolean(preferences, "isLogin", false)
            mainView.navigateToLogin()
            mainView.hideLoading()
        }
    }

    /**
     * Stops all work owned by the presenter when the lifecycle owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
        networkDisposables.dispose()
        // Timer.cancel discards any scheduled tasks, and a cancelled Timer cannot schedule again.
        timer.cancel()

        // The handle is disposed only if it is still active.
        cardCheckHandle?.let {
            if (!it.isDisposed()) {
                it.dispose()
            }
        }

        // The listener is removed before close so the closed session no longer holds the
        // presenter.
        cardSession?.let {
            it.removeCardUpdateListener(cardUpdateListener)
            it.close()
        }
    }

    @SuppressLint("CheckResult")
    fun loadCardList() {
        // Fetches on the io thread and delivers on the main thread to actions 19 (success) and 20
        // (error); clearSession cancels it.
        networkDisposables.add(taipeiCardManager.fetchCardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterAction(this, 19),
                        PresenterAction(this, 20))
        )
    }

    @SuppressLint("CheckResult")
    override fun onNewIntent(intent: Intent) {

        Logger.debug("onNewIntent:$intent")
        val bundle = intent.extras
        val uri = intent.data

        // The let block returns Unit, so the bundle branch below runs only when the intent has no
        // data URI.
        uri?.let {
            val uriStr = it.toString()
            // URIs without this prefix are ignored, and the bundle is not read for them either.
            if (uriStr.startsWith(StringDecoder.decode(-12491363424029L))) {
                val params = uri.queryParameterNames
                Logger.debug("params:$params")

                // The parameter name is matched ignoring case, e.g. accesstoken or ACCESSTOKEN,
                // and its value is read under the name as it appears.
                val accessToken = params.find { param ->
                    param.equals("AccessToken", true)
                }?.let { name ->
                    uri.getQueryParameter(name)
                }
                // Logs only whether a token exists, never its value.
                Logger.debug("accessToken:${accessToken != null}")

                // With no token nothing is passed on, but the method still returns.
                accessToken?.let {
                    mainView.onAccessTokenReceived(bundleOf("accessToken" to it))
                }
                return
            }

        } ?: bundle?.let {
            Logger.debug("bundle:$it")
            // Only these three shortcut values are forwarded; any other value, including the
            // default empty string, is ignored.
            val shortcut = it.getString("shortcut", "")
                    when (shortcut) {
                        "showCoupon" -> {
                            shortcutSubject.onNext(shortcut)
                        }
                        "scanQRCode" -> {
                            shortcutSubject.onNext(shortcut)
                        }
                        "showQRCode" -> {
                            shortcutSubject.onNext(shortcut)
                        }
                    }

            // Shadows the outer uri; the bundle's "uri" extra is used, or "" when it is absent.
            val uri = it.getString("uri", "")
            val map: HashMap<String, String> =
                    hashMapOf<String, String>().apply {
                        it.keySet().forEach { key ->
                            try {
                                put(key, it.getString(key, ""))
                            } catch (ex: Exception) {
                                // Entries that cannot be read as strings are skipped
                            }
                        }
                    }

            // buildIntent may return null, in which case nothing is emitted.
            val forwardIntent = forwardObjects.buildIntent(uri, map)
            forwardIntent?.let { intentSubject.onNext(it) }
        }
    }

    /**
     * Clears the basicAccount flag, then runs clearSession.
     */
    override fun logout() {
        preferences.edit()
                .putBoolean("basicAccount", false)
                .apply()

        clearSession()
    }

    /**
     * Order matters: the view is told first, session data and views are reset, requests are
     * cancelled, card data is cleared, accounts are removed and the screen finishes, then shared
     * data is dropped.
     */
    fun clearSession() {
        account?.let {
            mainView.onSessionCleared()

            userDataStore.active = false
            userDataStore.userData = null

            mainView.resetViews()
            networkDisposables.dispose()

            cardSession?.clearData()
            logoutAndFinish()

            SharedDictionary.instance.data.clear()
        }
    }

    /**
     * Splits both versions on "." and checks each index of the installed version against the
     * latest. Example: 1.2.3 against 1.3.0 gives false at index 0 and true at index 1, so the
     * logged result is true. Each segment must parse as a Long, and latestVersion needs at least
     * as many segments, or the call throws.
     */
    fun isUpdateAvailable(versionInfo: VersionInfo): Boolean {
        val oldVersion = packageInfo.versionName
        val versionData = oldVersion.split(
            "."
        )
        val updateData = versionInfo.latestVersion.split(
            "."
        )

        // The comparison is only logged, no update is ever reported
        (0..(versionData.size - 1)).any {
            Logger.debug("versionData[index]:${versionData[it]}")
            var oldCode = versionData[it].toLong()
            var updateCode = updateData[it].toLong()
            Logger.debug("oldCode:${oldCode}")
            Logger.debug("updateCode:${updateCode}")
            oldCode < updateCode
        }.also {
            Logger.debug("result:${it}")
        }
        return false
    }

    /**
     * A duplicate id leaves the set unchanged; the whole set is written back each time.
     */
    override fun addNeverShowNews(newsDataItem: NewsDataItem) {
        neverShowEmNews.add(newsDataItem.id)
        preferences.edit()
                .putStringSet("emNews", neverShowEmNews)
                .apply()
    }

    /**
     * Timer() starts a non-daemon background thread at construction; onDestroy cancels it.
     */
    private val timer: Timer = Timer()

    /**
     * Runs after the initializers above, so dateTimeFormat already exists.
     */
    init {
        dateTimeFormat.timeZone = TimeZone.getTimeZone("GMT+8:00")
    }

    /**
     * userData goes to the in-memory SharedDictionary rather than the Bundle, which the view fills
     * in saveState.
     */
    override fun onSaveState() {
        Bundle().also {
            userDataStore.userData?.let { userData ->
                SharedDictionary.instance.put("userData", userData)
            }
            mainView.saveState(it)
        }
    }

    /**
     * Expects at least one account of accountType; accounts[0] throws when there is none. The
     * first account is used.
     */
    fun onLoginSuccess(loginResult: AccountComponent.Builder) {
        mainView.showLoading()

        val accounts: Array<Account> = accountManager.getAccountsByType(accountType)
        account = accounts[0]

        val account = account!!

        val tokenKeeper = AccountModule(account)

        // loginResult must be this concrete builder, or the cast throws ClassCastException.
        val componentBuilder = loginResult as AppComponentImpl.AccountComponentBuilder
        componentBuilder.accountModule = tokenKeeper
        val sessionComponent =
            AppComponentImpl.AccountComponentImpl(componentBuilder.appComponent, tokenKeeper, null)

        // The component is injected before its providers are read below.
        mainView.injectAccountComponent(sessionComponent)

        cardSession = sessionComponent.cardServiceProvider.get()
        userDataLiveData = sessionComponent.userDataProvider.get()
        scopeLauncher = sessionComponent.scopeLauncherProvider.get()
        liveDataManager = sessionComponent.liveDataManagerProvider.get()
        cardStatusLiveData = sessionComponent.cardStatusProvider.get()

        // 0 means no login time was stored, so only the first login time is kept.
        if (preferences.getLong("lastLoginTime", 0L) == 0L) {
            preferences
                .edit()
                .putLong("lastLoginTime", System.currentTimeMillis())
                .apply()
        }

        // Both observers are bound to the view's lifecycle owner, so they stop when it is
        // destroyed.
        userDataLiveData!!.observe(mainView.getLifecycleOwner(), LiveDataObserver(this, 0))

        cardStatusLiveData?.observe(mainView.getLifecycleOwner(), LiveDataObserver(this, 1))

        cardSession!!.addCardUpdateListener(cardUpdateListener)

        // Runs action 8 on the io thread and delivers 9 (success) or 10 (error) on the main
        // thread; it is kept in disposables, so clearSession does not cancel it.
        disposables.add(
            Single.create(PresenterAction(this, 8))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    PresenterAction(this, 9), PresenterAction(this, 10)
                )
        )
    }

    /**
     * Called by the device-check error handlers; it always hides loading. Only an error whose
     * cause is an IllegalArgumentException logs out, while unknown-host and TLS handshake errors
     * do not.
     */
    fun handleCheckDeviceError(throwable: Throwable) {
        mainView.hideLoading()
        when (throwable) {
            is UnknownHostException, is SSLHandshakeException -> {
                mainView.intent?.getStringExtra("notificationId")
            }
            else -> {
                if (throwable.cause is IllegalArgumentException) {
                    logoutAndFinish()
                }
            }
        }
    }

    /**
     * No schedulers are set, so action 7 runs and LoginSubscriber (mode 0) is called on the
     * calling thread.
     */
    @SuppressLint("CheckResult")
    override fun requestLogin(loginResult: AccountComponent.Builder) {
        networkDisposables.add(
                Single.create(PresenterAction(this, 7))
                        .subscribe(LoginSubscriber(this, loginResult, 0))
        )
    }

    @SuppressLint("CheckResult")
    override fun checkDevice(userData: DeviceCheckData) {
        // A successful check goes to CheckDeviceResult with the given data, and errors go to
        // ErrorConsumers.checkDevice.
        disposables.add(
            Completable.create(PresenterAction(this, 11))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(CheckDeviceResult(userData, this),
                        ErrorConsumers.checkDevice)
        )
    }

    /**
     * Malformed JSON and empty content raise the same error dialog; on success loading stays
     * visible until action 5 or 6 handles the result.
     */
    override fun onQrCodeScanned(content: String) {
        try {
            mainView.showLoading()
            verifyQrCode(JSONObject(content))
        } catch (e: JSONException) {
            mainView.hideLoading()
            mainView.showErrorDialog(mainView.getString(R.string.error),
                    mainView.getString(R.string.error_qr_code_content))
        } catch (e: IOException) {
            mainView.hideLoading()
            mainView.showErrorDialog(mainView.getString(R.string.error),
                    mainView.getString(R.string.error_qr_code_content))
        }
    }

    @Throws(IOException::class)
    fun verifyQrCode(callBackParams: JSONObject) {
        // optString gives "" for a missing key, so at least one of responseUrl or callback must be
        // non-empty.
        if (TextUtils.isEmpty(callBackParams.optString("responseUrl")) &&
                TextUtils.isEmpty(callBackParams.optString("callback"))) {
            throw IOException("content is empty")
        }

        var responseUrl = callBackParams.optString("responseUrl")
        var otpUserId: String? = null
        val otp: String
        var sessionId: String? = null

        // With callback only, e.g. {"callback":"u"}, the URL is "u", otp is the whole JSON text
        // and user and session stay null; with responseUrl, missing otpUserId or sessionId become
        // "".
        if (TextUtils.isEmpty(responseUrl)) {
            responseUrl = callBackParams.optString("callback")
            otp = callBackParams.toString()
        } else {
            otpUserId = callBackParams.optString("otpUserId")
            otp = callBackParams.optString("otp")
            sessionId = callBackParams.optString("sessionId")
        }

        networkDisposables.add(
            taipeiCardManager.submitQrCode(otp, responseUrl,
                otpUserId, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterAction(this, 5),
                    PresenterAction(this, 6))
        )
    }

    /**
     * Runs action 12 on the io thread; the subscription is not added to either bag.
     */
    @SuppressLint("CheckResult")
    override fun syncInBackground() {
        Completable.create(PresenterAction(this, 12))
            .subscribeOn(Schedulers.io())
            .subscribe(PresenterAction(this, 13), SyncErrorConsumers.background)
    }

    /**
     * Uses the same action 7 as requestLogin but delivers on the main thread to LoginSubscriber in
     * mode 1.
     */
    override fun loginWithToken(session: String, loginResult: AccountComponent.Builder) {
        networkDisposables.add(Single.create(PresenterAction(this, 7))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginSubscriber(this, loginResult, 1))
        )
    }

    /**
     * Removes every account of accountType and finishes the view even when none exist; with
     * several accounts, the login navigation repeats for each one.
     */
    fun logoutAndFinish() {
        val accounts: Array<Account> = accountManager.getAccountsByType(accountType)

        for (account in accounts) {
            accountManager.removeAccountExplicitly(account)

            PreferenceUtils.putBoolean(preferences, "isLogin", false)

            mainView.navigateToLogin()
            mainView.hideLoading()
        }

        mainView.finish()
    }
}
