/*
 * Runs a service list screen that hands its setup to an observer on the host activity's lifecycle
 * and carries out the view callbacks its presenter calls. For a location request, showMessage
 * stores the request code and checks the fine and coarse location permissions. With either one
 * granted, requestLocation reads the fused provider's last known location and passes the task to a
 * listener. If both providers are off, or that read throws, it asks the presenter for a range
 * check at 0.0, 0.0 instead. With neither permission granted, a confirm dialog is shown. A single
 * progress dialog is kept in a field, replaced on each show and dismissed with the view.
 */
package gov.alvavo.card.fragment.service

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.home.ui.LocationResultListener
import base.LocationToken
import callback.ServiceDialogCallback
import location.permission.ServicePermissionCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import app.agreement.CombinedServiceView
import delegate.viewBinding
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.service.ServiceTabActivity
import gov.alvavo.card.databinding.FragmentServicesBinding
import gov.alvavo.card.fragment.BannerFragment
import app.dialog.handlers.DismissListener
import app.dialog.handlers.FragmentInitObserver
import javax.inject.Inject
import logging.LoggerHolder
import app.myservice.ServicePresenter
import app.service.adapters.ServiceListAdapter
import theme.ThemeHelper
import app.util.DispatchingLambda
import app.ui.MultiRoleHolder

class ServiceFragment :
    BannerFragment(),
    CombinedServiceView {
    /**
     * The JVM getter is renamed because the explicit getPresenter() below would otherwise have the
     * same JVM signature, which is a platform declaration clash.
     */
    @Inject @get:JvmName("presenterRef") lateinit var presenter: ServicePresenter
    /**
     * Delegating to a property reference forwards every read and write to the inherited
     * bannerPresenter, so there is no separate storage.
     */
    var basePresenter by this::bannerPresenter
    lateinit var serviceAdapter: ServiceListAdapter
    lateinit var topServiceAdapter: ServiceListAdapter
    /**
     * Read-only alias that returns whatever serviceAdapter currently holds; it throws if that
     * lateinit has not been assigned yet.
     */
    val myServiceAdapter get() = serviceAdapter

    fun getPresenter() = presenter

    fun launchService(intent: Intent) = navigateTo(intent)

    /**
     * Nothing is added to it in this class, but it is cleared in onDestroyView; clear() disposes
     * the contents and leaves the container usable.
     */
    private val disposables = CompositeDisposable()
    private var dialog: Dialog? = null
    val viewBinding: FragmentServicesBinding by viewBinding(FragmentServicesBinding::bind)
    val binding: FragmentServicesBinding get() = viewBinding
    /**
     * Starts at -1 and is overwritten by each showMessage call; only the value 0 changes which
     * permission message is shown.
     */
    var pendingRequestCode = -1

    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Forwards to the injected client in the same way basePresenter forwards.
     */
    var locationClient by this::fusedLocationProviderClient

    /**
     * Activity result launchers must be registered during initialization, before the fragment is
     * created, which is why both are property initializers; this one uses the multiple-permission
     * contract.
     */
    val appSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ServicePermissionCallback(this, 0)
        )

    /**
     * This launcher uses the single-permission contract, with a different callback code.
     */
    val locationSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ServicePermissionCallback(this, 1)
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation, so any theme it puts on the context is in effect when the layout
        // is inflated.
        ThemeHelper.applyTheme(requireContext())
        return inflater.inflate(R.layout.fragment_services, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().apply {
            // The observer is added to the activity's lifecycle, not to the fragment's view
            // lifecycle.
            lifecycle.addObserver(FragmentInitObserver(9, this@ServiceFragment))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()

        // Dismissing here keeps the progress dialog from outliving the view that opened it.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun showProgressBar() {
        // Dismisses any dialog that is already showing before the field is overwritten, so at most
        // one dialog is tracked.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        dialog =
            MultiRoleHolder(requireContext()).apply {
                this.dialog = DispatchingLambda(9, this@ServiceFragment)
            }.create()

        dialog?.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is ignored; any RESULT_OK (-1), whatever started the activity, opens
        // the progress dialog.
        if (resultCode == RESULT_OK) {
            showProgressBar()
        }
    }

    override fun showMessage(requestCode: Int) {
        pendingRequestCode = requestCode

        val fine = androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
        val isFineEnabled = fine == PackageManager.PERMISSION_GRANTED
        val isCoarseEnabled = coarse == PackageManager.PERMISSION_GRANTED

        // Fine or coarse location is enough; with neither of them the prompt is shown instead.
        if (isFineEnabled || isCoarseEnabled) {
            requestLocation(requestCode)
        } else {
            // A stored code of 0 selects the app-settings wording; any other code, for example 2,
            // selects the generic one.
            val msg = if (pendingRequestCode == 0) getString(R.string.permission_required_in_appsetting) else getString(R.string.permission_required)
            showConfirmDialog(
                errorTitle = "",
                errorMsg = msg,
                iconRes = R.drawable.icon_warning,
                listener = ServiceDialogCallback(this, 6),
                listener1 = ServiceDialogCallback(this, 7),
                enterText = getString(R.string.ok),
                cancelText = getString(R.string.cancel)
            )
        }
    }

    override fun navigateTo(intent: Intent) {
        requireActivity().startActivity(intent)
        // Every navigation helper here follows the start with the same fade-in and fade-out
        // transition.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun openWebView(bundle: Bundle) {
        val intent =
            Intent(requireActivity(), TPSWebViewActivity::class.java).apply {
                putExtras(bundle)
            }
        // Uses the inherited launchIntent rather than startActivity; the bundle's extras become
        // the web view's intent extras.
        launchIntent(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun checkRecordPermission() {
        val permission = androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.RECORD_AUDIO)
        // A granted microphone permission goes straight to the presenter; otherwise a confirm
        // dialog with its own go and not-now buttons is shown.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            presenter.onVoipClicked()
        } else {
            showConfirmDialog(
                errorTitle = "",
                errorMsg = getString(R.string.need_mike_permission),
                iconRes = R.drawable.icon_warning,
                listener = ServiceDialogCallback(this, 0),
                listener1 = DismissListener(7),
                enterText = getString(R.string.ask_answer_go),
                cancelText = getString(R.string.ask_answer_not)
            )
        }
    }

    fun openServiceTab(bundle: Bundle) {
        val intent =
            Intent(requireActivity(), ServiceTabActivity::class.java).apply {
                putExtras(bundle)
            }
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun hideKeyboard() {
        // Despite the name, this hides the binding's layout view (GONE); finishView makes it
        // VISIBLE again.
        viewBinding.layout.visibility = View.GONE
    }

    override fun finishView() {
        viewBinding.layout.visibility = View.VISIBLE
    }

    /**
     * Checks no permission itself; the only caller here, showMessage, first confirms a location
     * permission.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(requestCode: Int) {
        // The loading indicator is hidden first; showLoading is called again only on the paths
        // that fall back to the presenter.
        hideLoading()
        val isEnabled = isLocationEnabled()

        // Logs one of two fixed messages, depending on the provider check.
        LoggerHolder.i(if (isEnabled) "定位服務開啟中" else "定位服務關閉中")

        if (isLocationEnabled()) {
            try {
                val currentLocationTask = fusedLocationProviderClient.lastLocation
                // The last-known location arrives asynchronously; the listener gets the request
                // code and handles the completed task, including any null location.
                currentLocationTask.addOnCompleteListener(LocationResultListener(requestCode, 4, this))
            } catch (e: Exception) {
                // Fall back to a range check without coordinates
                showLoading()
                presenter.isInRange(requestCode, 0.0, 0.0)
            }
        } else {
            showLoading()
            // With GPS and network providers both off, the range check still runs, using zero
            // coordinates.
            presenter.isInRange(requestCode, 0.0, 0.0)
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // True when either provider is on; for example, GPS off with network on still counts as
        // enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * The incoming bundle is passed on as the web view's intent extras.
     */
    override fun restoreState(savedInstanceState: Bundle) = openWebView(savedInstanceState)

    /**
     * Implemented as the microphone-permission check followed by the VoIP action.
     */
    override fun finishActivity() = checkRecordPermission()
}
