/*
 * Shows the inquiry result screen with an app bar and back button, titled the same as the inquiry
 * form. When the app component is present, it builds a GalnoVikResultBinder from the card service
 * API and adds it as a lifecycle observer; otherwise restartApp is called. The binder is kept only
 * in a local variable, so the lifecycle registration is the only reference to it.
 */
package gov.alvavo.card.activity.service.ht

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseAppBarActivity
import app.binding.EmptyBinding
import app.binding.ImageFrameBinding
import app.di.AppComponent
import gov.alvavo.card.R
import kotlin.LazyThreadSafetyMode
import listener.BackClickListener
import app.dispatch6.GalnoVikResultBinder
import inject.InstanceProvider

/**
 * Result screen. Its content is handled by GalnoVikResultBinder, which follows this activity's
 * lifecycle.
 */
class GalnoVikOtherCaseInquiryResultActivity : BaseAppBarActivity() {

    /**
     * Created on the first access in onCreate; LazyThreadSafetyMode.NONE skips locking, so it must
     * be used from one thread only.
     */
    val binding: EmptyBinding by lazy(LazyThreadSafetyMode.NONE) { EmptyBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupAppBar(binding.toolbar.toolbarView as Toolbar)
        setTitle(getString(R.string.home_map_search))
        // Back clicks use BackClickListener with index 3, while the inquiry form uses index 2.
        val appBar = binding.toolbar
        (appBar.titleView as TextView).text = getString(R.string.home_map_search)
        ((appBar.backButton as ImageFrameBinding).frameLayout as FrameLayout).setOnClickListener(
            BackClickListener(3, this)
        )

        when {
            // When there is no app component, restartApp runs and no binder is created or
            // observed.
            getApplicationInstance().appComponent == null -> restartApp()
            else -> {
                val applicationInstance = getApplicationInstance().appComponent!!
                val services = applicationInstance.serviceComponent
                val taipeiCardServiceApi =
                    (services.taipeiCardServiceApiProvider as InstanceProvider<*>).get() as TaipeiCardServiceApi
                val payloadTask = GalnoVikResultBinder(this, taipeiCardServiceApi)
                lifecycle.addObserver(payloadTask)
            }

        }
    }

    companion object {
        const val DEFAULT_INT : Int = 0
    }
}
