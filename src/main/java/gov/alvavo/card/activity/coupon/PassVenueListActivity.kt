/*
 * Shows a list of pass venues. When the application component exists, onCreate builds a
 * PassVenueListPresenter with the service API and attaches it. The list is fed by a
 * CardListAdapter2 that shares that presenter, and a view event is logged.
 */
package gov.alvavo.card.activity.coupon

import android.os.Bundle
import android.widget.TextView
import app.listeners.BaseAppBarActivity
import app.adapter.CardListAdapter2
import databinding.ActivityPassVenueListBinding
import gov.alvavo.card.R
import venue.PassVenueListPresenter

class PassVenueListActivity : BaseAppBarActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPassVenueListBinding.inflate(layoutInflater) }

    private lateinit var presenter: PassVenueListPresenter

    lateinit var venueItemAdapter: CardListAdapter2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupAppBar(binding.toolbar)
        title = getString(R.string.pass_type_hotspots)
        (binding.toolbar.actionView as TextView).text = getString(R.string.pass_type_hotspots)

        // 嘗試取回Application
        val app = getApplicationInstance()
        if (app.appComponent == null) {
            restartApp()
        } else {
            val singletonComponent = app.appComponent!!.singletonComponent
            // The service API is shared by the presenter and, through it, the adapter.
            val api = singletonComponent.serviceApiProvider.get()
            singletonComponent.liveDataManagerProvider.get()
            // 建立presenter
            presenter = PassVenueListPresenter(this, api, 2)
            presenterManager.attach(presenter)
            // The adapter is given the same 2 as the presenter.
            venueItemAdapter = CardListAdapter2(presenter, 2)
            binding.list.adapter = venueItemAdapter
            // Logged only on the path where the presenter was created.
            logEvent("perk_pass_hot_view", null)
        }
    }

    /**
     * The first get reads the private binding, which inflates it if onCreate has not already done
     * so.
     */
    val bindingLazy: Lazy<ActivityPassVenueListBinding> = lazy { binding }
}
