package app.core2

import android.content.Context
import android.content.SharedPreferences
import app.biometric.ApiService
import app.cache.CardCache
import app.cachekey.ServiceListApi
import gov.alvavo.card.api.entity.bill.paytaipei.Empty

/**
 * Each dependency is built only when its value is first read. Kotlin's default lazy is
 * synchronized, so concurrent first reads share one instance.
 */
open class AppDependencies(
    context: Context,
    apiService: ApiService,
    cdnServiceInterface: ServiceListApi,
    preferences: SharedPreferences,
    baseUrl: String,
) {
    @get:JvmName("repositoryValue")
    val repository by
        lazy { CardRepository(apiService) }

    /**
     * tokenCache and loginCache are separate lazies, so each builds its own LoginCache over the
     * same apiService and preferences.
     */
    val tokenCache = lazy {
            LoginCache(
                apiService,
                preferences,
            )
        }

    val userCache = lazy {
            UserCache(
                apiService,
                preferences,
            )
        }

    val appSettings = lazy { AppSettings(context, apiService) }

    val cardApi = lazy { CardApi(apiService) }

    val deviceCache = lazy {
            DeviceCache(
                apiService,
                preferences,
            )
        }

    val accountCache = lazy { AccountCache(apiService) }

    val locationCache = lazy { LocationCache(apiService) }

    @get:JvmName("cardCacheValue")
    val cardCache by lazy { CardCache(apiService) }

    val loginCache = lazy {
            LoginCache(
                apiService,
                preferences,
            )
        }

    val cardDataCache = lazy { CardDataCache(apiService) }

    val ticketCache = lazy { TicketCache(apiService) }

    val paymentCache = lazy {
            PaymentCache(
                apiService,
                preferences,
            )
        }

    val paymentSource = lazy { PaymentDataSource(apiService) }

    val notificationCache = lazy { NotificationCache(apiService) }

    val notificationSource = lazy { NotificationDataSource(apiService) }

    val cacheHolder = CacheKeys()

    /**
     * This CardCache is separate from cardCache, so provideCardHistory and provideCardCache return
     * different instances.
     */
    @get:JvmName("cardHistoryLazy")
    val cardHistory = lazy { CardCache(apiService) }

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
     * These sources share cdnServiceInterface and differ only in the string they pass. Each lazy
     * keeps its own instance.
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
            // Nothing reads this Lazy, so this CdnDataSource is never constructed.
            CdnDataSource(cdnServiceInterface, "API")
        }
    }

    val appContextHolder =
        lazy { AppContextHolder(context) }

    /**
     * Each provider builds its dependency on the first call and returns that same instance
     * afterwards.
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

    fun getTicketStore(): ResponseLiveData = billReferenceResponse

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

    val apiServiceProvider: inject.ServiceProvider = inject.ServiceProvider { apiService }
}
