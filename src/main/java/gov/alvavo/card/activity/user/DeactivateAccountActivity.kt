/*
 * Shows the account-suspension screen: it logs a view event, builds a BaseTask from the shared
 * user live data, and lets the deactivate button call deactivate on it. A contact link opens an
 * empty mailto compose intent.
 */
package gov.alvavo.card.activity.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.core.AppDependencies
import app.binding.DeactivateAccountBinding
import app.di.MapLifecycleDelegate
import presenters.BaseTask
import inject.InstanceProvider as DependencyProvider
import app.event.CommonUtils

class DeactivateAccountActivity : BaseAppBarActivity() {
    /**
     * Set only in onCreate when the component exists; presenter unwraps it with !!, so reading
     * presenter while it is unset throws.
     */
    private var owner: BaseTask? = null

    val presenter get() = owner!!

    fun obtainBinding() = binding

    /** Leaving for the next step of suspending closes this one. */
    fun afterNavigate() = finish()

    val binding: DeactivateAccountBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        DeactivateAccountBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        setupAppBar(binding.header)

        analytics.logEvent("personal_suspend_view", null)

        val header = binding.header
        title = getString(2131951999)
        header.tvTitle.text = getString(2131951999)

        // Setup goes on after restartApp, so the contact link is still wired while owner stays
        // null and the deactivate button is left without a listener.
        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val appDependencies = (component.parent.appDependenciesProvider as DependencyProvider<*>).get() as AppDependencies
            val handler = BaseTask(this, appDependencies.userLiveData())
            owner = handler
            lifecycle.addObserver(handler)

            binding.deactivateButton.setOnClickListener {
                owner?.deactivate()
            }
        }

        CommonUtils.generateUrlSpan(binding.contactText, getString(2131953311), "mailto://", 2131099739) {
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
        }
    }
}
