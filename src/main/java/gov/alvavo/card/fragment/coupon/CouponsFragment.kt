/*
 * Coupon tab screen that gets the device location on request and hands it to CouponsPresenter.
 * While the fragment is started, toolbar location clicks ask the presenter to check permission.
 * requestLocation routes into showMessage, which either fetches a location or shows a confirm
 * dialog. fetchLocation sends 0.0, 0.0 straight to presenter.isInRange when no provider is on;
 * otherwise it passes a single fix to LocationResultListener. mainActivity, presenter and
 * fusedLocationProviderClient are lateinit and must be assigned before onStart or fetchLocation
 * use them. A ChangeCouponTabEvent subscription runs from onCreate to onDestroy.
 */
package gov.alvavo.card.fragment.coupon

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.home.ui.LocationResultListener
import app.location.LocationCancellationToken
import bus.EventBus
import callbacks.PermissionResultCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.jakewharton.rxbinding4.view.clicks
import app.agreement.PassView
import app.dispatch.TaggedDelegate
import app.event.ChangeCouponTabEvent
import gov.alvavo.card.R
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.MainActivity
import gov.alvavo.card.databinding.FragmentCouponsBinding
import gov.alvavo.card.fragment.BannerFragment
import handlers.DialogClickListener
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.dialog.handlers.FragmentInitObserver
import androidx.core.content.PermissionChecker
import gov.alvavo.card.mvp.presenter.coupon.CouponsPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import schedulers.SchedulerProvider
import app.dispatch5.AppUtils

class CouponsFragment : BannerFragment(), PassView, vg.CouponsView {
    val binding by AppUtils.createBinderWrapper(FragmentCouponsBinding::bind)
    /**
     * Holds only the toolbar click subscription, whose span is onStart to onStop, apart from the
     * disposables container.
     */
    var locationDisposable: Disposable? = null
    /**
     * Read in onStart for its toolbar binding, so it must be set by then or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    lateinit var presenter: CouponsPresenter
    var basePresenter: CouponsPresenter? = null
    /**
     * Alias that reads and writes fusedLocationProviderClient.
     */
    var locationClient get() = fusedLocationProviderClient; set(v) { fusedLocationProviderClient = v }

    lateinit var application: TaipeiCardApplication

    val disposables = CompositeDisposable()
    /**
     * As a field initializer this registers before the fragment is created, which
     * registerForActivityResult requires. Results go to a PermissionResultCallback built with 11
     * and this.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(11, this))

    /**
     * Starts at -1, which showMessage treats like any value other than 0 and so picks the plain
     * denied message.
     */
    var locationPermissionState = -1
    val locationSubject = PublishSubject.create<Any>()
    val mapBtnEnablePublish: PublishSubject<Boolean> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application = requireActivity().application as TaipeiCardApplication
        // Events are delivered on the main thread; the subscription is added to disposables and
        // cleared in onDestroy.
        EventBus.observable
            .ofType(ChangeCouponTabEvent::class.java)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(TaggedDelegate(22, this))
            .let { disposables.add(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupons, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        locationDisposable =
            mainActivity.toolbarBinding.location.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    presenter.checkLocationPermission()
                }
    }

    override fun onStop() {
        super.onStop()
        locationDisposable?.let {
            // Disposing on every stop means each onStart builds a fresh subscription without
            // stacking older ones.
            if (!it.isDisposed) it.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().lifecycle.addObserver(FragmentInitObserver(3, this))
    }

    override fun showMessage(state: Int) {
        // locationPermissionState keeps what the last permission answer said (0: denied for good).
        val fineLocationPermission =
            PermissionChecker.checkSelfPermission(requireActivity(), permission.ACCESS_FINE_LOCATION)
        val coarseLocationPermission =
            PermissionChecker.checkSelfPermission(requireActivity(), permission.ACCESS_COARSE_LOCATION)

        // Fine or coarse location is enough. If both are missing, the confirm dialog is shown
        // instead of fetching.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED ||
            coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            // state is passed through unchanged, so the value that began the request reaches
            // isInRange or LocationResultListener.
            fetchLocation(state)
            return
        }
        // A value of 0 selects the forever-denied text; any other value selects the ordinary
        // denied text.
        val message = if (locationPermissionState == 0) getString(R.string.allow_location_permission_forever_denied_location_function) else getString(
            R.string.allow_location_permission_denied_location_function_dialog
        )

        // The dialog has an empty title. Its two buttons get listeners built with 2 and 3 and are
        // labelled confirm and cancel.
        showConfirmDialog(
            "", message,R.drawable.ic_location,
            DialogClickListener(this, 2),
            DialogClickListener(this, 3),
            getString(R.string.dialog_confirm),
            getString(R.string.dialog_cancel)
        )
    }

    override fun hideKeyboard() {
        // GONE also removes the layout from measuring; finishView sets it back to VISIBLE.
        binding.layout.visibility = View.GONE
    }

    override fun finishView() {
        binding.layout.visibility = View.VISIBLE
    }

    fun fetchLocation(state: Int) {
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both providers off means no fix is requested, and the presenter receives 0.0, 0.0 as
        // coordinates with the same state.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            presenter.isInRange(state, 0.0, 0.0)
            return
        } else {
            // Requests one current fix at balanced power. Only a success listener is attached, and
            // it is built with the same state.
            fusedLocationProviderClient.getCurrentLocation(PRIORITY_BALANCED_POWER_ACCURACY, LocationCancellationToken(3))
                .addOnSuccessListener(LocationResultListener(state, 2, this).successListener)
        }
    }

    companion object {
        @JvmField val propertyDelegates = arrayOf(delegates.CouponMarker(CouponsFragment::binding))
    }
    override fun getLifecycleOwner(): androidx.lifecycle.LifecycleOwner = this
    override fun openNativeScreen(bundle: Bundle) = startActivity2(android.content.Intent(requireContext(), gov.alvavo.card.activity.TPSWebViewActivity::class.java).putExtras(bundle))
    /**
     * The request code becomes the state in showMessage, then flows on to fetchLocation and
     * isInRange or the location listener.
     */
    override fun requestLocation(requestCode: Int) = showMessage(requestCode)
    override fun startIntent(intent: android.content.Intent) = startActivity2(intent)
}
