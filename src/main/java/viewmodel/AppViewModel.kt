package viewmodel

import app.biometric.ApiService
import app.core.ApiLiveData
import app.core.AppDependencies

/**
 * The app's live data as the card details read them: the app's dependencies, with cardCache the
 * citizen card's wallet pass (taipeipass-app/google-wallet/TaipeiPASS/my), apart from their
 * agreement list. The details read it from the cache (StoreLoader): the server is not asked when they open.
 */
class AppViewModel(val dependencies: AppDependencies, api: ApiService) {
    val cardCache: ApiLiveData<Any> = object : ApiLiveData<Any>({ api.fetchPassObject(presenter.AgreementPresenter.CARD, false) }) {
        override fun onActive() {}
    }
    val repository get() = dependencies.repository
    val cardStore get() = dependencies.cardStore
    val cdnRegionSource get() = dependencies.cdnRegionSource
    val locationStore get() = dependencies.locationStore
    /** The linked EasyCard the device card's details show (CardResultCallback 3). */
    val cardApi = lazy { (dependencies as gov.alvavo.card.service.livedata.LiveDataManager).easyCardInfoLiveData }
    @get:JvmName("accountStoreValue") val accountStore get() = dependencies.accountStore
    fun getAccountStore() = dependencies.getAccountStore()
    fun getAccountLiveData() = dependencies.getAccountLiveData()
    fun getCardNote(cardId: String?) = dependencies.getCardNote(cardId)
    fun updateCardInfo() = dependencies.updateCardInfo()
}
