/*
 * Shows an agreement screen whose submit button is enabled only while the check box is ticked.
 * Submit calls into an ActivityLifecycleTask built from the app component's service API. Without
 * an app component the app is restarted, and no handlers are set. Back, from either the system key
 * or the app bar, starts the presenter's state intent with a slide-up animation when
 * hasPendingIntent is set; otherwise it finishes with a transition.
 */
package gov.alvavo.card.activity

import app.binding.AgreementBinding
import app.binding.MultiViewBinding
import app.di.AppComponent
import inject.ScopedProvider
import app.bill.ActivityLifecycleTask
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.listeners.BaseAppBarActivity
import gov.alvavo.card.R
import kotlin.LazyThreadSafetyMode
import app.cachekey.TaipeiCardServiceApi
import logging.Logger

class AgreementActivity : BaseAppBarActivity() {

    //region View Bindings
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Inflated once, on the first read of binding. NONE takes no lock, so reads must stay on
        // one thread.
        AgreementBinding.inflate(layoutInflater)
    }

    val binding: AgreementBinding get() = bindingLazy.value
    //endregion

    lateinit var presenter: ActivityLifecycleTask

    //region Member vars
    var hasPendingIntent: Boolean = false

    fun exitActivity() = finishActivity2()
    //endregion

    //region Lifecycle
    override fun onBackPressed() {
        if (hasPendingIntent) {
            // Requires the presenter to exist and its state to be a non-null Intent. The presenter
            // is created only when the app component exists.
            val intent = (presenter.state as Intent?)!!
            val activity = presenter.activity as AgreementActivity
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.dummy)
            activity.finishActivity2()
        } else {
            finishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        Logger.i()
        setupAppBar(binding.appBar)

        // When no app component exists, the app is restarted and none of the click or check
        // handlers below are set.
        if (getApplicationInstance().appComponent == null) {
            restartApp()
        } else {
            val appComponent = getApplicationInstance().appComponent!!
            val serviceApi = (appComponent.parent.serviceApiProvider as inject.InstanceProvider<*>)
                .get() as TaipeiCardServiceApi
            val prs = ActivityLifecycleTask(this, serviceApi)
            presenter = prs
            lifecycle.addObserver(prs)

            // Back button in the app bar
            ((binding.appBar.backLayout as MultiViewBinding).container as FrameLayout)
                .setOnClickListener { onBackPressed() }

            val binding = binding
            // The submit button follows the agreement check box
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                binding.submitButton.isEnabled = isChecked
            }

            binding.submitButton.setOnClickListener { presenter.submit() }
        }
    }
    //endregion
}
