/*
 * Provides the same location, permission, dialog and navigation flow as ServiceFragment, built on
 * BaseActivityFragment and driven by a DetailPagePresenter. Setup is handed to an observer on the
 * host activity's lifecycle. showMessage checks location permission and then either reads the last
 * known location, runs a zero-coordinate range check, or shows a confirm dialog. Unlike
 * ServiceFragment, every location request here uses request code 3, and the layout is inflated
 * without applying a theme first.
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
import app.home.ui.BaseActivityFragment
import app.home.ui.LocationResultListener
import base.LocationToken
import callback.TabDialogCallback
import location.permission.TabPermissionCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import app.agreement.ExtendedServiceView
import delegate.viewBinding
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.databinding.FragmentServiceTemplateBinding
import gov.alvavo.card.mvp.presenter.DetailPagePresenter
import app.dialog.handlers.DismissListener
import app.dialog.handlers.FragmentInitObserver
import javax.inject.Inject
import logging.LoggerHolder
import app.util.DispatchingLambda
import app.ui.MultiRoleHolder

class TabUITemplateFragment : BaseActivityFragment(), ExtendedServiceView {
    /**
     * The single progress dialog; it is replaced in showProgressBar and dismissed in
     * onDestroyView.
     */
    var dialog: Dialog? = null

    @Inject
    lateinit var presenter: DetailPagePresenter

    private val disposables = CompositeDisposable()
    private val viewBinding: FragmentServiceTemplateBinding by viewBinding(FragmentServiceTemplateBinding::bind)
    /**
     * Public read-only access to the private binding delegate.
     */
    val binding: FragmentServiceTemplateBinding get() = viewBinding
    var pendingRequestCode = -1

    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Every read and write of this property goes through to the injected
     * fusedLocationProviderClient.
     */
    var locationClient by this::fusedLocationProviderClient

    fun getTabPresenter() = presenter

    companion object {
        /**
         * Factory for a new instance; it takes no arguments, so nothing is put into a bundle.
         */
        fun create() = TabUITemplateFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike ServiceFragment, no theme is applied before inflation.
        return inflater.inflate(R.layout.fragment_service_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The init observer is attached to the activity's lifecycle, with the code 10 that this
        // class also passes to DispatchingLambda.
        requireActivity().apply {
            lifecycle
                .addObserver(
                    FragmentInitObserver(10, this@TabUITemplateFragment)
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes any subscriptions and leaves the container usable.
        disposables.clear()

        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun navigateTo(intent: Intent) {
        requireActivity().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun openWebView(bundle: Bundle) {
        val intent =
            Intent(requireActivity(), TPSWebViewActivity::class.java).apply {
                putExtras(bundle)
            }
        launchIntent(intent)
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    fun checkRecordPermission() {
        // PERMISSION_GRANTED calls the presenter's VoIP action; any other result shows the
        // microphone-permission confirm dialog.
        when (androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.RECORD_AUDIO)) {
            PackageManager.PERMISSION_GRANTED -> presenter.onVoipClicked()
            else -> {
                showConfirmDialog(
                    errorTitle = "",
                    errorMsg = getString(R.string.need_mike_permission),
                    iconRes = R.drawable.icon_warning,
                    listener = TabDialogCallback(this, 6),
                    listener1 = DismissListener(8),
                    enterText = getString(R.string.ask_answer_go),
                    cancelText = getString(R.string.ask_answer_not)
                )
            }
        }
    }

    override fun showProgressBar() {
        // A dialog that is still showing is dismissed before the field is replaced, so only one is
        // tracked.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        dialog =
            MultiRoleHolder(requireContext()).apply {
                this.dialog = DispatchingLambda(10, this@TabUITemplateFragment)
            }.create()

        dialog?.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is ignored; any RESULT_OK result opens the progress dialog.
        if (resultCode == RESULT_OK) {
            showProgressBar()
        }
    }

    override fun showMessage(requestCode: Int) {
        // The template always requests with code 3, whatever is passed in
        pendingRequestCode = 3

        // Each permission check is compared directly against PERMISSION_GRANTED.
        val isFineEnabled = androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isCoarseEnabled = androidx.core.content.PermissionCheck.a(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Location is requested when fine or coarse permission is granted.
        if (isFineEnabled || isCoarseEnabled) {
            // Code 3 is passed on to the location listener or the range check, whatever
            // requestCode the caller supplied.
            requestLocation(3)
        } else {
            val msg = if (pendingRequestCode == 0) getString(R.string.permission_required_in_appsetting) else getString(R.string.permission_required)
            showConfirmDialog(
                errorTitle = "",
                errorMsg = msg,
                iconRes = R.drawable.icon_warning,
                listener = TabDialogCallback(this, 4),
                listener1 = TabDialogCallback(this, 5),
                enterText = getString(R.string.ok),
                cancelText = getString(R.string.cancel)
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(requestCode: Int) {
        // The loading indicator is hidden first and shown again only on the fallback paths.
        hideLoading()

        val isEnabled = isLocationEnabled()

        LoggerHolder.i(if (isEnabled) "定位服務開啟中" else "定位服務關閉中")

        if (isLocationEnabled()) {
            try {
                val currentLocationTask = fusedLocationProviderClient.lastLocation
                // The listener is created with code 5 instead of ServiceFragment's 4, and receives
                // the completed last-location task asynchronously.
                currentLocationTask.addOnCompleteListener(LocationResultListener(requestCode, 5, this))
            } catch (e: Exception) {
                // Fall back to a range check without coordinates
                showLoading()
                presenter.isInRange(requestCode, 0.0, 0.0)
            }
        } else {
            showLoading()
            // When no provider is enabled, the presenter checks the range with zero coordinates.
            presenter.isInRange(requestCode, 0.0, 0.0)
        }
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns true when either the GPS provider or the network provider is enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Must be registered during initialization, before the fragment is created; this one uses the
     * multiple-permission contract, and the next one uses the single-permission contract.
     */
    val cropImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            TabPermissionCallback(this, 0)
        )

    val pickImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            TabPermissionCallback(this, 1)
        )

    /**
     * The restored bundle is used as the extras for the web view intent.
     */
    override fun restoreState(savedInstanceState: Bundle) = openWebView(savedInstanceState)

    /**
     * Runs the microphone-permission check and then the VoIP action.
     */
    override fun finishActivity() = checkRecordPermission()
}
