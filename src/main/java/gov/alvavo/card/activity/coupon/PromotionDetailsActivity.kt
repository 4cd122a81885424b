/*
 * Shows a promotion's details. onCreate builds the presenter from the app component and wires the
 * use and web buttons. The launchers send crop, camera-permission and location-permission results
 * to PromotionDetailsCallback as kinds 0, 1 and 2. requestCurrentLocation passes the last known
 * position to the presenter, and updateLocation fills the store list from the presenter's reply.
 * The launchers are field initializers because result launchers must be registered before the
 * activity starts.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ActivityPromotionDetailsBinding
import app.biometric.ApiService
import app.click.PromotionDetailsCallback
import app.listeners.BaseActivity
import app.ui.listener.ActivityClickListener
import com.google.android.gms.location.LocationServices
import coupon.PromotionDetailsPresenter
import gov.alvavo.card.R
import inject.ServiceProvider
import gov.alvavo.card.api.entity.coupon.SearchPromoStoreResponse
import java.text.SimpleDateFormat
import java.util.Locale

class PromotionDetailsActivity : BaseActivity() {
    lateinit var viewBinding: ActivityPromotionDetailsBinding
    lateinit var presenter: PromotionDetailsPresenter
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
    var savedBundle: Bundle? = null
    /**
     * An alias of savedBundle; both names read and write the same field.
     */
    var pendingScanBundle: Bundle?
        get() = savedBundle
        set(value) { savedBundle = value }

    @Suppress("UNCHECKED_CAST")
    private fun <O> callback(kind: Int) = PromotionDetailsCallback(this, kind) as ActivityResultCallback<O>
    val cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback(0))
    /**
     * scanLauncher is the same launcher as cropImageLauncher, so both deliver to callback kind 0.
     */
    val scanLauncher get() = cropImageLauncher
    @JvmField val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), callback(1))
    @JvmField val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback(2))

    @JvmName("presenterValue") fun getPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPromotionDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())
        val component = getApplicationInstance().appComponent
        // Without an app component the app restarts and onCreate returns early, so the presenter
        // and the button listeners are never set.
        if (component == null) {
            restartApp()
            return
        }
        presenter = PromotionDetailsPresenter(this, (component.serviceComponent.serviceApiProvider as ServiceProvider).get() as ApiService)
        viewBinding.btnUse.setOnClickListener(ActivityClickListener(12, this))
        viewBinding.btnWeb.setOnClickListener { presenter.openWebView() }
        lifecycle.addObserver(presenter)
    }

    fun requestCurrentLocation() {
        showLoading()
        try {
            // A failed task or no last location reports 0.0, 0.0, and so does a missing location
            // permission through SecurityException.
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnCompleteListener { task ->
                val location = if (task.isSuccessful) task.result else null
                presenter.updateLocation(location?.longitude ?: 0.0, location?.latitude ?: 0.0)
            }
        } catch (e: SecurityException) {
            presenter.updateLocation(0.0, 0.0)
        }
    }

    fun updateLocation(result: Any?) {
        // The reply is the proxy's answer inside the server's response: data.apiResult holds the stores.
        val proxy = (result as? gov.alvavo.card.api.entity.Response<*, *>)?.data as? gov.alvavo.card.api.entity.ProxyResponseData<*>
        // Any mismatch in the reply's shape gives an empty list, so the rows clear and the count
        // shows 0.
        val stores = (proxy?.apiResult as? SearchPromoStoreResponse)?.promoStoreDataList.orEmpty()
        // Old rows are removed first so that repeated replies don't stack.
        viewBinding.llStores.removeAllViews()
        for (store in stores) {
            viewBinding.llStores.addView(TextView(this).apply {
                text = "${store.name}\n${store.address} ${store.distance}"
                setPadding(0, 16, 0, 16)
                // The first commit's store-row handler (ActionCallback's store branch) opens the store's page.
                setOnClickListener { app.signup.ActionCallback(2, this@PromotionDetailsActivity).accept(store) }
            })
        }
        viewBinding.tvStoreCount.text = stores.size.toString()
    }

    fun showRetryMessage(message: String, retry: () -> Unit) {
        hideLoading()
        // The dialog's button runs retry, so the caller can repeat the failed step.
        showEnterTextDialog("", message, R.drawable.ic_help, { _, _ -> retry() }, getString(R.string.ok))
    }

    companion object {
        @JvmField var instanceCount = 0
        const val INSTANCE = 0
    }
    val promoStoreAdapter = app.allatia.MixedListAdapter()
}
