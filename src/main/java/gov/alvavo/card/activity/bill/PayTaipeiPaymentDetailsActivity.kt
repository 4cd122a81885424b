/*
 * Sets up a payment details screen. It gives the header its title and, when the application
 * component exists, builds a presenter from the API, the live data manager and the language
 * string. That presenter is registered with presenterLifecycle, and the adapter is attached to
 * list. Without a component the app restarts and presenter stays null. Nothing in this activity
 * fills the adapter.
 */
package gov.alvavo.card.activity.bill

import app.bill.list.BillDetailsAdapter as PaymentDetailsAdapter
import android.os.Bundle
import android.widget.TextView
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseToolbarActivity
import databinding.PayTaipeiPaymentDetailsBinding
import gov.alvavo.card.R
import inject.ScopedProvider
import gov.alvavo.card.service.livedata.LiveDataManager
import app.bill.ServiceAgreementBinder as PayTaipeiPaymentDetailsPresenter

class PayTaipeiPaymentDetailsActivity : BaseToolbarActivity() {

    val binding: PayTaipeiPaymentDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        PayTaipeiPaymentDetailsBinding.inflate(layoutInflater)
    }

    /**
     * Created along with the activity, so it exists even on the restart path, but it is attached
     * to list only when a component exists.
     */
    private val adapter: PaymentDetailsAdapter = PaymentDetailsAdapter()

    /**
     * Nullable rather than lateinit; it remains null when the component is missing.
     */
    var presenter: PayTaipeiPaymentDetailsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupAppBar(binding.header)
        val header = binding.header
        setTitle(getString(R.string.bill_overview_title_pay_taipei))
        (header.titleView as TextView).text = getString(R.string.bill_overview_title_pay_taipei)

        if(applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val languageString = getLanguageString()
            val serviceComponent = component.serviceComponent
            val taipeiCardServiceApi = (serviceComponent.apiProvider as ScopedProvider).get() as TaipeiCardServiceApi
            val liveDataManager = (serviceComponent.liveDataManagerProvider as ScopedProvider).get() as LiveDataManager
            // The presenter receives this activity together with the API, the live data manager
            // and the current language string.
            val detailsPresenter = PayTaipeiPaymentDetailsPresenter(this, taipeiCardServiceApi, liveDataManager, languageString)
            this.presenter = detailsPresenter
            presenterLifecycle.register(detailsPresenter)

            binding.list.adapter = adapter
        }
    }
}
