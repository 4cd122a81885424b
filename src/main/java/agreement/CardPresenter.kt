package agreement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.agreement.LoadingView
import app.analytics.AnalyticsHolder
import app.cachekey.TaipeiCardServiceApi
import app.formdata.ActionBtnControl
import contracts.CardContract
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.card.CardInfoActivity
import gov.alvavo.card.activity.card.TaipeiCardInfoActivity
import gov.alvavo.card.api.entity.BasicResponse
import gov.alvavo.card.api.entity.card.DataItem
import gov.alvavo.card.api.entity.card.DynamicCardFields
import gov.alvavo.card.api.entity.card.EasyCardInfo
import gov.alvavo.card.api.entity.card.ExternalAction
import gov.alvavo.card.api.entity.card.TPCardInfo
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import gov.alvavo.card.api.entity.service.TPServiceInfo
import gov.alvavo.card.database.dao.ExtraTaipeiCardInfo
import gov.alvavo.card.database.dao.TaipeiCardInfo
import gov.alvavo.card.fragment.card.CardFragment
import gov.alvavo.card.fragment.service.ServiceFragment
import gov.alvavo.card.mvp.presenter.base.BasePresenter
import gov.alvavo.card.service.livedata.LiveDataManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.schedulers.Schedulers
import launcher.AgreementLauncher

/** The card tab's presenter: the user's cards and points, card details, card actions and services. */
class CardPresenter internal constructor(
    val view: LoadingView,
    val contract: CardContract,
    internal val viewModel: LiveDataManager,
    val api: TaipeiCardServiceApi,
    @JvmField val fragment: CardFragment,
) : BasePresenter() {
    val cardFragment: CardFragment get() = fragment
    val context: Context get() = fragment.requireContext()
    @JvmField var user2: User? = null
    var extras: Map<Any, Any> = HashMap()
    var grantToken: String? = null
    var myCertIsOpen = false
    var refreshing = false
    var hasItems = false
    var cardData: Any? = null
    @JvmField val cardFieldsCache = HashMap<String, DynamicCardFields>()
    val language: String get() = fragment.mainActivity.getLanguageString()
    val easyCardInfoData get() = viewModel.easyCardInfoLiveData

    // The card list, the points and the EasyCard data are served by the presenter itself.
    val cardService get() = this
    val pointService get() = this
    val cardSource get() = this

    /** The service tab's presenter, which holds the service agreements and opens services. */
    val services get() = (fragment.mainActivity.serviceFragment as ServiceFragment).getPresenter()

    fun loadCards(): SingleSource<*> = api.fetchMyTpcards()

    fun refresh(): Single<Any> = Single.create { e ->
        viewModel.healthPointLazy.value.subscribe({ e.onSuccess(Unit) }, { e.tryOnError(it) })
    }

    fun fetchCardInfo(): LiveData<EasyCardInfo?> = viewModel.easyCardInfoLiveData

    fun getCardInfoByUrl(url: String): Single<Any> = Single.create(app.dispatch3.CallbackDispatcher(this, 9, url))

    /** The device's own citizen card (TaipeiCardManager's, made at sign-in), kept in its table. */
    private val deviceCards get() = (context.applicationContext as gov.alvavo.card.TaipeiCardApplication).appComponent!!.taipeiCardManager().cardInfoDao

    /** Turns the server's cards the user has not hidden (visibility 1, as the card count reads them), then the device's citizen card, into the pages' card info, each completed by CardInfoHandler, and rebuilds both pagers. */
    fun setCards(cards: List<*>) {
        val handler = CardInfoHandler(this)
        val device = deviceCards
        disposables.add(Observable.defer { Observable.fromIterable(cards.filter { (it as TPCardInfo).visibility == 1 }.map { toCardInfo(it as TPCardInfo) } + device.loadAll().map { ExtraTaipeiCardInfo(it) }) }
            .concatMapSingle { Single.wrap(handler.apply(it) as SingleSource<*>) }
            .toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CardListUpdater(this, 1).accept(it) }, Throwable::printStackTrace))
    }

    private fun toCardInfo(card: TPCardInfo): ExtraTaipeiCardInfo {
        val info = TaipeiCardInfo()
        info.name = card.tpcard.name
        info.type = ""
        info.serialNo = card.easyCardExternalSN ?: ""
        info.note = card.extension ?: "[]"
        info.cardFace = card.tpcard.imageUrl
        info.notAfter = card.duedate
        info.cardId = card.id
        return ExtraTaipeiCardInfo(info).apply {
            tpcardTypeId = card.tpcard.id
            actionBtnControl = ActionBtnControl(card.tpcard.actionBtnControl)
            displayType = card.tpcard.displayType
            customDisplayFields = card.tpcard.customDisplayFields
            externalActions = card.tpcard.externalActions
        }
    }

    /** Opens the clicked card's details, the citizen card on its own screen. */
    fun onItemClick(index: Int) {
        val cards = fragment.cardInfoListViewPagerAdapter.cards
        if (index !in cards.indices) return
        val info = cards[index]
        AnalyticsHolder.instance.putEntry(info, "taipeiCardInfo")
        AnalyticsHolder.instance.putEntry(user2?.citizen ?: false, "isCitizen")
        val screen = if (info.type == "taipeiCard") TaipeiCardInfoActivity::class.java else CardInfoActivity::class.java
        fragment.startActivity(Intent(context, screen))
    }

    fun setUpGeenieFunction() = Unit

    fun checkServiceAgreement(ref: String): Pair<Boolean, ServiceAgreementData?> = services.findAgreementByServiceName(ref)

    /** Opens a granted service by its id, through the service tab's agreement check. */
    fun openServiceById(id: String) {
        disposables.add(Single.wrap(api.fetchServices()).observeOn(AndroidSchedulers.mainThread()).subscribe({ reply ->
            ((reply as BasicResponse<*>).data as List<*>?)?.firstOrNull { (it as TPServiceInfo).id == id }
                ?.let { services.openService(it as TPServiceInfo) }
        }, Throwable::printStackTrace))
    }

    /** A card's action: a granted service opens through its agreement, any other action opens its url. */
    fun handleExternalAction(cardId: String, typeId: String?, action: ExternalAction, service: TPServiceInfo?) {
        if (service != null) return services.openService(service)
        fragment.openWebView(Bundle().apply { putString("url", action.url) })
    }

    val host get() = fragment

    /** The "more" row of a card's item list opens that card's details. */
    fun openCardDetail(cardId: String?) = onItemClick(fragment.cardInfoListViewPagerAdapter.cards.indexOfFirst { it.cardId == cardId })

    /** An item row opens its action url. */
    fun openDataItem(item: DataItem) = fragment.openWebView(Bundle().apply { putString("url", item.actionUrl) })

    /** The tab's start: CardFragmentCallback 6 follows the sign-in state, and once signed in (7) loads the user's cards. */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) = CardFragmentCallback(this, 6).invoke(null)
}
