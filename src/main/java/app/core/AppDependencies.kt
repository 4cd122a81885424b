/*
 * Builds and hands out the app's caches, data sources and live-data holders, each created on first
 * access by a Kotlin lazy initializer from the constructor's arguments. Many accessors are
 * aliases, and several names return one shared instance, so what one screen posts to it is what
 * another screen reads. The user-scoped members, repository and userCache, go through the open
 * userDataProvider, whose UserDataLiveData wraps the api cast to TaipeiCardServiceApi. Some
 * holders start network work as soon as they are first read, and the service-list holder reports
 * progress through loading and loadingFinished.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.biometric.ApiService
import app.cache.CardCache
import app.cachekey.ServiceListApi
import gov.alvavo.card.api.entity.bill.paytaipei.Empty

/**
 * The constructor parameters are not properties; they live on only inside the lazy initializers
 * that capture them, apart from apiService, which is also kept in the private field api.
 */
open class AppDependencies(
    context: Context,
    apiService: ApiService,
    cdnServiceInterface: ServiceListApi,
    preferences: SharedPreferences,
    baseUrl: String,
) {
    /** The user as userDataProvider's holder keeps it. */
    @get:JvmName("repositoryValue")
    val repository by
        lazy { CardRepository(userDataProvider.get() as gov.alvavo.card.service.livedata.UserDataLiveData) }

    /**
     * Each lazy here builds its own LoginCache, so tokenCache and loginCache hold two distinct
     * instances made from the same apiService and preferences.
     */
    val tokenCache = lazy {
            LoginCache(
                apiService,
                preferences,
            )
        }

    /**
     * First access also initializes userDataProvider; the cast needs its get() to return a
     * UserDataLiveData, so an override returning another type makes this throw ClassCastException.
     */
    val userCache = lazy {
            UserCache(
                userDataProvider.get() as gov.alvavo.card.service.livedata.UserDataLiveData,
                preferences,
            )
        }

    val appSettings = lazy { AppSettings(context, apiService) }

    val cardApi = lazy { CardApi(apiService) }

    @JvmField val deviceCache = lazy {
            DeviceCache(
                apiService,
                preferences,
            )
        }

    val accountCache = lazy { AccountCache(apiService) }

    val locationCache = lazy { LocationCache(apiService) }

    @get:JvmName("cardCacheValue")
    val cardCache by lazy { CardCache(apiService) }

    @JvmField val loginCache = lazy {
            LoginCache(
                apiService,
                preferences,
            )
        }

    val cardDataCache = lazy { CardDataCache(apiService) }

    val ticketCache = lazy { TicketCache(apiService) }

    @JvmField val paymentCache = lazy {
            PaymentCache(
                apiService,
                preferences,
            )
        }

    val paymentSource = lazy { PaymentDataSource(apiService) }

    val notificationCache = lazy { NotificationCache(apiService) }

    val notificationSource = lazy { NotificationDataSource(apiService) }

    /**
     * Built eagerly at construction, unlike the lazy members around it.
     */
    val cacheHolder = CacheKeys()

    /**
     * A second CardCache, separate from cardCache, whose lambda fetches the remote config.
     */
    @get:JvmName("cardHistoryLazy")
    val cardHistory = lazy { CardCache { apiService.fetchRemoteConfig() } }

    val baseUrlHolder by
        lazy {
            BaseUrlHolder(
                apiService,
                baseUrl,
            )
        }

    val sessionCache = lazy { SessionCache(apiService) }

    val settingsStore = lazy { SettingsStore(apiService) }

    /**
     * These CdnDataSource holders share one ServiceListApi and differ only in the string they are
     * given.
     */
    val cdnRegionSource = lazy {
            CdnDataSource(cdnServiceInterface, "REGION")
        }

    val cdnMirrorSource = lazy {
            CdnDataSource(cdnServiceInterface, "BACKUP")
        }

    val cdnPathSource = lazy {
            CdnDataSource(cdnServiceInterface, "CARDGIFT")
        }

    val cdnCacheSource = lazy { CdnCache(apiService) }

    val cdnTokenSource = lazy {
            CdnDataSource(cdnServiceInterface, "CARDGIFTKEY")
        }

    val cdnFallbackSource = lazy {
            CdnDataSource(cdnServiceInterface, "MAP")
        }

    init {
        // Created but never stored.
        lazy {
            CdnDataSource(cdnServiceInterface, "API")
        }
    }

    val appContextHolder =
        lazy { AppContextHolder(context) }

    /**
     * The provide* and get* functions return the same instances as their underlying members,
     * running the lazy initializer on the first call.
     */
    fun provideCardCache(): CardCache = cardCache

    fun provideTicketCache(): TicketCache = ticketCache.value

    fun provideLocationCache(): LocationCache = locationCache.value

    fun provideNotificationSource(): NotificationDataSource = notificationSource.value

    fun providePaymentSource(): PaymentDataSource = paymentSource.value

    fun provideCardDataCache(): CardDataCache = cardDataCache.value

    fun provideCardHistory(): CardCache = cardHistory.value

    fun provideAccountCache(): AccountCache = accountCache.value

    fun provideRepository(): CardRepository = repository

    fun provideSettingsStore(): SettingsStore = settingsStore.value

    /** The bills' reference data as the whole response (its handler hands the payload on). */
    val billReferenceResponse by lazy { ResponseLiveData { apiService.fetchBillReferenceData(Empty()) } }

    /**
     * getTicketStore, addBindingResult, getRecordLiveData and ticketStore all return this one
     * billReferenceResponse instance.
     */
    fun getTicketStore(): ResponseLiveData = billReferenceResponse

    /**
     * The property and the function named notificationStore, like getBindingLiveData and
     * deleteBindingResult, resolve to the paymentSource instance.
     */
    val notificationStore: PaymentDataSource get() = paymentSource.value

    fun notificationStore(): PaymentDataSource = paymentSource.value

    @get:JvmName("locationStoreValue")
    val locationStore: LocationCache get() = locationCache.value

    fun getLocationStore(): LocationCache = locationCache.value

    fun getCardCache(): CardCache = cardCache

    fun getCardHistory(): CardCache = cardHistory.value

    fun getRepository(): CardRepository = repository

    fun userLiveData(): UserCache = userCache.value

    fun getUserLiveData(): UserCache = userCache.value

    fun getBindingLiveData(): PaymentDataSource = paymentSource.value

    fun shortcutSettings(): UserCache = userCache.value

    /**
     * Each get() returns the apiService captured here; serviceApiProvider hands out this same
     * provider object.
     */
    val apiServiceProvider: inject.ServiceProvider = inject.ServiceProvider { apiService }

    private val api: ApiService = apiService

    val cardStore by lazy { ApiLiveData<Any>({ apiService.fetchMyTpcards() }) }

    @get:JvmName("accountStoreValue")
    val accountStore: AccountCache get() = accountCache.value

    fun getAccountStore(): AccountCache = accountCache.value

    /** A card's note: the extension (its fields as JSON) that tpcard/my/{id} holds. */
    fun getCardNote(cardId: String?): io.reactivex.rxjava3.core.Single<String> =
        io.reactivex.rxjava3.core.Single.wrap(api.fetchTPCard(cardId))
            .map { ((it as gov.alvavo.card.api.entity.BasicResponse<*>).data as gov.alvavo.card.api.entity.card.TPCardInfo).extension ?: "[]" }

    /**
     * Written only by cardServiceList's refresh and exposed read-only through loadingState.
     */
    private val loading = androidx.lifecycle.MutableLiveData<Boolean>()

    fun loadingState(): androidx.lifecycle.LiveData<Boolean> = loading

    /**
     * Set to true after each successful refresh of cardServiceList and never reset in this class.
     */
    val loadingFinished = androidx.lifecycle.MutableLiveData<Boolean>()

    /** The city's services as the CDN lists them (the scanner opens a link that starts with a service's ref as that service). */
    private val cardServiceList by lazy {
        object : ApiLiveData<Any>({ cdnServiceInterface.listTopServices() }) {
            // refresh is overridden so that each call subscribes to listTopServices directly and
            // reports progress through loading and loadingFinished.
            override fun refresh(onError: (Throwable) -> Unit) {
                // Posted before the request so observers see the loading state first; postValue
                // lets the callbacks arrive on any thread.
                loading.postValue(true)
                // Success posts the result to this holder, clears loading and sets
                // loadingFinished; failure clears loading and hands the throwable to onError,
                // leaving loadingFinished unchanged.
                cdnServiceInterface.listTopServices().subscribe({ postValue(it); loading.postValue(false); loadingFinished.postValue(true) }, { loading.postValue(false); onError(it) })
            }
        }
    }

    fun serviceList(): ApiLiveData<Any> = cardServiceList

    /** The add-a-saved-bill screen's picker: the bills' reference data as the whole response. */
    fun addBindingResult(): ResponseLiveData = billReferenceResponse

    fun deleteBindingResult(): PaymentDataSource = paymentSource.value

    private val cardServiceResult by lazy { ApiLiveData<Any>({ apiService.fetchCardShortlist() }) }

    fun addCardServiceResult(): ApiLiveData<Any> = cardServiceResult

    private val nfcPass by lazy { PassObjectStore() }

    /** The wallet's saved pass (null: none), as the wallet's pass fetch stores it (DispatchingCallback 5). */
    fun nfcSettings(): PassObjectStore = nfcPass

    private val voipState by lazy { SessionState() }

    fun getVoipLiveData(): SessionState = voipState

    /** The payment records' item names come from the bills' reference data. */
    fun getRecordLiveData(): ResponseLiveData = billReferenceResponse

    fun ticketStore(): ResponseLiveData = billReferenceResponse

    /**
     * fromCallable defers the work until subscription and runs it on the subscribing thread:
     * myServiceAgreements is refreshed first, then userCache, and the Single emits what the last
     * refresh returns.
     */
    fun load(): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.fromCallable { myServiceAgreements.refresh(); userCache.value.refresh() }

    fun updateCardInfo(): CardApi = cardApi.value

    fun markMessageRead(receiveId: String?): io.reactivex.rxjava3.core.Single<Any> =
        io.reactivex.rxjava3.core.Single.wrap(api.markMessageRead(receiveId)) as io.reactivex.rxjava3.core.Single<Any>

    /**
     * Reading this the first time creates the view model and starts listTopServices on the io
     * scheduler, delivering the result or error on the main thread.
     */
    @get:JvmName("servicesLiveDataValue")
    val servicesLiveData by lazy { WebServicesViewModel().also { cdnServiceInterface.listTopServices().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(app.common.ui.CallbackDispatcher(it, 10, null), app.common.ui.ActionConsumer(it, 10, null)) } }

    /**
     * With no observeOn, the callbacks run on an io thread; a result goes to the view model's k,
     * and an error calls k with null.
     */
    @get:JvmName("serviceIdsLiveDataValue")
    val serviceIdsLiveData by lazy { WebServicesViewModel().also { cdnServiceInterface.listServiceTabs().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(it::k) { _ -> it.k(null) } } }

    /**
     * Reading serviceSource.value initializes servicesLiveData and so starts its fetch.
     */
    val serviceSource = lazy { servicesLiveData }

    val dataViewModel = lazy { cdnCacheSource.value }

    private val serviceDataState by lazy { SessionState() }

    fun serviceData(): SessionState = serviceDataState

    /**
     * countsState and countData hand out the loginCache Lazy itself, so callers choose when it is
     * built; ticketRepository does the same with paymentCache.
     */
    val countsState: Lazy<LoginCache> get() = loginCache

    val countData: Lazy<LoginCache> get() = loginCache

    val ticketRepository: Lazy<PaymentCache> get() = paymentCache

    private val destinationStore by lazy { SelectionStore() }

    fun getPaymentStore(): SelectionStore = destinationStore

    val liveDataManagerProvider: inject.ServiceProvider = inject.ServiceProvider { this }

    val serviceApiProvider: inject.ServiceProvider get() = apiServiceProvider

    /**
     * Built once: the UserDataLiveData is created on first read and every get() returns it; the
     * cast throws ClassCastException if apiService is not a TaipeiCardServiceApi. Being open, it
     * can be replaced by a subclass, and repository and userCache then read the override.
     */
    open val userDataProvider: inject.ServiceProvider by lazy { gov.alvavo.card.service.livedata.UserDataLiveData(api as app.cachekey.TaipeiCardServiceApi).let { userData -> inject.ServiceProvider { userData } } }

    /**
     * MyCouponListLiveData is exposed through the SessionState type, which it must extend for this
     * to compile.
     */
    val couponLiveData = lazy<SessionState> { MyCouponListLiveData(apiService) }
    fun getAccountLiveData(): AccountCache = accountCache.value

    /** The city's service agreements (service-agreement/list) and the user's own (service-agreement/my), as a service's terms gate reads them. */
    val serviceAgreementList by lazy { ApiLiveData<Any> { apiService.fetchServiceAgreements() } }
    /**
     * load() refreshes this holder before the user cache.
     */
    val myServiceAgreements by lazy { ApiLiveData<Any> { apiService.fetchAgreements() } }
}
