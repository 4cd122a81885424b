/*
 * Lets the user pick an address on a map. After onResume requests the map, onMapReady reads a
 * coordinate and an address cached in ResultDispatcher.store and takes one of three paths: it
 * moves to the cached coordinate, geocodes the cached address text, or starts at a fixed default
 * point and uses the device location if a location permission is already granted. Lookups in both
 * directions run as SingleOp chains on schedulers, and their subscriptions are collected in
 * disposables43, which onDestroy clears. The public fields googleMap, lastAddress, addressSearched
 * and firstLoad are shared with the listeners and callbacks that receive this activity.
 */
package gov.alvavo.card.activity.service.ht

import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.listeners.BaseAppBarActivity
import app.binding.ImageInputBinding
import callback.DefaultDialogCallback
import callback.GeocodeCallable
import app.common.ui.MultiCaptureCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import consumer.AddressErrorConsumer
import app.rx.ResultDispatcher
import rx.DisposableBag
import gov.alvavo.card.R
import rxstub.SingleOp
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import listener.AddressEditorActionListener
import listener.AddressTouchListener
import listener.LocationPermissions
import app.galnoVik.MapActionClickListener
import listener.PermissionDialogCallback
import listener.PermissionMapCallback
import com.google.android.gms.location.LocationServices
import locationtask.LastLocationListener
import app.log.Logger2
import app.handler.DispatchHolder
import com.google.android.gms.maps.CameraUpdateFactory
import maps.MapReadyListener
import observe.ObserveSchedulers
import option.LocationOption
import androidx.core.content.ContextCompat
import result.SearchResultConsumer
import rx.RxSchedulers
import search.SearchErrorConsumer
import search.SearchFinallyAction
import store.ResultStore

class GalnoVikMapActivity : BaseAppBarActivity(), MapReadyListener {
    lateinit var mapFragment: SupportMapFragment
    /**
     * Stays null until onMapReady runs; onResume checks this null to decide whether to request the
     * map again.
     */
    var googleMap: DispatchHolder? = null

    var geocoder: Geocoder? = null
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Set to false right after a search starts from cached address text; callbacks holding this
     * activity can also read and change it.
     */
    var addressSearched: Boolean = false

    /**
     * Collects every geocoding subscription so that onDestroy can clear them together.
     */
    val disposables43: DisposableBag = DisposableBag()

    /**
     * Holds the last address applied, and it is read or written through the address delegate
     * below. It stays empty until cached address text is applied.
     */
    var lastAddress: String = ""
    /**
     * Created on the first access in onCreate; LazyThreadSafetyMode.NONE skips locking, so it must
     * only be read from one thread.
     */
    val binding: ImageInputBinding by lazy(LazyThreadSafetyMode.NONE) { ImageInputBinding.inflate(layoutInflater) }
    /**
     * Starts as true and is aliased as initialLocate at the end of the class.
     */
    var firstLoad: Boolean = true
    /**
     * Registered as a field so the launcher exists before the activity starts; the results of the
     * permission request go to PermissionMapCallback.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionMapCallback(this))

    override fun onMapReady(map: DispatchHolder) {
        googleMap = map

        Logger2.tree.i()
        val cache = ResultDispatcher.store
        // Both entries are read once and removed, so a later map callback does not apply the
        // same cached values again.
        val latLng = cache.getData("mapLatLng") as LatLng?
        val address = cache.getData("mapAddress") as String?
        cache.removeData("mapLatLng")
        cache.removeData("mapAddress")

        // The same callback type handles both map events and marker events; the !! holds because
        // googleMap was assigned just above.
        googleMap!!.setMapCallback(PermissionMapCallback(this))
        googleMap?.setOnMarkerCallback(PermissionMapCallback(this))

        // Case one: a cached coordinate takes priority. The cached address is shown and stored,
        // and updateLocation(false) clears the map and requests the last location without
        // reverse-geocoding the camera target.
        if (null != latLng) {
            // Move camera to coordinate with the default zoom
            googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))

            binding.addressInput.setText(address)
            lastAddress = address!!
            updateLocation(false)
        } else {
            // Case two: only address text is cached, so searchAddress geocodes it and the location
            // permissions are requested through the launcher.
            if (!TextUtils.isEmpty(address)) {
                lastAddress = address!!
                searchAddress(address)
                addressSearched = false
                permissionLauncher.launch(LocationPermissions.PERMISSIONS)
            } else {
                // Case three: nothing is cached, so the camera moves to this fixed point at zoom
                // 18.
                val lanlon = LatLng(25.037770, 121.564679) //預設台北
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(lanlon, 18f))
                // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED for each
                // permission separately.
                val fineLocation =
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                val coarseLocation =
                    ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")

                //檢查權限 若有則更新畫面 若無則跳詢問視窗
                if (fineLocation == PackageManager.PERMISSION_GRANTED ||
                    coarseLocation == PackageManager.PERMISSION_GRANTED
                ) {
                    // Fine or coarse location is enough; missing both shows the dialog instead.
                    updateLocation(true) //更新畫面
                } else {
                    // The dialog's positive action goes to PermissionDialogCallback with index 1
                    // and its negative action goes to DefaultDialogCallback; the first argument
                    // passed is empty.
                    val title: String = getString(R.string.dialog_title_location)
                    val positiveCallback = PermissionDialogCallback(this, 1)
                    val negativeCallback = DefaultDialogCallback(17)
                    val content: String = getString(R.string.dialog_message_location_permission)
                    val btnNegativeString: String = getString(R.string.cancel)
                    this.showInputDialog(
                        "",
                        title,
                        R.drawable.img_fullgreen__1,
                        positiveCallback,
                        negativeCallback,
                        content,
                        btnNegativeString
                    )
                }
            }
        }
    }

    /**
     * Reverse-geocodes a map point. A null point only hides the loading indicator. Otherwise a
     * GeocodeCallable is wrapped in SingleOp layers with the subscribe scheduler and
     * ObserveSchedulers.scheduler, and success and failure go to consumers that are handed the
     * input binding.
     */
    fun fetchAddress(latLng: LatLng?) {
        Objects.toString(latLng)
        Logger2.tree.i()
        hideLoading()
        val inputBinding = binding
        latLng?.let {
            val single = SingleOp(0, GeocodeCallable(this, 10, it))
            val scheduled = SingleOp(single, 0, RxSchedulers.subscribeScheduler()).g(ObserveSchedulers.scheduler)
            val observer = SingleOp(scheduled, 3, ResultStore(15, this))
                .d(consumer.AddressResultConsumer(this, 2, inputBinding), AddressErrorConsumer(this, 1, inputBinding))
            disposables43.add(observer)
        }
    }

    /**
     * Asks the fused provider for the last known location, and LastLocationListener receives the
     * result together with the requested flag.
     */
    fun requestLocation(requested: Boolean) {
        hideLoading()
        fusedLocationProviderClient.lastLocation.addOnCompleteListener(LastLocationListener(this, requested))
    }

    /**
     * Clears the map and its current marker and shows the content layout before looking up the
     * location. With true it also reverse-geocodes the current camera target; with false only the
     * location request runs.
     */
    fun updateLocation(requestLocationCallback: Boolean) {
        googleMap?.clear()
        googleMap?.getCurrentMarker()?.remove()

        binding.contentLayout.visibility = View.VISIBLE

        requestLocation(requestLocationCallback)
        if (requestLocationCallback) {
            fetchAddress(googleMap?.cameraPosition?.target)
        }
    }

    /**
     * Forward-geocodes typed text through the same scheduler chain as fetchAddress, with a
     * SearchFinallyAction and separate result and error consumers; the subscription is kept in
     * disposables43.
     */
    fun searchAddress(search: String) {
        hideLoading()

        Logger2.tree.i()
        val single = SingleOp(0, GeocodeCallable(this, 9, search))
        val scheduled = SingleOp(single, 0, RxSchedulers.subscribeScheduler()).g(ObserveSchedulers.scheduler)
        val observer = SingleOp(scheduled, 3, SearchFinallyAction(21, this))
            .d(SearchResultConsumer(16, this), SearchErrorConsumer(25, this))
        disposables43.add(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lazy binding is created here, on its first access.
        setContentView(binding.root)
        setupToolbar(binding.toolbar.header)
        setTitle(getString(R.string.map_center_position_of_address_selection))

        (binding.toolbar.titleView as TextView).text = getString(R.string.map_center_position_of_address_selection)

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)

        // The layout must contain a SupportMapFragment with id map; if it is missing or of another
        // type, the non-null cast throws.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        geocoder = Geocoder(this)

        val inputBinding = binding
        inputBinding.addressInput.setOnTouchListener(AddressTouchListener(inputBinding, this, 0))

        //======================================================================================
        // set soft input key button
        //======================================================================================
        inputBinding.addressInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // With the search IME action set, editor actions from the keyboard go to
        // AddressEditorActionListener.
        inputBinding.addressInput.setOnEditorActionListener(AddressEditorActionListener(this, inputBinding))

        // The action button and the content layout share one listener type and are told apart by
        // indices 0 and 1.
        inputBinding.actionButton.setOnClickListener(MapActionClickListener(this, 0))
        inputBinding.contentLayout.setOnClickListener(MapActionClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the geocoding subscriptions collected by fetchAddress and searchAddress.
        disposables43.clear()
    }

    override fun onResume() {
        super.onResume()

        // Init google map
        if (googleMap == null) {
            // Runs on each resume until onMapReady has set googleMap, so if the map was not ready
            // before a pause, it is requested again.
            mapFragment.getMapAsync(this)
        }
    }

    companion object {
        const val DEFAULT_INT : Int = 0
    }

    /**
     * Property aliases: reading or writing address goes to lastAddress, and initialLocate goes to
     * firstLoad.
     */
    var address by this::lastAddress
    var initialLocate by this::firstLoad
}
