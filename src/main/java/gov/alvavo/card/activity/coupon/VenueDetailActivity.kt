/*
 * Sets up a venue detail screen's layout and app bar. When a user component exists, it builds an
 * ActivityStateObserver from the auxiliary API service and the language. That observer is shared
 * with the CpItemAdapter on the recycler view, registered for lifecycle events, and the action
 * button is wired to a ClickHandler. A firstLoad flag, readable and writable as shouldLoad, starts
 * true.
 */
package gov.alvavo.card.activity.coupon

import app.coupon.CpItemAdapter
import app.listeners.BaseAppBarActivity
import app.click.ClickHandler
import app.binding.VenueDetailBinding
import app.bill.ActivityStateObserver
import androidx.appcompat.widget.Toolbar
import android.os.Bundle

class VenueDetailActivity : BaseAppBarActivity() {
    private lateinit var presenter: ActivityStateObserver
    lateinit var dstItemAdapter: CpItemAdapter
    /**
     * Starts true; nothing in this class sets it to false, so any change comes through shouldLoad.
     */
    private var firstLoad = true
    var shouldLoad get() = firstLoad; set(v) { firstLoad = v }
    private val binding by lazy {
        VenueDetailBinding.inflate(this.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar as Toolbar)
        setupAppBar(binding.appBar)
        if (getApplicationInstance().userComponent == null) {
            // Restart the app if no user component exists
            (restartApp())
        } else {
            val cm = getApplicationInstance().userComponent!!
            // Presenter
            val language = this.getLanguageString()
            val apiClient =
                cm.appComponent
                    .auxApiClient()
            val presenter = ActivityStateObserver(this, apiClient.service, language)
            this.presenter = presenter

            dstItemAdapter = CpItemAdapter(presenter)
            val recyclerView = binding.recyclerView
            recyclerView.adapter = dstItemAdapter
            // Registered after the adapter is attached, so the observer's lifecycle events arrive
            // with the list already bound.
            lifecycle.addObserver(this.presenter)
            val viewBinding = binding
            viewBinding.actionButton.setOnClickListener(ClickHandler(this, 3, viewBinding))
        }
    }
    /**
     * Returns the lazy binding; a call before onCreate would inflate it at that point.
     */
    fun binding(): VenueDetailBinding = binding
    fun toolbarBinding() = binding.appBar
}
