/*
 * Shows a list with a retry button. When the app component exists, onCreate builds an ActivityTask
 * presenter from the card service API, attaches the adapter and registers the presenter as a
 * lifecycle observer. The binding, adapter and formatter are exposed through getters so code
 * holding this activity can fill the list.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.ListBinding
import app.ui.ActivityBindingFactory
import app.galnoVik.ActionClickListener
import app.allatia.PayTaipeiItemAdapter
import app.bill.ActivityTask
import java.text.SimpleDateFormat
import java.util.Locale

class ThAuthProjectDetailsActivity : BaseAppBarActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 12).invoke() as ListBinding
    }

    lateinit var presenter: ActivityTask

    /**
     * Formats a four-digit year, month and day joined by slashes, then 24-hour time. This single
     * instance is shared through timeFormat, and SimpleDateFormat keeps mutable state, so it must
     * be used from one thread at a time.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN)

    private val adapter = PayTaipeiItemAdapter(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setupAppBar(viewBinding.includedBinding)

        val component = applicationInstance.component
        if (component == null) {
            onComponentMissing()
        } else {
            presenter = ActivityTask(
                this, component.retainedComponent.taipeiCardServiceApiProvider.get(),
                19
            )

            viewBinding.listView.adapter = adapter

            viewBinding.retryButton.setOnClickListener(ActionClickListener(17, this))

            lifecycle.addObserver(presenter)
        }
    }
    val binding get() = viewBinding
    val servicePackageListAdapter get() = adapter
    val timeFormat get() = dateFormat
}
