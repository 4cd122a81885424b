/*
 * Lets the user view and edit their own service list, with a catalogue of available services below
 * it, and runs the location and record-audio permission flows the presenter asks for. In onCreate
 * the injected presenter feeds the adapter: a selection from the adapter goes through
 * presenter.changeStateTo, and setServiceList writes the result back into the adapter. Edit mode
 * is pushed through editModeSubject to both adapters and the Save and Cancel buttons. Location
 * work always ends in presenter.isInRange, carrying locationPermissionRequirePosition as the
 * request code.
 */
package gov.alvavo.card.activity.service

import app.listeners.compositeDisposable
import app.service.adapters.MyServicesAdapter
import app.service.adapters.AvailableServicesAdapter
import app.agreement.ServiceContentView
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.sinet.sinetsip.SinetsipService
import app.binding.MyServiceSettingBinding
import app.dispatch3.DialogBuilder as CommonDialogBuilder
import gov.alvavo.card.R
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.service.TPServiceInfo
import io.reactivex.rxjava3.subjects.PublishSubject
import app.listeners.BaseAppBarActivity
import app.log.Logger2
import app.myservice.MyServicePresenter
import service.DialogClickListener
import app.service.MyServiceClickListener
import app.common.ui.RegisterActivityDialogListener
import android.content.pm.PackageManager

class MyServiceSettingActivity : BaseAppBarActivity(), ServiceContentView {

    lateinit var presenter: MyServicePresenter
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MyServiceSettingBinding.inflate(layoutInflater) }
    val selectionSubject = PublishSubject.create<TPServiceInfo>()
    /**
     * Creating this adapter reads presenter, so it must not be touched before component.inject in
     * onCreate.
     */
    val adapter by lazy {
        MyServicesAdapter(
            this, imageLoader(), presenter
        )
    }
    var isEditing = false

    private var dialog: Dialog? = null

    var isLocationRequested = false

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private var locationPermissionRequirePosition: Int = -1
    /**
     * These properties delegate to the fields above, so reading or writing them reads or writes
     * those same fields.
     */
    @get:JvmName("editingValue") @set:JvmName("editingValue") var editing by this::isEditing
    var locationChecked by this::isLocationRequested
    var permissionRequestCode by this::locationPermissionRequirePosition
    val serviceAdapter get() = adapter

    override fun hideProgress() { dialog?.dismiss() }

    /** My services as given, the catalogue's ticks following them. */
    fun showServices(services: List<TPServiceInfo>) {
        // A copy of the list replaces the adapter's contents. Each catalogue entry is then ticked
        // if it is in the list, so my services [A] against catalogue [A, B] ticks A and clears B.
        setServiceList(ArrayList(services))
        (binding.availableList.adapter as AvailableServicesAdapter?)?.apply { this.services.forEach { selectedIds[it.id] = services.contains(it) } }
    }

    private val activityResultLauncherLocation =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // A permission missing from the result map counts as denied. Either grant is enough to
            // retry with the stored position.
            val isGranted1 = it["android.permission.ACCESS_FINE_LOCATION"] ?: false
            val isGranted2 = it["android.permission.ACCESS_COARSE_LOCATION"] ?: false
            if (isGranted1 || isGranted2) {
                requestLocation(locationPermissionRequirePosition)
            } else {
                showMessage(R.string.message_location_permission_not_allowed)
            }
        }

    private val activityResultLauncherLocationSettings =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This retries whatever the result code, because requestLocation checks again whether
            // a provider is now enabled.
            requestLocation(locationPermissionRequirePosition)
        }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        private const val locationPermissionCodeSelect = 0
    }

    // region overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupAppBar(binding.toolbarMyService)
        setTitle(getString(R.string.service_edit_title))
        (binding.toolbarMyService.actionView as android.widget.TextView).text = getString(R.string.service_edit_title)
        (binding.toolbarMyService.bodyView as app.binding.ImageFrameBinding).group.apply {
            contentDescription = getString(R.string.cdtext_close)
            setOnClickListener(MyServiceClickListener(this@MyServiceSettingActivity, 0))
        }
        // Without a component nothing can be injected, so the app restarts and no later step that
        // needs the presenter runs.
        val component = appDelegate.component
        if (component == null) {
            restartApp()
            return
        }

        component.inject(this)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        binding.itemRv.adapter = adapter
        // presenter.changeStateTo returns a pair whose first element becomes the new list. The
        // subscription is kept in compositeDisposable along with the others.
        val disposable = adapter.selectionSubject.subscribe { tpServiceInfo ->
            val list = presenter.changeStateTo(tpServiceInfo).first
            setServiceList(list as ArrayList<TPServiceInfo>)
        }
        compositeDisposable.add(disposable)
        binding.buttonSafety.setOnClickListener(MyServiceClickListener(this, 1))
        binding.buttonPayment.setOnClickListener(MyServiceClickListener(this, 2))
        binding.buttonEdit.setOnClickListener(MyServiceClickListener(this, 3))

        // The presenter is registered as a lifecycle observer only after every view and listener
        // is wired.
        lifecycle.addObserver(presenter)
    }

    override fun showMessage(
        message: Int
    ) {

        // Because the position is set to 3 here, the check against locationPermissionCodeSelect
        // below never matches, and the dialog always shows the enroll guide text.
        locationPermissionRequirePosition = 3

        // 0 is PERMISSION_GRANTED. Fine or coarse already granted skips the guide dialog.
        val locationPermissionFineLocation = ContextCompat.checkSelfPermission(
            this,
            "android.permission.ACCESS_FINE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED

        val locationPermissionCoarseLocation = ContextCompat.checkSelfPermission(
            this,
            "android.permission.ACCESS_COARSE_LOCATION"
        ) == PackageManager.PERMISSION_GRANTED
        if (locationPermissionFineLocation || locationPermissionCoarseLocation) {
            requestLocation(locationPermissionRequirePosition)
        } else {
            // Listener codes 5 and 6 handle the two dialog buttons, labelled Cancel and Allow.
            showInputDialog("",
                if (locationPermissionRequirePosition == locationPermissionCodeSelect) {
                    getString(R.string.message_location_permission_guide)
                } else {
                    getString(R.string.message_location_permission_guide_enroll)
                },
                R.drawable.v5_img_park,
                DialogClickListener(this, 5),
                DialogClickListener(this, 6),
                getString(R.string.cancel_bt),
                getString(R.string.allow))
        }
    }

    override fun showProgressBar() {
        // Any dialog still on screen is dismissed before the field is overwritten. The callback
        // dismisses whichever dialog the field holds when it fires.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = CommonDialogBuilder(this).apply {
            callback = { dialog?.dismiss() }
        }.build()
        dialog?.show()
    }

    override fun navigateTo(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(
            2130772031,
            2130772032
        )
    }

    /**
     * Opens TPSWebViewActivity with the bundle as its extras, using the same transition as
     * navigateTo.
     */
    override fun restoreState(bundle: Bundle) {
        val activity = this
        activity.startActivity(Intent(activity, TPSWebViewActivity::class.java).apply {
            putExtras(bundle)
        })
        activity.overridePendingTransition(
            2130772031,
            2130772032
        )
    }
    override fun finishActivity() {
        if (SinetsipService.isServiceRunning) {
            checkRecordAudioPermission()
        } else {
            checkRecordAudioPermission()
        }
    }

    /**
     * The string is parsed as a URI and opened with ACTION_VIEW. Any failure to start an activity
     * is swallowed.
     */
    override fun showError(errorMsg: String) {
        val uri = Uri.parse(errorMsg)
        val intent = android.content.Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: Throwable) {
            // error uri
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result shows the progress dialog. Every other result code is ignored.
        if (resultCode == RESULT_OK) showProgressBar()
    }

    override fun onBackPressed() {
        // While editing, back hands the current order, without the add-button entry, to the
        // presenter instead of closing the screen.
        if (isEditing) presenter.checkOrderChanged(adapter.getServicesWithoutAddButton())
        else finishAfterTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a dialog that is still showing keeps it from outliving the activity's window.
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
    // endregion

    // region logic methods
    private fun setServiceList(list: ArrayList<TPServiceInfo>) {
        // The contents are replaced before notifyDataSetChanged, and every new item is also
        // emitted on changeSubject. An empty list empties the adapter, emits nothing and still
        // refreshes it.
        with(adapter) {
            services.let {
                it.clear()
                it.addAll(list)
                list.forEach { changeSubject.onNext(it) }
            }
            notifyDataSetChanged()
            updateAddButton()
        }
    }
    private fun checkRecordAudioPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                "android.permission.RECORD_AUDIO"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // With RECORD_AUDIO granted the presenter continues at once. Otherwise a guide dialog
            // offers Ignore (code 4) or Ask again (code 13).
            presenter.onRecordAudioGranted()
        } else {
            showInputDialog("",
                getString(R.string.message_location_permission_guide_select),
                R.drawable.v5_img_park,
                DialogClickListener(this, 4),
                RegisterActivityDialogListener(13),
                getString(R.string.mission_lack_permission_ignore),
                getString(R.string.mission_lack_permission_ask_again))
        }
    }

    /**
     * Each path shows the loading indicator right before calling presenter.isInRange with the
     * unchanged request code. When providers are off, lastLocation is null, or the client throws
     * synchronously, the coordinates become 0.0, 0.0.
     */
    fun requestLocation(requestCode: Int) {
        hideLoading()
        Logger2.i("isLocationEnabled : ${isLocationEnabled()}")
        if (!isLocationEnabled()) {
            showLoading()
            presenter.isInRange(requestCode, 0.0, 0.0)
        } else {
            try {
                fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
                    showLoading()
                    presenter.isInRange(requestCode, location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                }
            } catch (e: Exception) {
                // fall back to default coordinates when the location client is unavailable
                showLoading()
                presenter.isInRange(requestCode, 0.0, 0.0)
            }
        }
    }

    private fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The device counts as location-enabled if either the gps or the network provider is on.
        return locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled(
            "network"
        )
    }
    // endregion

    fun requestLocationPermissions() {
        // The answer comes back through activityResultLauncherLocation's callback.
        activityResultLauncherLocation.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
    }

    var selectable = false

    /**
     * Subscribed at construction, so every emission updates both adapters and the buttons.
     * Emitting here does not change isEditing.
     */
    val editModeSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>().also { subject ->
        subject.subscribe {
            adapter.editMode = it
            // Save and Cancel belong to edit mode.
            binding.buttonPayment.visibility = if (it) android.view.View.VISIBLE else android.view.View.GONE
            // Edit copies Payment's visibility, so the two buttons always appear and hide
            // together.
            binding.buttonEdit.visibility = binding.buttonPayment.visibility
            adapter.notifyDataSetChanged()
            adapter.onEditModeChanged()
            (binding.availableList.adapter as AvailableServicesAdapter?)?.apply { selectionMode = it; notifyDataSetChanged() }
        }
    }

    /** The catalogue below my services: a tap opens a service, or while editing ticks it into my services. */
    fun showAvailableServices(services: List<TPServiceInfo>) {
        // Each call builds a new catalogue adapter and registers it as a lifecycle observer. Ticks
        // are taken from my services as the adapter holds them now, for example catalogue [A, B]
        // with my services [B] ticks only B. Selection mode starts from isEditing.
        val available = AvailableServicesAdapter(this, null, "", adapter, presenter)
        services.forEach { available.selectedIds[it.id] = adapter.services.contains(it) }
        available.services.addAll(services)
        available.selectionMode = isEditing
        binding.availableList.adapter = available
        lifecycle.addObserver(available)
    }

    /**
     * Delegates to the base activity's showDialog.
     */
    fun showConfig(config: app.listeners.DialogConfig) = showDialog(config)
}
