/*
 * Sets up a screen's app bar and search field and hands its data work to a CouponCategoryCache
 * built from the user component's API and context. It holds four CountyItem slots, each of which
 * can be read through two properties and written through one. It also holds a newCouponListView
 * flag taken from the launching intent and exposed as openCouponListOnComplete.
 */
package gov.alvavo.card.activity.coupon

import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseAppBarActivity
import coupon.CouponCategoryCache
import app.binding.SearchCouponCategoryBinding
import app.dialog.PickData
import app.ui.listener.ActivityClickListener
import app.galnovik.model.CountyItem
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import gov.alvavo.card.R

class SearchCouponCategoryActivity : BaseAppBarActivity() {
    /**
     * All four slots start null; filter1 is also reachable as primaryFilter and currentMainCounty,
     * and the others follow the same pattern.
     */
    private var filter1: CountyItem? = null
    private var filter2: CountyItem? = null
    private var filter3: CountyItem? = null
    private var filter4: CountyItem? = null
    var primaryFilter get() = filter1; set(v) { filter1 = v }
    var secondaryFilter get() = filter2; set(v) { filter2 = v }
    var tertiaryFilter get() = filter3; set(v) { filter3 = v }
    var quaternaryFilter get() = filter4; set(v) { filter4 = v }

    var presenter: CouponCategoryCache? = null
    /**
     * Stays false unless the intent extra "newCouponListView" is true; a null intent or null
     * extras also give false.
     */
    private var newCouponListView: Boolean = false

    /**
     * Inflated on first use, which is setContentView in onCreate.
     */
    val binding by lazy {
        SearchCouponCategoryBinding.inflate(this.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false) // the app bar's own title view names the screen
        setupAppBar(binding.appBar)
        (binding.appBar.titleView as TextView).text = getString(R.string.package_is_health_package)
        // Without a user component, presenter stays null and the search field gets no click
        // listener.
        if (getApplicationInstance().userComponent == null) {
            restartApp()
        } else {
            val cm = getApplicationInstance().userComponent!!
            val api =
                cm.networkComponent.serviceApiProvider.get()
            val context = cm.appComponent.contextProvider.get() as Context
            // The same instance is stored in the property and registered as a lifecycle observer.
            val presenter = CouponCategoryCache(this, context, api)
            this.presenter = presenter
            lifecycle.addObserver(presenter)

            newCouponListView = intent?.extras?.getBoolean("newCouponListView", false) ?: false

            binding.searchField.setOnClickListener(ActivityClickListener(17, this))
        }
    }

    /**
     * Pairs the item with its title; the companion's createFilterModel builds the same PickData.
     */
    private fun createFilterModel(d: CountyItem): PickData {
        return PickData(d, d.title)
    }
    companion object { fun createFilterModel(d: CountyItem): PickData = PickData(d, d.title) }
    val currentMainCounty get() = filter1
    val currentSubCounty get() = filter2
    val currentMainActive get() = filter3
    val currentSubActive get() = filter4
    val openCouponListOnComplete get() = newCouponListView
}

val SearchCouponCategoryActivity.Companion.INSTANCE: SearchCouponCategoryActivity.Companion get() = this
