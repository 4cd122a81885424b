/*
 * Drives the card list screen on top of BasicInfoPresenter. n registers, once, observers for the
 * screen state, the mobile barcode and the user data; a ready state passes the latest TPCardInfo
 * list to loadCards. onCreate subscribes to CardUpdateEvent to refresh the card list and keeps
 * grantToken current. loadCards stores the list, which fetchDynamicCard searches by moreAction
 * URL, and reloads the view on the main thread. The remaining actions pack arguments into Bundles
 * or Intents and hand them to the view for navigation.
 */
package gov.alvavo.card.mvp.presenter.card

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import contract.CardListActions
import contract.CardListView
import bus.RxBus
import core.SessionStore
import strings.StringDecoder
import events.CardUpdateEvent
import gov.alvavo.card.activity.base.progressErrorHandle
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoActivity
import gov.alvavo.card.activity.einvoice.SettingMobileVehicleNoInfoActivity
import gov.alvavo.card.api.entity.card.DataItem
import gov.alvavo.card.api.entity.card.DynamicCardFields
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.mvp.presenter.BasicInfoPresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import gov.alvavo.card.service.livedata.UserDataLiveData
import helper.CardSettings
import app.biometric.TaipeiCardManager
import app.cachekey.TaipeiCardServiceApi
import helper.TaipeiCardStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import app.formdata.BarcodeData
import model.UserDataHolder
import org.json.JSONException
import store.DataStore

class CardListPresenter(
        private val context: Context,
        private val view: CardListView,
        private val lang: String,
        qrCodeService: TaipeiCardServiceApi,
        cardStore: TaipeiCardStore,
        private val repository: TaipeiCardManager,
        preferences: SharedPreferences,
        liveDataManager: LiveDataManager) : BasicInfoPresenter(view, qrCodeService, liveDataManager), CardListActions {
    /**
     * Updated by the user data observer; openTaipeiCard dereferences it with !!, so it throws if
     * called before the first emission.
     */
    private var userState: UserDataHolder? = null
    /**
     * Keyed by moreAction URL; fetchDynamicCard answers straight from it on a hit, and
     * removeDynamicCard evicts an entry.
     */
    private val dynamicCardFieldsCache = HashMap<String, DynamicCardFields>()
    /**
     * Replaced by loadCards; fetchDynamicCard filters it by moreAction.
     */
    private var tpCardInfos: List<TPCardInfo> = ArrayList()
    /**
     * Last value from the state observer, used by n to pick records or no records on later calls,
     * when the observers are already in place.
     */
    private var hasRecords = false
    private var grantToken: String? = null
    private var dataStore: DataStore? = null
    /**
     * Null or empty sends openVehicleSetting to the setup screen instead of the info screen.
     */
    private var vehicleNo: String? = null

    init {
        CardSettings.setup(0)
    }

    override fun removeDynamicCard(url: String) {
        dynamicCardFieldsCache.remove(url)
    }

    override fun onCardAction(name: String, url: String, shouldShowEasyCard: Boolean) {
        return
    }

    override fun showRefreshError() {
        view.showRefreshError()
    }

    /**
     * Only the first call registers the three lifecycle-bound observers; later calls just hide
     * loading. Every call then shows records from the last known hasRecords and finally delegates
     * to super.n.
     */
    override fun n(owner: LifecycleOwner) {
        synchronized(initialized) {
            if (!initialized) {
                liveDataManager.stateHolder.observe(view.getLifecycleOwner()) {
                    hasRecords = it.hasRecords()
                    // Priority is fetch error, then needLogin, then ready; the records toggle
                    // below runs on every emission whichever branch was taken.
                    if (it.isFetchInfoError) {
                        view.hideLoading()
                        view.showNoInternetError()
                    } else if (it.needLogin) {
                        view.showLoading()
                        view.triggerRenew()
                    } else if (it.ready) {
                        view.showContent()
                        // Cards load only when the list LiveData already holds a value.
                        liveDataManager.tpCardListLiveData.nextValue?.let { infos ->
                            loadCards(infos)
                        }
                    }
                    if (it.hasRecords())
                        view.showRecords()
                    else view.showNoRecords()
                }
                liveDataManager.mobileBarcodeLiveData.observe(view.getLifecycleOwner()) {
                    vehicleNo = it
                }
                liveDataManager.userDataLiveData.observe(view.getLifecycleOwner()) {
                    userState = it
                }
            } else {
                view.hideLoading()
            }
        }
        if (hasRecords)
            view.showRecords()
        else view.showNoRecords()
        super.n(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Held in disposables; each CardUpdateEvent refreshes the card list with an empty success
        // callback, and errors go to progressErrorHandle.
        disposables.add(
                RxBus.instance
                        .toObservable(CardUpdateEvent::class.java)
                        .subscribe { liveDataManager.tpCardListLiveData.refreshData({}, progressErrorHandle(view)) })

        // Seeded from the current value so the token is set before the observer fires; the
        // observer's !! throws if a null value is emitted.
        grantToken = liveDataManager.grantTokenLiveData.value?.grantToken
        liveDataManager.grantTokenLiveData.observe(view.getLifecycleOwner()) {
            grantToken = it!!.grantToken
        }
    }

    override fun onSwipeRefresh() {
        view.reloadCards()
    }

    /**
     * Puts exactly the two keys that CardInfoPresenter.onCreate reads; taipeiCard types go through
     * startCardInfo(0), others through the no-argument overload.
     */
    override fun openTaipeiCard(taipeiCardInfo: ExtraTaipeiCardInfo) {
        val dataStore = SessionStore.instance
        dataStore.put("taipeiCardInfo", taipeiCardInfo)
        dataStore.put("isCitizen", userState!!.user.citizen)
        if (taipeiCardInfo.type == "taipeiCard") {
            view.startCardInfo(0)
        } else {
            view.startCardInfo()
        }
    }

    override fun openHelpPage() {
        val bundle = Bundle()
        bundle.putString("url", StringDecoder.decode(-14342494328605L))
        view.startCardDetail(bundle)
    }

    override fun openEasyCard(easyCardInfo: EasyCardInfo) {
        val bundle = Bundle()
        Logger.log("easyCardInfo:%s", easyCardInfo)
        bundle.putParcelable("easyCardInfo", easyCardInfo)
        view.startEasyCard(bundle)
    }

    /**
     * fulBright is stored under the "hasScan" key.
     */
    override fun openBarcode(barcodeData: BarcodeData, fulBright: Boolean) {
        val bundle = Bundle()
        bundle.putParcelable("barcodeData", barcodeData)
        bundle.putBoolean("hasScan", fulBright)
        view.startScanner(bundle)
    }

    override fun openActionUrl(cardId: String, item: DataItem) {
        val bundle = Bundle()
        bundle.putString("url", item.actionUrl)
        bundle.putString("cardId", cardId)
        view.startCardDetail(bundle)
    }

    override fun openVehicleSetting() {
        val intent: Intent = if (TextUtils.isEmpty(vehicleNo)) {
            Intent(context, SettingMobileVehicleNoActivity::class.java)
        } else {
            Intent(context, SettingMobileVehicleNoInfoActivity::class.java)
        }
        view.startActivity(intent)
    }

    override fun openCardDetail(cardId: String?, url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("cardId", cardId)
        view.startCardDetail(bundle)
    }

    override fun clearBarcode() {
        view.setBarcodeData(null)
    }

    override fun openScanner() {
        view.startScanner(null)
    }

    override fun showEmpty() {
        view.showEmptyState()
    }

    override fun showBarcodeData(barcodeData: BarcodeData?) {
        val bundle = Bundle()
        bundle.putParcelable("barcodeData", barcodeData)
        view.setBarcodeData(bundle)
    }

    override fun refreshList() {
        view.loadCardList()
    }

    override fun onRefreshList() {
        view.showRefreshing()
    }

    override fun openMembership() {
        view.startMembership(Bundle())
    }

    override fun getUserData(): UserDataLiveData {
        return liveDataManager.userDataLiveData
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return view.getLifecycleOwner()
    }

    override fun openMoreAction(cardId: String, cardFields: DynamicCardFields) {
        val bundle = Bundle()
        bundle.putString("url", cardFields.moreAction)
        bundle.putString("cardId", cardId)
        view.startCardDetail(bundle)
    }

    override fun fetchDynamicCard(url: String): Single<DynamicCardFields> {
        // On a cache hit it succeeds at once. On a miss it takes the first matching card with
        // non-empty userData whose DynamicCardFields builds without JSONException, and the emitter
        // is handed to that object. If none qualifies it falls back to cards[0], and an exception
        // thrown there reaches the subscriber through Single.create.
        return Single.create(SingleOnSubscribe { emitter ->
            val data = dynamicCardFieldsCache[url]
            if (data == null) {
                // fetch available cards
                val cards = tpCardInfos.filter { it.moreAction == url }
                // Example: two cards share the URL, the first has empty userData and the second
                // builds fine, so the second is used. With no match at all, the Single fails with
                // "Card Data Not Found."
                if (!cards.isEmpty()) {
                    for (card in cards) {
                        if (TextUtils.isEmpty(card.userData)) continue
                        try {
                            val dynamicData = DynamicCardFields(card.name, card.cardData, card.cardFace, card.cardBgColor, card.cardColor1, card.cardColor2, card.cardColor3, card.cardColor4, card.items, card.moreAction, card.userData, card.tpcardCode, ArrayList(), emitter)
                            dynamicData.addListener()
                            return@SingleOnSubscribe
                        } catch (e: JSONException) {
                            // ignore
                        }

                    }
                    val dynamicData = DynamicCardFields(cards[0].name, cards[0].cardData, cards[0].cardFace, cards[0].cardBgColor, cards[0].cardColor1, cards[0].cardColor2, cards[0].cardColor3, cards[0].cardColor4, cards[0].items, cards[0].moreAction, cards[0].userData, cards[0].tpcardCode, ArrayList(), emitter)
                    dynamicData.addListener()
                } else emitter.onError(RuntimeException("Card Data Not Found."))
            } else emitter.onSuccess(data)
        })
    }

    /**
     * The list is replaced only when not equal by List equality. cardsSingle runs on the io
     * scheduler and the result is posted to the main looper through a Handler-backed scheduler;
     * the view choice depends only on the tpCardInfos argument, with empty meaning the empty
     * state.
     */
    fun loadCards(tpCardInfos: List<TPCardInfo>) {
        if (this.tpCardInfos != tpCardInfos)
            this.tpCardInfos = tpCardInfos
        disposables.add(
                repository
                        .cardsSingle()
                        .subscribeOn(Schedulers.io())
                        .flatMap { Single.just(it) }
                        .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                        .subscribe({ if (tpCardInfos.isEmpty()) view.showEmptyState() else view.reloadCards() },
                                { view.showRefreshError() }))
    }
}
