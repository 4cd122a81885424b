/*
 * Shows the inquiry form with an app bar, a back button and a title, and plays a slide animation
 * when the activity finishes. When the app component is present, it builds an
 * ActivityLifecycleTask that observes the lifecycle and subscribes ActionDispatcher to clicks on
 * the inquiry button. When the app component is missing, restartApp is called and neither is
 * created. The click subscription lives in disposables until onDestroy clears it.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseAppBarActivity
import app.binding.DualInputBinding as CaseInquiryBinding
import app.binding.ImageFrameBinding
import app.di.AppComponent
import rx.DisposableBag
import gov.alvavo.card.R
import app.dispatch11.ActionDispatcher
import kotlin.LazyThreadSafetyMode
import listener.BackClickListener
import inject.InstanceProvider
import rxview.ClickObservables
import app.bill.ActivityLifecycleTask

/**
 * Inquiry form screen. Clicks on the inquiry button are streamed to ActionDispatcher for as long as
 * the activity lives.
 */
class GalnoVikOtherCaseInquiryActivity : BaseAppBarActivity() {
    val binding: CaseInquiryBinding by lazy(LazyThreadSafetyMode.NONE) { CaseInquiryBinding.inflate(layoutInflater) }
    /**
     * Assigned only when the app component exists; presenter is another name for the same value,
     * so reading either one earlier throws.
     */
    lateinit var payloadTask: ActivityLifecycleTask
    val presenter get() = payloadTask
    val disposables: DisposableBag = DisposableBag()

    /**
     * Calling overridePendingTransition right after finish replaces the default exit animation
     * with the slide pair.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupAppBar(binding.toolbar.toolbarView as Toolbar)
        // Back clicks go to BackClickListener with index 2, while the result screen uses index 3.
        val appBar = binding.toolbar
        ((appBar.backButton as ImageFrameBinding).frameLayout as FrameLayout).setOnClickListener(
            BackClickListener(2, this)
        )
        setTitle(getString(R.string.home_map_search))
        (appBar.titleView as TextView).text = getString(R.string.home_map_search)

        when {
            getApplicationInstance().appComponent == null -> restartApp()
            else -> {
                val applicationInstance = getApplicationInstance().appComponent!!
                val services = applicationInstance.serviceComponent

                val taipeiCardServiceApi =
                    (services.taipeiCardServiceApiProvider as InstanceProvider<*>).get() as TaipeiCardServiceApi
                this.payloadTask = ActivityLifecycleTask(this, taipeiCardServiceApi)
                // From here on, the task follows this activity's lifecycle states.
                lifecycle.addObserver(payloadTask)
                val inquiryBinding = binding
                disposables.add(
                    ClickObservables.clicks(inquiryBinding.inquiryButton)
                        .subscribe(ActionDispatcher(this, 4, inquiryBinding))
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the bag ends the click subscription, which is the only entry ever added to it.
        disposables.clear()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
