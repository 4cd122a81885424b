/*
 * Shows stores on a Google map and keeps the category data the presenter sends. When the view
 * exists, an observer of kind 4 goes on the activity's lifecycle. Once the map is ready, a marker
 * click listener is set and location is enabled, with a permission request first if neither
 * location permission is held. showStores draws one marker per store branch whose coordinates
 * parse, and records each marker with its store and branch in markerMap. Marker clicks read
 * markerMap to open CouponsMapInfoFragment. The lists below the companion are filled only by the
 * map and selector view callbacks, and each callback replaces its list whole.
 */
package gov.alvavo.card.fragment.coupon

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding.FragmentCouponsMapBinding
import app.coupon.CouponsMapPermissionHandler
import app.dialog.handlers.FragmentInitObserver
import app.home.ui.BaseActivityFragment
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.store.StoreDataItem
import gov.alvavo.card.api.entity.store.StoreDetailsItem
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter
import kotlin.reflect.KProperty

class CouponsMapFragment : BaseActivityFragment(), vg.CouponMapView, contract.TypeSelectorView {
    lateinit var presenter: CouponMapPresenter
    lateinit var binding: FragmentCouponsMapBinding
    var mapFragment: SupportMapFragment? = null
    var googleMap: GoogleMap? = null
    val map get() = googleMap
    var currentLatLng: LatLng? = null
    /**
     * True while a permission request from enableMyLocation is out; reset once either permission
     * is held.
     */
    var locationPending = false
    /**
     * Maps each drawn marker to its store and branch. It must be cleared together with the map's
     * markers, as showStores and clearMarkers do.
     */
    val markerMap = HashMap<Marker, Pair<StoreDataItem, StoreDetailsItem>>()
    val couponsMapInfoBinding get() = binding
    var storeInfoView: View? = null
    @Suppress("UNCHECKED_CAST")
    @JvmField val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), CouponsMapPermissionHandler(this) as ActivityResultCallback<Map<String, Boolean>>)

    @JvmName("presenterValue") fun getPresenter() = presenter
    fun viewBinding() = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_coupons_map, container, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding = FragmentCouponsMapBinding(view)
        // The observer goes on the activity's lifecycle, not this view's.
        requireActivity().lifecycle.addObserver(FragmentInitObserver(4, this))
        (childFragmentManager.findFragmentById(R.id.coupons_map) as SupportMapFragment?)?.getMapAsync { map ->
            googleMap = map
            // Returning true for a known marker consumes the click and opens its sheet; an unknown
            // marker returns false, and the map does its default handling.
            map.setOnMarkerClickListener { marker -> markerMap[marker]?.let { openStoreInfo(it) } != null }
            // Location is turned on only after the map exists, so isMyLocationEnabled has a map to
            // act on.
            enableMyLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onVisible()
    }

    /** The category screen (request 2000, opened by the filter button) hands its picks back: the map shows their stores. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 2000 with RESULT_OK is handled, and data must then be non-null. A cancel or
        // any other request leaves the selection as it was.
        if (requestCode == 2000 && resultCode == android.app.Activity.RESULT_OK) presenter.restoreSelection(data!!.extras)
    }

    /** A store's marker opens its sheet: the store, which of its branches, the branch's name and code. */
    fun openStoreInfo(store: Pair<StoreDataItem, StoreDetailsItem>) = CouponsMapInfoFragment().apply {
        arguments = Bundle().apply {
            putParcelable("item", store.first)
            // indexOf matches by equality, so a branch not found in storeDetails gives -1.
            putInt("storeDetailIndex", store.first.storeDetails.indexOf(store.second))
            putString("title", store.second.name)
            putString("storeDetailCode", store.second.code)
        }
    }.show(childFragmentManager, "storeInfo")

    fun enableMyLocation() {
        // Either permission counts, so coarse location alone is enough.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            locationPending = true
            // Both permissions are asked for together, and the answer goes to
            // CouponsMapPermissionHandler.
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            return
        }
        locationPending = false
        // A SecurityException is swallowed here, so a denied permission leaves the location layer
        // off, but the last location is still read.
        try {
            googleMap?.isMyLocationEnabled = true
        } catch (e: SecurityException) {
        }
        requestCurrentLocation()
    }

    fun requestCurrentLocation() {
        try {
            // Only the last known location is read, not a fresh fix. A null location, as on a
            // device with none cached, leaves the camera where it is.
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    currentLatLng = LatLng(location.latitude, location.longitude)
                    // Zoom 14 centres the camera on the user's position.
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng!!, 14.0f))
                }
            }
        } catch (e: SecurityException) {
        }
    }

    override fun showStores(data: List<StoreDataItem>?, clear: Boolean) {
        hideLoading()
        if (clear) {
            // With clear false, new markers go on top of the existing ones, and markerMap keeps
            // its old entries.
            googleMap?.clear()
            markerMap.clear()
        }
        for (store in data.orEmpty()) for (detail in store.storeDetails) {
            val latLng = try {
                // ycoordinate is the latitude and xcoordinate the longitude; for example, y 25.04
                // and x 121.5 give LatLng(25.04, 121.5). A blank or non-numeric value throws, and
                // that branch is skipped.
                LatLng(detail.ycoordinate.toDouble(), detail.xcoordinate.toDouble())
            } catch (e: Exception) {
                continue
            }
            // If the map is not ready, no marker is added and nothing goes into markerMap, so
            // those stores stay undrawn.
            googleMap?.addMarker(MarkerOptions().position(latLng).title(detail.name).snippet(store.description))
                ?.let { markerMap[it] = Pair(store, detail) }
        }
    }

    companion object {
        @JvmField val viewBindingProperties = arrayOf<KProperty<*>>()
    }
    var dialog: android.app.Dialog? = null
    val lastLatLng get() = currentLatLng
    val couponCache get() = markerMap
    val earthRadius = 6371.0
    val countyItems = ArrayList<category.CategoryGroup>()
    val activeItems = ArrayList<category.CategoryGroup>()
    val categories = ArrayList<gov.alvavo.card.api.entity.CategoryData>()
    val regions = ArrayList<category.CategoryItem>()
    val subCategories = ArrayList<category.CategoryItem>()
    val couponCategories = HashMap<String, Any?>()
    /**
     * Clearing both keeps marker lookups in step with what the map shows.
     */
    override fun clearMarkers() { googleMap?.clear(); markerMap.clear() }
    override fun clearActiveItems() = activeItems.clear()
    /**
     * Like the other show callbacks, this replaces the list whole rather than appending.
     */
    override fun showActiveItems(activeItem: List<category.CategoryGroup>) { activeItems.clear(); activeItems.addAll(activeItem) }
    override fun clearCountyItems() = countyItems.clear()
    override fun showCountyItems(countyItems: List<category.CategoryGroup>) { this.countyItems.clear(); this.countyItems.addAll(countyItems) }
    override fun postCategories(categories: List<gov.alvavo.card.api.entity.CategoryData>) { this.categories.clear(); this.categories.addAll(categories) }
    override fun setCategoryData(countryMap: HashMap<category.CategoryItem, List<category.CategoryItem>>, activeMap: HashMap<category.CategoryItem, List<category.CategoryItem>>) {
        // Each map entry becomes a group holding a copy of its item list. The groups come out in
        // HashMap iteration order, which is not fixed.
        showCountyItems(countryMap.map { category.CategoryGroup(it.key, ArrayList(it.value)) })
        showActiveItems(activeMap.map { category.CategoryGroup(it.key, ArrayList(it.value)) })
    }
    override fun showRegions(regions: List<category.CategoryItem>) { this.regions.clear(); this.regions.addAll(regions) }
    override fun showNoRegion() = regions.clear()
    override fun showCategories(categories: List<category.CategoryItem>) { subCategories.clear(); subCategories.addAll(categories) }
    override fun showNoCategory() = subCategories.clear()
    /**
     * A later response for the same token overwrites the earlier one.
     */
    override fun showCouponCategory(couponToken: String, response: Any?) { couponCategories[couponToken] = response }
}
