/*
 * Lists city payment banners. When the app component exists, it builds an ActionHandler in mode 1
 * from the live data manager and registers it with lifecycleHelper. It then observes the manager's
 * baseUrlHolder for the lifetime of this activity so that new values reach the handler. Without
 * the component the app is restarted.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.ListBinding2
import gov.alvavo.card.R
import app.webview.ActionHandler

class BannerListActivity : BaseAppBarActivity() {
    val binding by lazy(LazyThreadSafetyMode.NONE) { ListBinding2.inflate(layoutInflater) }
    var actionHandler: ActionHandler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        setupAppBar(binding.includedLayout)

        title = getString(R.string.title_payment_banner)

        binding.includedLayout.actionView.text = getString(R.string.title_payment_banner)

        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val component = getAppInstance().component!!
            val presenter = ActionHandler(
                this, component.parentComponent.liveDataManagerProvider.get(), 1
            )
            actionHandler = presenter

            // Observing with this activity as owner stops delivery once the activity is destroyed.
            lifecycleHelper.add(presenter)
            // The city banners arrive through the shared holder and fill the list (LambdaHandler 7).
            component.parentComponent.liveDataManagerProvider.get().baseUrlHolder.observe(this, app.agreement.ObserverWrapper(3, app.dialog.handlers.LambdaHandler(7, presenter)))
        }
    }

    /**
     * Wraps the already lazy binding, so the first read of either one inflates the same layout.
     */
    val bindingLazy: Lazy<ListBinding2> = lazy { binding }
    /**
     * Throws if onCreate took the restartApp path.
     */
    val presenter: ActionHandler get() = actionHandler!!
}
