package gov.alvavo.card.mvp.presenter



import errors.ErrorHandlers as PresenterErrorHandlers
import app.home.ui.HomepageResultConsumer
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonElement
import app.agreement.ErrorConsumer
import app.core.AppDependencies
import app.deeplink.NativeActionRouter
import app.event.CardResponse
import event.CardAppliedEvent
import app.event.OnSubscriptionMsgRead
import app.event.OnSubscriptionMsgRefresh
import bus.EventBus
import gov.alvavo.card.R
import gov.alvavo.card.activity.AppIntroActivity
import gov.alvavo.card.api.entity.BannerData
import gov.alvavo.card.fragment.HomepageFragment
import app.toolbar.AbstractToolbarController as PresenterHelper
import rxstub.SingleOp
import io.reactivex.rxjava3.subjects.PublishSubject
import app.agreement.BannerClickListener
import logging.Logger
import schedulers.SchedulerProvider
import org.json.JSONException
import org.json.JSONObject
import app.biometric.ApiService
import app.biometric.ApiServiceCalls
import app.biometric.TaipeiCardManager
import app.mapper.ResponseMapper

class HomepagePresenter(
        context: Context,
        @JvmField val fragment: HomepageFragment,
        val apiService: ApiService,
        val homeRepository: TaipeiCardManager,
        appDependencies: AppDependencies,
        val preferences: SharedPreferences
) : CountsPresenter(fragment, context, apiService, appDependencies, preferences), BannerClickListener {

    var bannerPending: Boolean = false
    /**
     * Holds the promo intent from openBannerUri until isInRange adds longitude and latitude to it
     * and starts it.
     */
    var pendingIntent: Intent? = null
    /**
     * Built in observe. openBannerUri reads it, and reading it before observe has run throws
     * because it is lateinit.
     */
    lateinit var forwardObjectCollection: NativeActionRouter
    val bundle = Bundle()

    override fun observeData(owner: LifecycleOwner?) {
        // Subscriptions are registered only when observing is false, while super.observeData below
        // runs on every call.
        if (!observing) {

            val io = ResponseMapper.io
            val creationSubscription = SingleOp(homeRepository.createCardInfoSingle().subscribeOn(io), 0, SchedulerProvider.mainThread())
                    .subscribe(HomepageProxyConsumer(this, 1), PresenterErrorHandlers.ON_ERROR_LOGIN_SIGNOUT)

            disposables.add(creationSubscription)
            val bus = EventBus.instance
            // A card stored after the tab started (the first start's card apply) sets the same flag.
            disposables.add(bus.toObservable(CardAppliedEvent::class.java)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(HomepageProxyConsumer(this, 1), PresenterErrorHandlers.ON_ERROR_CARD_EVENT))
            // The bus subject is cast to PublishSubject so ofType can pick out CardResponse
            // events; the work subscribes on io and delivers on the main thread.
            disposables.add((bus.subject as PublishSubject<*>)
                    .ofType(CardResponse::class.java)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeOn(io)
                    .subscribe(NewsRequestHandler(this), PresenterErrorHandlers.ON_ERROR_CARD_EVENT))
            val subject = bus.subject as PublishSubject<*>
            disposables.add(subject
                    .ofType(OnSubscriptionMsgRead::class.java)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeOn(io)
                    .subscribe(HomepageNewsConsumer(this, 1), PresenterErrorHandlers.ON_ERROR_MSG_READ))

            disposables.add(subject
                    .ofType(OnSubscriptionMsgRefresh::class.java)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeOn(io)
                    .subscribe(PagesRequestHandler(this), PresenterErrorHandlers.ON_ERROR_MSG_REFRESH))

            // NewsRequestHandler, which also receives the CardResponse events above, wraps the
            // news request. Results go to a HomepageNewsConsumer built with 0, and failures go to
            // an ErrorConsumer built from the fragment's error handler.
            val subscription = SingleOp(SingleOp(apiService.getNewsList(), 0, SchedulerProvider.mainThread()), 3, NewsRequestHandler(this))
                    .subscribe(HomepageNewsConsumer(this, 0), ErrorConsumer(PresenterHelper.createErrorHandler(fragment), 6))

            disposables.add(subscription)
            val radarSubscription = SingleOp(apiService.getRadarInfo(), 0, SchedulerProvider.mainThread())
                    .subscribe(PresenterCallback(null, 5, this), PresenterErrorHandlers.ON_ERROR_RADAR)

            disposables.add(radarSubscription)

            fragment.onLoadStart()

            // Event guide pages take the same shape as the news request. PagesRequestHandler, also
            // used for OnSubscriptionMsgRefresh events, wraps the request, and
            // HomepagePagesConsumer takes the result.
            val eventGuideSubscription = SingleOp(SingleOp(ApiServiceCalls.getEventGuidePages(apiService, 1, 10), 0, SchedulerProvider.mainThread()), 3, PagesRequestHandler(this))
                    .subscribe(HomepagePagesConsumer(presenter = this), ErrorConsumer(PresenterHelper.createErrorHandler(fragment), 6))

            disposables.add(eventGuideSubscription)

            val creditSubscription = SingleOp(apiService.getCreditInfo(), 0, SchedulerProvider.mainThread())
                    .subscribe(HomepageResultConsumer(this, 0), PresenterErrorHandlers.ON_ERROR_CREDIT)

            disposables.add(creditSubscription)

            fragment.getBinding2().toolbarTitle.text = fragment.getString(R.string.toolbar_title_home)

            // 未登入用戶管理
            val firstLoginSet: HashSet<String> = preferences.getStringSet("firstUseHome", null)?.toHashSet()
                    ?: HashSet<String>()
            val account = preferences.getString("accountUUID", null)
            Logger.i(firstLoginSet.toString())
            // add returns true only when the account is not yet in the set, so the intro opens
            // once per accountUUID. With {"a"} stored and account "b", the intro starts and
            // {"a","b"} is saved. A null account skips all of this.
            if (account != null && firstLoginSet.add(account)) {
                val intent = Intent(fragment.e1(), AppIntroActivity::class.java)
                intent.putExtra("area", "home")
                fragment.startActivity(intent)

                // 第一次登入 記下來
                Logger.i(firstLoginSet.toString())
                // Saves the copied set, since the instance returned by getStringSet must not be
                // modified in place.
                preferences.edit().putStringSet("firstUseHome", firstLoginSet).apply()
            }
        }
        super.observeData(owner)
    }

    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)
        // Each call to observe builds a new router from the context and preferences.
        forwardObjectCollection = NativeActionRouter(context, preferences)
    }

    // Request 999 is answered with the location needed by the pending promo web view
    override fun isInRange(requestCode: Int, longitude: Double, latitude: Double): Boolean {
        // 999 is the code openBannerUri passes to showMessage. True is returned even when no
        // intent is pending, and any other code returns false.
        if (requestCode == 999) {
            pendingIntent?.apply {
                putExtra("longitude", longitude)
                putExtra("latitude", latitude)
                fragment.startActivity2(this)
            }
            return true
        }
        return false
    }

    fun openBannerUri(uri: String?, extra: JsonElement?) {
        val fragment = fragment
        if (uri != null && uri.startsWith("native://")) {
            val extraMap = HashMap<String, String>()
            // A top-level key whose value getString rejects is skipped, and a failure to parse the
            // JSON leaves the map empty.
            extra?.let { json ->
                try {
                    for (key in JSONObject(json.toString()).keys()) {
                        val value = try {
                            JSONObject(json.toString()).getString(key)
                        } catch (e: JSONException) {
                            continue
                        }
                        extraMap[key] = value
                    }
                } catch (e: JSONException) {
                }
            }
            val result = forwardObjectCollection.resolveAction(uri, extraMap)
            result?.takeIf { it != null }?.apply {
                // Promo store and area targets need a location first. The intent is parked and
                // showMessage(999) is shown, returning before any other routing. Other targets
                // start only when the resolved intent is non-null.
                if (first == "webviewPromoStore" || first == "webviewPromoArea") {
                    pendingIntent = second
                    fragment.showMessage(999)
                    return
                } else {
                    if (second != null) PresenterHelper.handleWebViewIntent(this@HomepagePresenter, this, fragment)
                }
            }
        } else {
            uri?.let {
                fragment.showToast(it)
            }
        }
    }

    override fun onBannerClick(bannerData: BannerData, position: Int) {
        val bannerId = bannerData.id ?: ""
        val params = Bundle().apply {
            putString("banner_id", bannerId)
            putString("banner_position", "$position")
        }
        // Positions 0 to 2 pick the matching uri and extra. Any other position, such as 5, falls
        // back to the first pair, while the event still logs "5".
        when (position) {
            0 -> openBannerUri(bannerData.uri1, bannerData.extra1)
            1 -> openBannerUri(bannerData.uri2, bannerData.extra2)
            2 -> openBannerUri(bannerData.uri3, bannerData.extra3)
            else -> openBannerUri(bannerData.uri1, bannerData.extra1)
        }
        // This is logged after routing, and also when openBannerUri returned early for a promo
        // target.
        fragment.getBaseActivity().logEvent("frontpage_big_banner", params)
    }

    fun updateLocation(requestCode: Int, longitude: Double, latitude: Double) = isInRange(requestCode, longitude, latitude)
    @JvmField var newsRefreshNeeded = false
}
