/*
 * Runs the activity-pass screen: it builds a PassWebLauncher presenter from the application
 * component, wires the guide button, and resolves a location for the presenter's location page. A
 * multiple-permission launcher is registered at construction, with an ActivityPassLocationCallback
 * receiving the result. requestLocation asks the fused client for the last known location, which
 * completes into another such callback. If both the GPS and network providers are off, it opens
 * the page at 0.0, 0.0 instead. An optional PublishSubject, set from outside through
 * mapBtnEnablePublish, receives true on every resume.
 */
package gov.alvavo.card.fragment.coupon

import app.click.ActionClickListener
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.biometric.ApiService
import app.dispatch5.AppUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.coupon.ActivityPassLocationCallback
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import app.listeners.BaseActivity
import inject.ServiceProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import coupon.PassWebLauncher
import app.core.AppDependencies
import services.ActivityScope
import logging.LoggerHolder
import app.home.ui.BaseActivityFragment
import app.home.ui.NoOpFeatureCallback

class ActivityPassFragment : BaseActivityFragment() {
	@JvmField val permissionLauncher: ActivityResultLauncher<Array<String>>
	private val viewBinding by AppUtils.createBinderWrapper(ActivityPassBinder)
	private lateinit var fusedLocationProviderClient: com.google.android.gms.location.FusedLocationProviderClient
	lateinit var presenter: PassWebLauncher
	private var resumeSubject: PublishSubject<Boolean>? = null
	var mapBtnEnablePublish get() = resumeSubject; set(v) { resumeSubject = v }

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The fused client is created before inflation; calling requestLocation before
		// onCreateView would hit the uninitialized lateinit.
		fusedLocationProviderClient = ActivityScope.getFusedLocationClient(requireContext())
		return inflater.inflate(R.layout.fragment_active_pass, container, false)
	}

	override fun onResume() {
		super.onResume()
		// With no subject set, resuming emits nothing.
		if (resumeSubject != null) resumeSubject!!.onNext(true)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val application = requireActivity().application as TaipeiCardApplication
		val mainActivity = activity as BaseActivity
		val appComponent = application.appComponent
		if (appComponent == null) {
			// Without a component no presenter can be built, so the app is restarted and the rest
			// of setup is skipped.
			mainActivity.restartApp()
			return
		}
		presenter = PassWebLauncher(
			requireContext(),
			this,
			(appComponent.self.lifecycleListener as ServiceProvider).get() as AppDependencies,
			(appComponent.self.callbacks as ServiceProvider).get() as ApiService
		)
		lifecycle.addObserver(presenter)
		with(viewBinding) {
			btnGuide.setOnClickListener(ActionClickListener(8, this@ActivityPassFragment))
		}

	}

	fun requestLocation() {
		hideLoading()
		val logger = LoggerHolder.logger
		isLocationEnabled
		logger.log()
		// Loading is hidden first, and the last-location task reports to
		// ActivityPassLocationCallback when it completes.
		if (isLocationEnabled) fusedLocationProviderClient.lastLocation
			.addOnCompleteListener(
				ActivityPassLocationCallback(
					this
				)
			)
		else {
			// With no location provider on, loading is shown again and the page opens with zero
			// coordinates.
			showLoading()
			presenter.openLocationPage(0.0, 0.0)
		}
	}

	val isLocationEnabled: Boolean
		get() {
			val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
			// True if either GPS or network is switched on; only provider state is checked here.
			return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(
				LocationManager.NETWORK_PROVIDER
			)
		}

	companion object {}

	/**
	 * Registration happens in the initializer because the Activity Result API requires it before
	 * the fragment reaches CREATED; registering later throws.
	 */
	init {
		permissionLauncher =
			registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
				ActivityPassLocationCallback(
					this
				)::onActivityResult
			)
	}

	/**
	 * Public read-only access to the private binding.
	 */
	val binding get() = viewBinding
}
