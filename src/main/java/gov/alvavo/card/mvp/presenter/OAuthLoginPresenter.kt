package gov.alvavo.card.mvp.presenter

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import app.repository.TokenProvider
import app.repository.CachedCardRepository
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import app.biometric.TaipeiCardManager
import app.dispatch3.MultiTaskHandler as CardCertificateManager
import gov.alvavo.card.R
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.ThirdPartyOAuthLoginActivity
import gov.alvavo.card.database.dao.DaoSession
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.api.PlatformClient
import okhttp3.OkHttpClient
import config.AppConfig
import prefs.AppPreferences

/**
 * Presenter for the third-party OAuth login screen. On create it either opens account login or
 * fetches the user with the stored account's token.
 */
class OAuthLoginPresenter (
    @JvmField val activity: ThirdPartyOAuthLoginActivity,
    val context: Context,
    val loginView: TaipeiCardManager,
    val daoSession: @JvmSuppressWildcards DaoSession,
    val httpClientBuilder: OkHttpClient.Builder,
    val platformHolder: AppConfig
) : BasePresenter() {

    var userName: String? = null

    var userEmail: String? = null

    var authService: CachedCardRepository? = null

    var applyTaipeiCardManager: TaipeiCardManager = loginView

    /**
     * 檢查是否有登入TPPass APP
     */
    lateinit var accountManager: AccountManager

    var prefs: AppPreferences? = null

    var accountTypes: Array<String>? = null

    /** The screen, and the signed-in API client built in checkAccountAndLogin, as the click handlers reach them. */
    val view get() = activity
    val taipeiCardServiceApi get() = authService!!
    /** Signs the OTP with the device key (TaipeiCardManager) before it is verified. */
    val accountHandler get() = loginView

    /** The third party asking for consent, from the launching extras (PresenterCallback 11). */
    var clientId: String? = null
    var clientSecret: String? = null
    var oauthScope: Array<String>? = null
    var certificateManager: CardCertificateManager? = null

    fun reload() = checkAccountAndLogin()
    fun finishActivity() = activity.finish()

    override fun onCreate(owner: LifecycleOwner) {
        // The account check runs as soon as the lifecycle owner is created.
        checkAccountAndLogin()
    }

    fun loadTaipeiCard() {
        val single = applyTaipeiCardManager.requestCard(activity.getString(R.string.tp_card_id))
        // Results arrive on the main thread, and the card request is subscribed on the io
        // scheduler. Type 0 is used for both consumers.
        val observer = single.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ThirdPartyTokenHandler(this, 0), ThirdPartyInfoConsumer(this, 0))
        // Added to disposables so it is disposed along with the presenter's other subscriptions.
        disposables.add(observer)
    }

    /**
     * 確認帳號是否有登入
     */
    fun checkAccountAndLogin() {

        activity.showLoading()

        accountManager = AccountManager.get(context)
        prefs = AppPreferences(context)

        val intent = activity.intent
        // The launching intent must carry extras. Without them this throws before any account
        // lookup.
        val bundle = intent?.extras!!

        val accounts = accountManager.getAccountsByTypeForPackage(
            activity.getString(R.string.account_type), context.packageName)

        // With no account of this type for this package, loading is hidden and
        // AccountLoginActivity opens with "oauth" = true. No service call is made.
        if (accounts.isEmpty()) {
            /**
             * 跳轉到登入頁面
             */
            activity.hideLoading()
            val loginIntent = Intent(context, AccountLoginActivity::class.java)
            val loginExtra = Bundle()
            loginExtra.putBoolean("oauth", true)

            loginIntent.putExtras(loginExtra)
            activity.startActivity(loginIntent)
        } else {
            // When several accounts match, only the first is used.
            val account = accounts[0]

            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // The result is the WebView default agent plus a suffix, for example "<default>
            // TaipeiPassAPP/1.2.3 (Android)".
            val userAgent =
                WebSettings.getDefaultUserAgent(context) + " TaipeiPassAPP/" + packageInfo.versionName + " (Android)"

            val platform = platformHolder.platform

            /**
             * 產生認證物件，用以呼叫認證接口
             */
            val interceptor = TokenProvider(accountManager, account)
            val locale = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0)
            // Falls back to "zh_TW" when no locale is returned.
            val acceptLang = locale?.language ?: "zh_TW"

            val client = PlatformClient(
                httpClientBuilder,
                platform,
                interceptor,
                acceptLang,
                userAgent
            )
            val service = CachedCardRepository(client)
            authService = service
            // The launching extras are handed to the success consumer, and results come back on
            // the main thread.
            val observer = service.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PresenterCallback(this, 11, bundle), ThirdPartyTokenHandler(this, 1))
            disposables.add(observer)
        }
    }

    val serverAuthenticate: ServerAuthenticate get() = ServerAuthenticate(app.auth.TokenClient(context).tokenEndpoint())

    class ServerAuthenticate(val tokenUrl: String)

    val userApi get() = this

    /**
     * The user step's card (PresenterCallback 11): the card stored on this device; a device that has none yet has it issued
     * as the re-download does, under the same "Please wait", and the consent shows once the card is loaded.
     */
    fun fetchUser(): io.reactivex.rxjava3.core.Single<Any> = applyTaipeiCardManager.fetchUser().onErrorResumeNext { e ->
        if (e is NoSuchElementException) io.reactivex.rxjava3.core.Single.never<Any>().doOnSubscribe { issueCard() } else io.reactivex.rxjava3.core.Single.error(e)
    }

    /**
     * "Re-download" after the card failed to load (DialogDismissListener 0): "Please wait" covers the consent while the card
     * is issued to this device by the certificate manager (key, CSR, apply) and its certificate stored by
     * CertificateOAuthHandler 0, which then loads the card; a failed download closes the screen (CertificateOAuthHandler 3).
     */
    fun retry() {
        activity.showLoading()
        issueCard()
    }

    fun issueCard() {
        val issue = io.reactivex.rxjava3.core.Single.defer { certificateManager!!.start(activity.getString(R.string.tp_card_id)) }
        disposables.add(issue.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CertificateOAuthHandler(this, 0), CertificateOAuthHandler(this, 3)))
    }
}
