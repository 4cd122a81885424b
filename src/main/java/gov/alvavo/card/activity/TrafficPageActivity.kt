/*
 * Hosts a presenter-driven page with an empty toolbar title. The presenter is built with the
 * public service manager and observes the lifecycle. Its only view callback, navigateToMain,
 * replaces this screen with MainActivity.
 */
package gov.alvavo.card.activity

import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.mvp.presenter.TrafficPagePresenter
import kotlin.LazyThreadSafetyMode
import app.listeners.BaseActivity
import mg.TrafficPageBinding
import app.di.AppComponent
import vg.TrafficPagePresenterContract
import vg.TrafficPageView

class TrafficPageActivity : BaseActivity(), TrafficPageView {

    lateinit var presenter: TrafficPagePresenterContract
    private val binding: TrafficPageBinding by lazy(LazyThreadSafetyMode.NONE) {
        TrafficPageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.toolbarTitle.text = ""

        // Unlike the other pages, this does not check the component for null. The cast throws if
        // mainComponent() is not an AppComponent.
        with(appHolder.mainComponent()) {
            // The presenter gets this activity as its view, so its navigateToMain calls come back
            // here.
            presenter = TrafficPagePresenter(this@TrafficPageActivity, serviceComponent.tpcdPublicServiceManager())
            lifecycle.addObserver(presenter)
        }
    }

    override fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this page from the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }
}
