/*
 * Shows a searchable item list driven by a TicketsListPresenter built from preferences, the
 * auxiliary API service and the current language. Items go into a CpItemAdapter, and an empty view
 * is shown when the list is empty. Three filter option adapters each feed one FilterView. Three
 * filter positions, all starting at 0, are merged as sources into a CouponPagingViewModel that a
 * TicketsListObserver watches. requestCurrentLocation shows loading and reads the fused client's
 * last location; if location is off or the call throws, it hides loading and gives the presenter
 * 0.0, 0.0.
 */
package gov.alvavo.card.activity.coupon

import app.coupon.CpItemAdapter
import app.coupon.FilterOptionAdapter
import app.listeners.SearchActivity
import app.click.CouponPagingViewModel
import app.click.FilterClickListener
import app.click.LocationPermissionHandler
import app.click.SumUpdateListener
import app.click.TicketsDialogClickListener
import app.click.TicketsListHideClickListener
import app.click.TicketsListObserver
import coupon.TicketsListPresenter
import app.binding.TicketsListHeaderBinding
import app.ui.listener.ActivityClickListener
import locationservices.LocationClients
import locationrequest.LocationRequester
import logging.Logger
import app.agreement.ObserverWrapper
import functional.ResultConsumer
import util.DrawableUtils
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import gov.alvavo.card.R
import gov.alvavo.card.view.FilterView

class TicketsListActivity : SearchActivity() {

    /**
     * Assigned in onCreate only when a user component exists; every method below that uses it
     * relies on that.
     */
    lateinit var presenter: TicketsListPresenter
    var dialog: android.app.Dialog? = null

    lateinit var dstItemAdapter: CpItemAdapter

    lateinit var areaFilterAdapter: FilterOptionAdapter
    lateinit var dstTypeFilterAdapter: FilterOptionAdapter
    lateinit var cpTypeFilterAdapter: FilterOptionAdapter

    private var locationRequester: LocationRequester? = null

    /**
     * Assigned in onCreate, so requestCurrentLocation must not run before then.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    val binding by lazy {
        TicketsListHeaderBinding.inflate(this.layoutInflater)
    }

    // Filter Tracking
    private val itemDetailFilterPosition =
        MutableLiveData(0)
    /**
     * Each position starts at 0 and is added as a source of the paging view model in onCreate.
     */
    private val conflictFilterPosition = MutableLiveData(0)
    private val categoryFilterPosition =
        MutableLiveData(0)

    val gson =
        Gson()

    init {
        // Registered in init, during construction, which the Activity Result API requires before
        // the activity starts.
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            LocationPermissionHandler(this),
        )
    }

    fun requestCurrentLocation() {
        // Both fallback paths below hide the loading state themselves; on the success path the
        // completion listener receives the result.
        showLoading()
        Logger.tree.info("isLocationEnabled: ${isLocationEnabled()}")
        if (isLocationEnabled()) {
            // Catches only exceptions thrown while requesting the location, such as a
            // SecurityException when location permission is missing.
            try {
                fusedLocationProviderClient.lastLocation.addOnCompleteListener(
                    LocationPermissionHandler(this),
                )
            } catch (e: Exception) {
                hideLoading()
                // Falls back to 0.0, 0.0, the same coordinates passed when location services are
                // off.
                presenter.updateLocation(
                    0.0,
                    0.0,
                )
            }
        } else {
            hideLoading()
            presenter.updateLocation(0.0, 0.0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)
        setupAppBar(binding.toolbarLayout)
        if (getApplicationInstance().userComponent == null) {
            // Restart the app if no user component exists
            (restartApp())
        } else {
            val cm = getApplicationInstance().userComponent!!
            val language = this.getLanguageString()
            val appComponent = cm.appComponent
            val context = appComponent.contextProvider.get() as Context
            val apiClient = appComponent.auxApiClient()
            val preferences = appComponent.preferencesProvider.get() as SharedPreferences
            presenter = TicketsListPresenter(
                this,
                preferences,
                apiClient.service,
                language,
            )

            fusedLocationProviderClient =
                LocationClients.getFusedLocationProviderClient(this)

            // The search view is bound to the root layout with the presenter that handles its
            // queries.
            bindSearchView(binding.root, presenter)

            dstItemAdapter = CpItemAdapter(presenter)

            val toolBar = binding.toolbarLayout
            val settingButton = toolBar.endButton as ImageView
            settingButton.visibility = View.VISIBLE
            settingButton.setImageDrawable(DrawableUtils.getDrawable(resources, R.drawable.latest_token))
            title = getString(R.string.location)
            (toolBar.titleView as TextView).text = getString(R.string.location)
            settingButton.setContentDescription(this.getString(R.string.third_party_license_notice))
            settingButton.setOnClickListener(TicketsDialogClickListener(this, 0))

            val viewBinding = this.binding
            // "search" focuses the search input and "filterSearch" does not, and neither logs; any
            // other value, including a missing extra, logs perk_pass_view instead.
            val type = intent?.extras?.getString("type", "")
            if ("search" == type || "filterSearch" == type) {
                if (!("filterSearch" == type)) {
                    viewBinding.searchInput.editText.requestFocus()
                }
            } else {
                logEvent("perk_pass_view", null)
            }
            viewBinding.recyclerView.adapter = dstItemAdapter
            viewBinding.filterButton.setOnClickListener(ActivityClickListener(18, viewBinding))

            // Each adapter reports through its own TicketsListObserver. Below, area goes to
            // menuContainer, coupon type to couponTypeFilter, and destination type to header.
            areaFilterAdapter =
                FilterOptionAdapter(TicketsListObserver(this, 1))
            cpTypeFilterAdapter =
                FilterOptionAdapter(TicketsListObserver(this, 2))
            dstTypeFilterAdapter =
                FilterOptionAdapter(TicketsListObserver(this, 3))

            val filterLayout = viewBinding.filterLayout
            // The close view and the filter card both use TicketsListHideClickListener, differing
            // only in its second argument.
            filterLayout.closeView.setOnClickListener(TicketsListHideClickListener(filterLayout, 0))
            (filterLayout.filterCard as MaterialCardView).setOnClickListener(TicketsListHideClickListener(filterLayout, 1))
            (filterLayout.menuContainer as FilterView).setFilterOptionsAdapter(areaFilterAdapter)
            (filterLayout.couponTypeFilter as FilterView).setFilterOptionsAdapter(cpTypeFilterAdapter)
            (filterLayout.header as FilterView).setFilterOptionsAdapter(dstTypeFilterAdapter)
            (filterLayout.endButton as MaterialButton).setOnClickListener(FilterClickListener(this, viewBinding, 0))
            (filterLayout.actionView as MaterialButton).setOnClickListener(TicketsDialogClickListener(this, 5))

            viewBinding.filterDimView.setOnClickListener(FilterClickListener(this, viewBinding, 1))

            // Each position is added as a source with its own SumUpdateListener index, 0 to 2. The
            // model is observed with this activity as owner, so the observer only receives values
            // while the activity is at least started.
            CouponPagingViewModel().let {
                it.addSource(
                    this.itemDetailFilterPosition,
                    ObserverWrapper(
                        22,
                        SumUpdateListener(it, 0),
                    ),
                )
                it.addSource(
                    this.conflictFilterPosition,
                    ObserverWrapper(
                        22,
                        SumUpdateListener(it, 1),
                    ),
                )
                it.addSource(
                    this.categoryFilterPosition,
                    ObserverWrapper(
                        22,
                        SumUpdateListener(it, 2),
                    ),
                )
                it.observe(
                    this,
                    ObserverWrapper(
                        22,
                        TicketsListObserver(this, 0),
                    ),
                )
            }
            // The presenter is registered last, after the adapters, filter views and the merged
            // filter observer are all wired.
            lifecycle.addObserver(presenter)
        }
    }

    /**
     * True when either the GPS or the network provider is enabled, and false only when both are
     * off.
     */
    fun isLocationEnabled(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return (
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            )
    }

    /**
     * Clears the selection in all three adapters; the three position LiveData values are not
     * changed here.
     */
    fun resetFilters() {
        areaFilterAdapter.clearSelection()
        cpTypeFilterAdapter.clearSelection()
        dstTypeFilterAdapter.clearSelection()
    }

    /**
     * Both branches pass the list to the adapter; only the empty view differs, VISIBLE for an
     * empty list and GONE otherwise.
     */
    fun showDstList(dSTList: List<Any>) {
        if (dSTList.isEmpty()) {
            (getSearchBinding().emptyView as ConstraintLayout).visibility =
                View.VISIBLE
            dstItemAdapter.setItems(dSTList)
        } else {
            (getSearchBinding().emptyView as ConstraintLayout).visibility =
                View.GONE
            dstItemAdapter.setItems(dSTList)
        }
    }
    fun showTickets(list: List<Any>) = showDstList(list)
    companion object { const val initialValue = 0 }
    @JvmField val firstCount = itemDetailFilterPosition; @JvmField val secondCount = conflictFilterPosition; @JvmField val thirdCount = categoryFilterPosition
}
