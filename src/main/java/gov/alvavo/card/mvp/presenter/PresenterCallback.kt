/*
 * One callback object stands in for several RxJava and dialog interfaces, and the integer branch
 * chosen at construction decides what each call does. The accept method handles many different
 * responses and results: it checks the stored card on the device, sets up the logged-in component
 * graph, stores an issued certificate, prepares an OAuth login screen, shows banners or health
 * points, and handles password and subscription results. The apply method turns one response into
 * the next request: a contract signing or an auth-code fetch. The run method hides a loading
 * indicator, and onClick finishes an activity. The untyped target and extra are cast differently
 * in each branch, so the objects passed in must match what that branch expects.
 */
package gov.alvavo.card.mvp.presenter




import gov.alvavo.card.mvp.presenter.PointInfoPresenter
import app.action.PresenterAction as PayPresenterAction
import gov.alvavo.card.mvp.presenter.HomepagePresenter as HomePresenter
import app.adapter.MultiTypeAdapter
import app.galnovik.model.OauthScope
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.recyclerview.widget.LinearLayoutManager
import bus.RxBus
import callback.SuccessCallback
import app.dispatch3.MultiTaskHandler as CardCertificateManager
import collector.ListCollector
import com.melvevel.mpki.MCrypto
import com.melvevel.mpki.MCryptoException
import com.melvevel.mpki.impl.MCryptoAndroidKeyStoreImpl
import app.di.MapLifecycleDelegate
import contract.ContractPresenter
import di.ComponentHolder
import dialog.DialogUtils
import gov.alvavo.card.mvp.presenter.BindEasyCardPresenter
import event.CardAppliedEvent
import event.GraphicLoginClearedEvent
import gov.alvavo.card.R
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.card.BindEasyCardActivity
import gov.alvavo.card.activity.register.BasicAccountSettingPwdActivity
import gov.alvavo.card.api.entity.BannerData
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.CommonResponse
import gov.alvavo.card.api.entity.ContractItem
import gov.alvavo.card.api.entity.DeviceInfo
import gov.alvavo.card.api.entity.HealthPointData
import gov.alvavo.card.api.entity.ProxyResponseData
import gov.alvavo.card.api.entity.SubscriptionMsg
import gov.alvavo.card.api.entity.card.ApplyVCardData
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.connect.ThirdPartyOtpData
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.data.UserVerifyLevel
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import livedata.TaipeiCardLiveData
import app.log.Logger2
import module.MainModule
import observer.NoOpCallback
import mvp.ObserverAdapter
import app.bill.ActivityTask as AccountSettingPwdPresenter
import app.repository.ResponseTransformer
import ig.ApiRepository
import security.PinUtils
import task.SaveCertificateAction
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.Key
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

/**
 * The target and extra fields have no fixed type; each branch casts them to the types it needs. If
 * a callback is built with a branch number and objects that do not match, it throws
 * ClassCastException when it is invoked, not when it is built.
 */
class PresenterCallback(
    val target: Any?,
    val branch: Int,
    val extra: Any?
) : Consumer<Any?>, Function<Any?, Any?>, io.reactivex.rxjava3.functions.Action, android.content.DialogInterface.OnClickListener {

    /**
     * This constructor is only for branch 8, the login check. The component holder becomes the
     * target and the PayPresenter becomes the extra, which is the order branch 8 casts them in.
     */
    constructor(payPresenter: PayPresenter, holder: ComponentHolder) : this(holder, 8, payPresenter)
    /**
     * This constructor leaves extra null. It suits only branches that never read extra, such as
     * the run and onClick paths.
     */
    constructor(branch: Int, target: Any?) : this(target, branch, null)

    /**
     * Dispatch is by branch number. Any number not listed here, such as 2 or 10, falls into the
     * final else and is handled as a health-point response for a PointInfoPresenter.
     */
    override fun accept(value: Any?) {
        when (branch) {
            0 -> {
                // Branch 0 checks the stored card with three separate tests, and each one can
                // reset the card: expiry against the renew threshold, the serial number against
                // the device certificate, and the keystore key with the PIN login. The refresh at
                // the end runs whatever the outcome.
                val cardInfo = value as ExtraTaipeiCardInfo
                val pay = extra as PayPresenter
                cardInfo.serialNo
                Logger2.i()
                val info = target as DeviceInfo
                info.certSN
                Logger2.i()
                Logger2.i()
                try {
                    val startTime = pay.dateFormat.parse(cardInfo.taipeiCardInfo.notAfter)
                    val contrastTime = System.currentTimeMillis()
                    // The card is reset when its notAfter time is less than renewThreshold away
                    // from now. For example, with notAfter ten days ahead and a thirty-day
                    // threshold, the ten-day difference is below the threshold and the card is
                    // reset. A notAfter in the past gives a negative difference, so an expired
                    // card is always reset here.
                    if (startTime.time - contrastTime < pay.renewThreshold) {
                        Logger2.i()
                        pay.cryptoManager.resetCard()
                    }
                } catch (e: MCryptoException) {
                    Logger2.k()
                }
                // The stored card must belong to the device certificate; otherwise it is reset
                if (info.certSN != null && cardInfo.serialNo.uppercase(Locale.getDefault()) == info.certSN.uppercase(Locale.getDefault())) {
                    // Serial numbers are compared in upper case on both sides, so a difference in
                    // letter case still counts as a match; a null certSN always leads to a reset.
                    // On a match with no certCard yet, the device certId is copied in (the !!
                    // throws if it is null) and saved on the IO dispatcher without waiting for the
                    // write.
                    if (cardInfo.certCard.isNullOrEmpty()) {
                        cardInfo.certCard = info.certId!!
                        GlobalScope.launch(Dispatchers.IO) {
                            pay.cardInfoRepository?.updateTaipeiCardInfo(cardInfo)
                        }
                    }
                } else {
                    Logger2.i()
                    pay.cryptoManager.resetCard()
                }
                val ks: KeyStore
                var key: Key? = null
                try {
                    // The Android keystore must be loaded before getKey can be called. The alias
                    // "taipeiCard" is the same one branch 7 imports the issued certificate under.
                    ks = KeyStore.getInstance("AndroidKeyStore")
                    ks.load(null)
                    key = ks.getKey("taipeiCard", null)
                    // A key that exists but is not EC resets the card. A missing key passes this
                    // test and goes on to the login.
                    if (key != null && key.algorithm != "EC") {
                        pay.cryptoManager.resetCard()
                    }
                    val cryptoManager = pay.cryptoManager
                    // The PIN is derived from the crypto manager's pinSeed. Any exception in this
                    // block, including a failed login or a keystore error, is reported through
                    // reportError and also resets the card.
                    cryptoManager.getCrypto().login(PinUtils.getPin(cryptoManager.pinSeed))
                } catch (e: Exception) {
                    Logger2.k()
                    pay.reportError(e)
                    pay.cryptoManager.resetCard()
                }
                // The refresh uses PayPresenterCallback branch 4 as its callback, so the view sees
                // the card state after any resets made above.
                pay.taipeiCardLiveData?.refresh(null, PayPresenterCallback(pay, 4))
            }
            1 -> {
                // Branch 1 handles the result of setting a password. The password travels in extra
                // to SuccessCallback branch 20, which runs only if the shared response handler
                // treats the response as a success.
                val cardBaseResponse = value as CommonResponse
                cardBaseResponse.toString()
                Logger2.i()
                val presenter = target as AccountSettingPwdPresenter
                val password = extra as String
                cardBaseResponse.defaultResponseHandler(
                    presenter.view as BasicAccountSettingPwdActivity,
                    onSuccess = SuccessCallback(presenter, 20, password)
                )
            }
            3 -> {
                // Branch 3 shows the card list only when status is 0 and data is a non-empty
                // collection. In every other case it passes an empty list, so the view still gets
                // a list and its earlier entries are cleared. A status of 0 with null data throws
                // at the !!.
                val basicCardResponse = value as BasicResponse<*>
                val status = basicCardResponse.status
                val presenter = extra as BindEasyCardPresenter

                if (status == 0 && (basicCardResponse.data!! as Collection<*>).isNotEmpty()) {
                    val easyCardInfo = target as EasyCardInfo?
                    if (easyCardInfo != null && easyCardInfo.isCustomCard) {
                        easyCardInfo.externalSN
                        (presenter.view as BindEasyCardActivity).showEasyCards(
                            basicCardResponse.data as List<*>
                        )
                    } else {
                        easyCardInfo?.myTpcardId
                        (presenter.view as BindEasyCardActivity).showEasyCards(
                            basicCardResponse.data as List<*>
                        )
                    }
                } else {
                    (presenter.view as BindEasyCardActivity).showEasyCards(ArrayList<Any?>())
                }
            }
            4 -> {
                // Branch 4 handles a password-change result. On success, element 1 of the extra
                // list becomes the new randomCode, so extra must be a list of at least two items
                // with a String at index 1.
                val baseResponse = value as CommonResponse
                val pay = target as ChangePasswordPresenter
                if (baseResponse.status == 0) {
                    pay.randomCode = (extra as List<*>)[1] as String
                    pay.view.hideLoading()
                    pay.view.onPasswordChanged()
                } else {
                    pay.view.hideLoading()
                    // On failure, the stored graphic login and IV are blanked and the feature is
                    // switched off. Then an event is posted so other subscribers drop their
                    // graphic-login state before the dialog appears.
                    pay.preferences.edit().putString("graphicLogin", "").putString("graphicIV", "")
                        .putBoolean("graphicLoginOpen", false).apply()
                    RxBus.instance.post(GraphicLoginClearedEvent())
                    val loginView = pay.view
                    loginView.showDialog(
                        loginView.getString(R.string.random_code_previous_fail),
                        loginView.getString(R.string.random_code_unable_current),
                        R.drawable.setting,
                        null
                    )
                }
            }
            5 -> {
                // Branch 5 appends banners to the items already shown. The target list stays at
                // the front, and only banners whose func is "home" are added, ordered by
                // BannerComparator. For example, a target of [a, b] with banners of func home,
                // other, home gives [a, b, home1, home2]. A non-zero status or null or empty data
                // skips showList, so the view keeps what it already had.
                val bannerRes = value as BasicResponse<*>
                if (bannerRes.status == 0) {
                    val bannerData = bannerRes.data as List<*>?
                    if (bannerData != null && bannerData.isNotEmpty()) {
                        val newList = ArrayList<Any?>()
                        (target as List<*>?)?.let { newList.addAll(it) }
                        val homeBannerDatum = ArrayList<BannerData>()
                        for (datum in bannerData) {
                            if ((datum as BannerData).func == "home") {
                                homeBannerDatum.add(datum)
                            }
                        }
                        newList.addAll(homeBannerDatum.sortedWith(BannerComparator()))
                        (extra as HomePresenter).fragment.showList(newList)
                    }
                }
            }
            6 -> {
                // Branch 6 handles a subscription change. The message is passed on to
                // SuccessCallback branch 22, which runs only on a successful response.
                val baseResponse = value as CommonResponse
                val presenter = target as HomePresenter
                val msg = extra as SubscriptionMsg
                baseResponse.defaultResponseHandler(
                    presenter.view,
                    onSuccess = SuccessCallback(presenter, 22, msg)
                )
            }
            7 -> {
                // Branch 7 handles an issued virtual card. The certificate text is Base64-decoded,
                // parsed as X.509, and imported into the Android keystore under "taipeiCard", and
                // the crypto session is then logged out.
                val cardBaseResponse = value as BasicResponse<*>
                cardBaseResponse.toString()
                Logger2.i()
                val certificateRaw = (cardBaseResponse.data as ApplyVCardData?)?.certificateRaw
                val pay = extra as PayPresenter
                if (TextUtils.isEmpty(certificateRaw).not()) {
                    val bs: ByteArray = Base64.decode(
                        certificateRaw!!.toByteArray(),
                        Base64.DEFAULT
                    )
                    val clientCert = CertificateFactory.getInstance("X.509").generateCertificate(
                        ByteArrayInputStream(bs)
                    ) as X509Certificate

                    val certificateManager = target as CardCertificateManager
                    val mcrypto: MCrypto = MCryptoAndroidKeyStoreImpl(
                        certificateManager.context as Context
                    )
                    mcrypto.importCert("taipeiCard", clientCert.encoded)
                    mcrypto.logout()

                    // The certificate is saved on the IO scheduler. The observer is added to the
                    // presenter's disposables so the save is disposed along with the presenter.
                    // The event, the view callback and cardApplied run straight after the
                    // subscribe and do not wait for the save to finish.
                    val observer = EmptyCompletableObserver()
                    Completable.fromAction(
                        SaveCertificateAction(
                            certificateManager,
                            clientCert,
                            certificateRaw,
                            pay,
                            cardBaseResponse
                        )
                    ).subscribeOn(Schedulers.io()).subscribe(observer)
                    pay.disposables.add(observer)
                    Logger2.i()
                    RxBus.instance.post(CardAppliedEvent())
                    pay.view.onCardApplied()
                    Logger2.i()
                    // postValue hands the value to the main thread, so it may be called from the
                    // thread this consumer runs on.
                    pay.liveDataManager.cardApplied.postValue(true)
                } else {
                    // With no certificate in the response, a no-card dialog is shown instead, and
                    // its confirm button runs PayPresenterAction branch 3.
                    Logger2.i()
                    val noCardTitle: String = pay.context.getString(R.string.card_no_card)
                    val title = pay.context.getString(R.string.card_did_not_apply_simpleCard)
                    val onClickListener = PayPresenterAction(pay, 3)
                    val confirmStr: String = pay.context.getString(R.string.ok)
                    pay.view.showConfirmDialog(title, noCardTitle, R.drawable.no_card, onClickListener, enterText = confirmStr)
                }
            }
            8 -> {
                // Branch 8 receives the login check. When logged in, it takes the first account of
                // the configured type for this package; index 0 throws if there is none. It then
                // builds the MainModule and the component and installs it in the activity
                // injector. The component must exist before its providers fill the presenter's
                // fields, and those fields must be set before the observers below are attached.
                val isLogin = value as Boolean
                val pay = extra as PayPresenter
                if (isLogin) {
                    val activity = pay.view
                    activity.showLoading()
                    val packageName = pay.context.packageName
                    pay.account = pay.accountManager.getAccountsByTypeForPackage(pay.accountType, packageName)[0]
                    val holder = target as ComponentHolder
                    holder.module = MainModule(pay.account!!, activity.getAccountKey())
                    val mainComponent = MapLifecycleDelegate(
                        holder.appComponent,
                        holder.module as MainModule
                    )
                    activity.getActivityInjector().component = mainComponent

                    activity.navigator = mainComponent.navigatorProvider.get()
                    pay.cardRepository = mainComponent.cardRepositoryProvider.get()
                    pay.taipeiCardLiveData = mainComponent.taipeiCardLiveDataProvider.get()
                    pay.accountLiveData = mainComponent.accountLiveDataProvider.get()
                    pay.liveDataManager = mainComponent.liveDataManagerProvider.get()
                    pay.tokenViewModel = pay.liveDataManager.grantTokenLiveData
                    pay.userViewModel = pay.liveDataManager.getUserData()
                    pay.statusLiveData = mainComponent.statusLiveDataProvider.get()
                    val sharedPreferences = pay.preferences
                    // lastLoginTime is written only while it is still 0, so later logins never
                    // overwrite the first one.
                    if (sharedPreferences.getLong("lastLoginTime", 0L) == 0L) {
                        val sharedPreferencesEditor = sharedPreferences.edit()
                        sharedPreferencesEditor.putLong("lastLoginTime", System.currentTimeMillis())
                        sharedPreferencesEditor.apply()
                    }
                    // Each observer is tied to the activity's lifecycle. The user and card data go
                    // to a no-op callback, while messages, card data and status go to
                    // PayPresenterCallback branches 1, 2 and 3.
                    pay.liveDataManager.getUserData().observe(
                        activity, ObserverAdapter(17, NoOpCallback(15))
                    )
                    pay.liveDataManager.getCardData().observe(
                        activity, ObserverAdapter(17, NoOpCallback(15))
                    )
                    pay.liveDataManager.getMessageData()
                        .observe(activity, ObserverAdapter(17, PayPresenterCallback(pay, 1)))
                    pay.taipeiCardLiveData!!.observe(
                        activity, ObserverAdapter(17, PayPresenterCallback(pay, 2))
                    )
                    pay.statusLiveData?.observe(
                        activity, ObserverAdapter(17, PayPresenterCallback(pay, 3))
                    )
                    // The card callback is registered before the start-up task. PayPresenterTask
                    // branch 1 runs on IO, and its result or error comes back on the main thread
                    // to the branch 2 consumers.
                    pay.cardRepository!!.register(pay.cardCallback)
                    pay.disposables.add(
                        Single.fromCallable(PayPresenterTask(pay, 1))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(PayPresenterConsumer(pay, 2), PayPresenterErrorConsumer(pay, 2))
                    )

                } else {
                    // When not logged in, the login screen is started with request code 111 and
                    // this activity finishes.
                    val activity = pay.view
                    Logger2.i()
                    activity.startActivityForResult(
                        Intent(activity, AccountLoginActivity::class.java),
                        111
                    )
                    activity.finish()
                }
            }
            9 -> {
                // Branch 9 handles a news-detail response. The extra string is passed to
                // SuccessCallback branch 23 on success.
                val commonResponse = value as BasicResponse<*>
                val presenter = target as DetailPagePresenter
                commonResponse.defaultResponseHandler(
                    presenter.view as NewsDetailActivity,
                    onSuccess = SuccessCallback(presenter, 23, extra as String)
                )
            }
            11 -> {
                // Branch 11 handles the fetched user. verifyLevel is parsed with parseInt, so a
                // non-numeric value throws NumberFormatException. The levels NONE and UNKNOWN are
                // refused with a dialog whose button runs OAuthPresenterAction branch 4.
                val commonResponse = value as BasicResponse<*>
                val baseInfo = commonResponse.data!! as User
                val userVerifyLevel = UserVerifyLevel.fromValue(Integer.parseInt(baseInfo.verifyLevel))
                val presenter = target as OAuthLoginPresenter
                if (userVerifyLevel != UserVerifyLevel.NONE && userVerifyLevel != UserVerifyLevel.UNKNOWN) {
                    val serviceApi = presenter.taipeiCardServiceApi
                    // The certificate manager is built from the service API, a new card live data,
                    // the card-info DAO and the context.
                    presenter.certificateManager = CardCertificateManager(
                        serviceApi,
                        TaipeiCardLiveData(serviceApi),
                        presenter.daoSession.taipeiCardInfoDao,
                        presenter.context
                    )

                    val bundle = extra as Bundle
                    // Missing bundle entries default to "". The oauthScope array has no default,
                    // and the !! below throws if the bundle lacks it.
                    presenter.clientId = bundle.getString("clientId", "")
                    presenter.clientSecret = bundle.getString("clientSecret", "")
                    val packageName = bundle.getString("packageName", "")
                    val redirectUri = bundle.getString("redirectUri", "")
                    presenter.oauthScope = bundle.getStringArray("oauthScope")

                    val applist = ArrayList<Any?>()
                    // Each scope is mapped through ThirdPartyTokenHandler branch 1 and collected
                    // into applist. With no scheduler, fromArray runs synchronously on subscribe,
                    // so the list is already filled when the adapter is built below.
                    presenter.disposables.add(
                        Observable.fromArray(*presenter.oauthScope!!)
                            .map(ThirdPartyTokenHandler(presenter, 1))
                            .subscribe(ListCollector(applist))
                    )

                    val clientId = presenter.clientId
                    val clientSecret = presenter.clientSecret
                    val scope = presenter.oauthScope
                    val view = presenter.view

                    // The adapter is set and third-party data is requested only when the client
                    // id, client secret, package name and redirect URI are all non-empty and the
                    // scopes are present. In both cases the user fetch below still runs.
                    if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(clientSecret)
                        && !TextUtils.isEmpty(packageName!!)
                        && !TextUtils.isEmpty(redirectUri!!)
                        && scope != null
                    ) {
                        view.authHelper = MultiTypeAdapter(applist as ArrayList<OauthScope>)
                        val binding = view.binding
                        binding.recyclerView.layoutManager = LinearLayoutManager(view)
                        binding.recyclerView.adapter = view.authHelper

                        val api = presenter.taipeiCardServiceApi
                        presenter.disposables.add(
                            api.wrap(api.service.getThirdPartyData(presenter.clientId))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ThirdPartyInfoConsumer(presenter, 1),
                                    ThirdPartyTokenHandler(presenter, 1),
                                )
                        )
                    }
                    // The loading indicator is shown, and fetchUser results go to
                    // OAuthPresenterFunction branch 0 or OAuthPresenterErrorConsumer branch 0 on
                    // the main thread.
                    view.showLoading()
                    presenter.disposables.add(
                        presenter.userApi.fetchUser()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                OAuthPresenterFunction(presenter, 0),
                                OAuthPresenterErrorConsumer(presenter, 0),
                            )
                    )

                } else {
                    val view = presenter.view
                    DialogUtils.showMessage(
                        view,
                        view.getString(R.string.card_service_declared_failed),
                        "\u96a8\u884c\u78bc\u6703\u54e1\u7121\u6cd5\u4f7f\u7528\u6b64\u9a57\u8b49\u670d\u52d9",
                        0,
                        OAuthPresenterAction(presenter, 4),
                        4
                    )
                }
            }
            26 -> {
                // The upgrade's account check passed: the account is upgraded with the check's account token and the recognised card (ActionCallback 7).
                val response = value as BasicResponse<*>
                // The view is cast to the upgrade data-edit activity, so this branch works only
                // while that screen is the presenter's view.
                val state = target as app.bill.ActivityStateObserver
                response.defaultResponseHandler(state.view as gov.alvavo.card.activity.register.upgrade.IdCardUpgradeDataEditActivity, "", { data: Any? -> app.ui.ActionCallback(state, extra, response, 7).invoke(data) })
            }
            else -> {
                // In the default branch, changed compares the presenter's selectedId with extra
                // parsed as an integer. For example, selectedId 3 and extra "5" give true. A
                // missing apiResult is shown as an empty HealthPointData.
                val baseResponse = value as BasicResponse<*>
                val presenter = target as PointInfoPresenter
                val view = presenter.view
                view.hideLoading()
                val changed = presenter.selectedId != Integer.parseInt(extra as String)
                view.showHealthPoint(
                    (baseResponse.data as ProxyResponseData<*>?)?.apiResult as HealthPointData?
                        ?: HealthPointData(),
                    changed
                )
            }
        }
    }

    /**
     * apply maps a value to the next step of a chain, again chosen by branch.
     */
    override fun apply(value: Any?): Any? {
        when (branch) {
            2 -> {
                val response = value as BasicResponse<*>
                // Throwing IOException on a non-zero status turns the response into an error for
                // the downstream chain, and the contract is not signed.
                if (response.status != 0) {
                    throw IOException()
                }
                val contractToken = (response.data!! as ContractItem).contractToken
                val presenter = target as ContractPresenter
                // The contract token is stored on the presenter before signing, so it is still
                // available later. The signing request uses the String in extra together with that
                // token.
                presenter.contractToken = contractToken
                val cardApi = (presenter.repository as ApiRepository).cardApi
                return cardApi.signContract(extra as String, response.data.contractToken)
            }
            else -> {
                // In the default branch, value is a string that is passed with the OTP from extra
                // and the presenter's clientId to getAuthCode. The request is then passed through
                // ResponseTransformer twice before it is returned.
                val data = value as String
                val presenter = target as OAuthLoginPresenter
                val api = presenter.taipeiCardServiceApi
                val otp = (extra as ThirdPartyOtpData).otp
                val authCodeSingle = api.service.getAuthCode(otp, presenter.clientId, data)
                val transformed = ResponseTransformer(api, 1).transform(authCodeSingle)
                return ResponseTransformer(api, 1).transform(transformed)
            }
        }
    }
    /**
     * These accessors expose target and extra as a pair.
     */
    val first get() = target
    val second get() = extra

    /**
     * This constructor takes the target first and leaves extra null. It fits the run and onClick
     * paths, which never read extra.
     */
    constructor(target: Any?, branch: Int) : this(target, branch, null)

    /**
     * run hides loading on whichever presenter type target turns out to be. For any other target
     * it does nothing.
     */
    override fun run() {
        (target as? BindEasyCardPresenter)?.view?.hideLoading()
        (target as? PointInfoPresenter)?.activity?.hideLoading()
    }

    /**
     * Any button finishes the activity, and target must be an ActivityLifecycleTask or the cast
     * throws.
     */
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        (target as app.bill.ActivityLifecycleTask).activity.finish()
    }
}
