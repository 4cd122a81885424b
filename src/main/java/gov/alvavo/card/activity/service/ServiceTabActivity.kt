/*
 * Shows a tab pager screen under an app bar whose title is set in code. In onCreate, once the
 * layout and app bar are set, a missing component restarts the app and stops. Otherwise the
 * presenter is injected and then registered as a lifecycle observer.
 */
package gov.alvavo.card.activity.service

import android.os.Bundle
import coupon.ObserverPresenter
import app.binding.TabPagerBinding2
import gov.alvavo.card.R
import app.listeners.BaseAppBarActivity

class ServiceTabActivity : BaseAppBarActivity() {

    companion object {
        @JvmField
        val DEFAULT_TAB = 0
    }

    // region variables
    var keyword = ""
    private val binding by lazy(LazyThreadSafetyMode.NONE) { TabPagerBinding2.inflate(layoutInflater) }
    lateinit var presenter: ObserverPresenter
    // endregion

    // region overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupAppBar(binding.toolbar)
        val component = appDelegate.component
        if (component == null) {
            restartApp()
            return
        }

        component.inject(this)

        // This runs only after injection, since presenter is lateinit and would throw if read
        // unset.
        lifecycle.addObserver(presenter)

        binding.toolbar.actionView.text = getString(R.string.merchant_store_n_discount)
    }
    // endregion
}
