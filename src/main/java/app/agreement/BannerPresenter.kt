package app.agreement

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import app.dispatch4.TaggedHandler
import app.core.AppDependencies
import app.deeplink.NativeActionRouter
import app.log.Logger2
import schedulers.SchedulerProvider
import app.toolbar.AbstractToolbarController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject
import gov.alvavo.card.api.entity.BannerData
import org.json.JSONException
import org.json.JSONObject

abstract class BannerPresenter(context: Context, viewModel: AppDependencies, view: ServiceView, repository: ApiService, source: String, preferences: SharedPreferences) : AgreementViewModel(viewModel, repository), BannerClickListener {
    val context: Context
    /**
     * Position maps to the banner's URI/extra pair as follows: 1 uses uri2, 2 uses uri3, and every
     * other value (0, negative, 3 and up) uses uri1. For example, one = 2 logs banner_position "2"
     * and follows uri3/extra3. Sources other than "service" and "coupon" log no event but still
     * navigate.
     */
    final override fun onBannerClick(banner: BannerData, one: Int) {
        val bannerId = if (banner.id != null) banner.id else ""
        val bundle: Bundle = Bundle()
        bundle.putString("banner_id", bannerId)
        bundle.putString("banner_position", one.toString())
        if (source == "service") {
            FirebaseAnalytics.getInstance(view.getBaseContext()).logEvent("newservice_frontpage_banner", bundle)
        } else if (source == "coupon") {
            FirebaseAnalytics.getInstance(view.getBaseContext()).logEvent("coupon_couponfrongpage_banner", bundle)
        }
        when (one) {
            1 -> handleUri(banner.uri2, banner.extra2)
            2 -> handleUri(banner.uri3, banner.extra3)
            else -> handleUri(banner.uri1, banner.extra1)
        }
    }

    lateinit var forwardObjectCollection: NativeActionRouter
    /**
     * Holds a promo intent between `handleUri` and the code-999 result in `isInRange`. Nothing in
     * `isInRange` clears it, so a later 999 result starts the same intent again.
     */
    var pendingIntent: Intent? = null

    val viewModel: AppDependencies
    val view: ServiceView
    val repository: ApiService
    val source: String
    val preferences: SharedPreferences

    val pendingItems: MutableList<Any?> = ArrayList()
    val observedItems: MutableList<Any?> = ArrayList()
    override fun observe(owner: LifecycleOwner) {
        super.observe(owner)
        // Both observers are bound to the owner's lifecycle. The card cache feeds callback kind 0
        // and the location store feeds kind 1.
        viewModel.cardCache.observe(owner, ObserverWrapper(1, BannerObserverCallback(this, 0)))
        viewModel.getLocationStore().observe(owner, ObserverWrapper(1, BannerObserverCallback(this, 1)))
        forwardObjectCollection = NativeActionRouter(context, preferences)
    }

    /**
     * Copies the extra's entries into a string map for the router. A key whose value `getString`
     * rejects is skipped, and extra JSON that cannot be parsed leaves the map empty. A null URI
     * does nothing, and a non-native URI is only shown as a toast.
     */
    open fun handleUri(uri: String?, extra: JsonObject?) {
        if (uri != null && uri.startsWith("native://")) {
            val data: MutableMap<String, String> = HashMap()
            if (extra != null) {
                try {
                    // Round-trips the Gson object through its JSON text so that org.json can
                    // iterate its keys.
                    val extraInfo = JSONObject(extra.toString())
                    val keys = extraInfo.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        try {
                            val value = extraInfo.getString(key)
                            data[key] = value
                        } catch (e: JSONException) {
                        }
                    }
                } catch (e: JSONException) {
                }
            }
            val action = forwardObjectCollection.resolveAction(uri, data)
            if (action != null) {
                // Non-promo actions go to the toolbar web-view handler only when they carry an
                // intent. A null resolved action is ignored.
                if (action.first != "webviewPromoStore" && action.first != "webviewPromoArea") {
                    if (action.second != null) {
                        AbstractToolbarController.handleWebViewIntent(
                            this,
                            action,
                            view
                        )
                    }
                } else {
                    pendingIntent = action.second
                    // continued in isInRange once the location is known
                    view.showMessage(999)
                }
            }
        } else if (uri != null) {
            view.showToast(uri)
        }
    }

    /**
     * Returns true for code 999 whether or not an intent is pending. Any other code returns false.
     * The coordinates are added as double extras named "longitude" and "latitude".
     */
    open fun isInRange(requestCode: Int, longitude: Double, latitude: Double): Boolean {
        Logger2.i()
        when (requestCode) {
            999 -> {
                val intent = pendingIntent
                if (intent != null) {
                    intent.putExtra("longitude", longitude)
                    intent.putExtra("latitude", latitude)
                    view.startActivity2(intent)
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * The remote config result is delivered on the main thread to a `TaggedHandler` tagged 11,
         * and errors go to `MidSession.INSTANCE`. The subscription joins the presenter's
         * disposables, so it is disposed together with them.
         */
        fun loadRemoteConfig(presenter: BannerPresenter) {
            val observer = presenter.repository.getRemoteConfig()
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(TaggedHandler(null, 11, presenter), MidSession.INSTANCE)
            presenter.disposables.add(observer)
        }
    }

    init {
        this.context = context
        this.viewModel = viewModel
        this.view = view
        this.repository = repository
        this.source = source
        this.preferences = preferences
    }
    /**
     * Accepts any JSON element. Arrays, primitives and JSON null are passed as a null extra, so
     * only the URI is used.
     */
    fun handleUri(uri: String?, extra: com.google.gson.JsonElement?) = handleUri(uri, extra?.takeIf { it.isJsonObject }?.asJsonObject)
}
