/*
 * Builds and holds the shared live data objects that screens observe, all fed by one card service
 * API plus preferences and local record DAOs. Most holders sit behind Kotlin lazy delegates, so
 * each is created on first access and the same instance is returned afterwards. The
 * related-contact and vaccine holders are instead built when the manager is. Many accessors are
 * aliases, and every user-data getter resolves to one UserDataLiveData. Reading the message list
 * holder also creates the card status holder, because the list is given it.
 */
package gov.alvavo.card.service.livedata

import android.content.Context
import android.content.SharedPreferences
import gov.alvavo.card.database.dao.GPSCompareRecordDao
import gov.alvavo.card.database.dao.TestRecordDao
import gov.alvavo.card.database.dao.VaccineRecordDao
import app.cachekey.TaipeiCardServiceApi
import livedata.CardStatusLiveData
import livedata.CouponCountLiveData
import livedata.EasyCardInfoLiveData
import livedata.HealthPointLiveData
import livedata.MobileBarcodeLiveData
import livedata.MsgListDataLiveData
import livedata.RelatedContactDataLiveData
import livedata.ScopeLauncher
import livedata.StateHolder
import livedata.TpCardListLiveData
import livedata.VaccineDataLiveData

/**
 * The superclass receives an API from GsonRetrofitApiFactory(null) and the current config base
 * URL, both evaluated once when the manager is constructed.
 */
class LiveDataManager(
    context: Context,
    taipeiCardServiceApi: TaipeiCardServiceApi,
    preferences: SharedPreferences,
    vaccineRecordDao: VaccineRecordDao,
    testRecordDao: TestRecordDao,
    gpsCompareRecordDao: GPSCompareRecordDao
) : app.core.AppDependencies(context, taipeiCardServiceApi, app.api.GsonRetrofitApiFactory(null).api, preferences, config.AppConfig.current.baseUrl) {

    private val userDataLazy = lazy { UserDataLiveData(taipeiCardServiceApi) }
    /**
     * The JVM getter is renamed because its default name, getUserDataLiveData, would clash with
     * the function declared below; both return the same lazily built instance.
     */
    @get:JvmName("userDataLiveDataValue") val userDataLiveData: UserDataLiveData
        get() = userDataLazy.value
    fun getUserDataLiveData(): UserDataLiveData = userDataLazy.value

    private val msgUnreadDataLazy = lazy { CardStatusLiveData(taipeiCardServiceApi,preferences) }
    val msgUnreadDataLiveData: CardStatusLiveData
        get() = msgUnreadDataLazy.value

    /**
     * Reads msgUnreadDataLiveData while being created, so the list and unread holders share one
     * CardStatusLiveData.
     */
    private val msgListDataLazy = lazy { MsgListDataLiveData(taipeiCardServiceApi, msgUnreadDataLiveData) }
    val msgListDataLiveData: MsgListDataLiveData
        get() = msgListDataLazy.value

    /**
     * Built eagerly, unlike most holders here, so constructing the manager already creates it
     * along with vaccineTestData below.
     */
    val gpsCompareData = RelatedContactDataLiveData(taipeiCardServiceApi, gpsCompareRecordDao, preferences)

    val vaccineTestData = VaccineDataLiveData(taipeiCardServiceApi, vaccineRecordDao, testRecordDao, preferences)

    private val mobileBarcodeLazy = lazy { MobileBarcodeLiveData(taipeiCardServiceApi,preferences) }
    val mobileBarcodeLiveData: MobileBarcodeLiveData
        get() = mobileBarcodeLazy.value


    private val grantTokenLazy = lazy { ScopeLauncher(taipeiCardServiceApi) }
    val grantTokenLiveData: ScopeLauncher
        get() = grantTokenLazy.value

    private val easyCardInfoLazy = lazy { EasyCardInfoLiveData(taipeiCardServiceApi) }
    val easyCardInfoLiveData: EasyCardInfoLiveData
        get() = easyCardInfoLazy.value

    /**
     * Exposed as the Lazy itself rather than its value; callers go through .value, and
     * isInitialized() tells whether it has been built yet.
     */
    val healthPointLazy = lazy { HealthPointLiveData(taipeiCardServiceApi, preferences) }

    private val tpCardListLazy = lazy { TpCardListLiveData(taipeiCardServiceApi) }
    val tpCardListLiveData: TpCardListLiveData
        get() = tpCardListLazy.value

    private val couponCountLazy = lazy { CouponCountLiveData(taipeiCardServiceApi, preferences) }
    val couponCountData: CouponCountLiveData
        get() = couponCountLazy.value

    val stateHolder = StateHolder()

    /**
     * loggedIn and cardApplied hold null until something sets them.
     */
    val loggedIn = androidx.lifecycle.MutableLiveData<Boolean>()

    val cardApplied = androidx.lifecycle.MutableLiveData<Boolean>()

    fun getCardStatusLiveData(): CardStatusLiveData = msgUnreadDataLiveData

    fun getUserData(): UserDataLiveData = userDataLazy.value

    fun getCardData(): TpCardListLiveData = tpCardListLiveData

    fun getMessageData(): app.core.AppSettings = appSettings.value
    fun currentLiveData(): UserDataLiveData = userDataLazy.value
    val userState get() = couponLiveData

    /**
     * Same object as loggedIn, only typed as read-only LiveData.
     */
    val loginState: androidx.lifecycle.LiveData<Boolean> get() = loggedIn
    /**
     * textSource and statusLiveData() come from two separate lazies, so they are two different
     * SessionState instances.
     */
    val textSource = lazy { app.core.SessionState() }
    fun source(): app.core.CardApi = cardApi.value
    val store: StateHolder get() = stateHolder
    val stateLiveData: Lazy<ScopeLauncher> get() = grantTokenLazy
    fun currentUser(): UserDataLiveData = userDataLazy.value
    /**
     * Created on the first passList() call and reused on later calls; the string argument is
     * forwarded as given.
     */
    private val passListLazy = lazy { app.core.ApiLiveData<Any>({ taipeiCardServiceApi.fetchMyTickets("G") }) }
    fun passList(): app.core.ApiLiveData<Any> = passListLazy.value
    private val statusLazy = lazy { app.core.SessionState() }
    fun statusLiveData(): app.core.SessionState = statusLazy.value
    /**
     * A new provider wrapper is made on every read, but each one yields the same UserDataLiveData
     * instance.
     */
    override val userDataProvider: inject.ServiceProvider get() = inject.ServiceProvider { userDataLazy.value }

    fun uploader(): UserDataLiveData = userDataLazy.value
    fun userDataLiveData(): UserDataLiveData = userDataLazy.value
}
