/*
 * Screen for deleting bill bindings. A PayTaipeiItemAdapter in mode 3 is made at construction. In
 * onCreate, when the app component exists, an ActivityStateObserver is built from the service API
 * and the live data manager, and the adapter is attached to the list. The action button gets
 * ActionClickListener code 21, and the presenter is then registered with lifecycleHelper.
 */
package gov.alvavo.card.activity.bill

import app.allatia.PayTaipeiItemAdapter
import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.RecyclerButtonBinding
import app.click.ActionClickListener
import gov.alvavo.card.R
import app.bill.ActivityStateObserver

class DeleteBindingBillActivity : BaseAppBarActivity() {
    /**
     * Stays uninitialised on the restartApp path, so any access there throws.
     */
    lateinit var presenter: ActivityStateObserver
    val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerButtonBinding.inflate(layoutInflater) }
    /**
     * Built with the activity, so it exists before the component check and even when the app
     * restarts.
     */
    val adapter = PayTaipeiItemAdapter(3)

    companion object

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupAppBar(binding.header)

        binding.header.actionView.text = getString(R.string.binding_instrument_setting)
        title = getString(R.string.binding_instrument_setting)


        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val component = getAppInstance().component!!
            // the context is resolved here but not used further
            component.singletonComponent.contextProvider.get()
            val parentComponent = component.parentComponent
            presenter = ActivityStateObserver(
                this,
                parentComponent.serviceApiProvider.get(),
                parentComponent.liveDataManagerProvider.get()
            )

            binding.recyclerView.adapter = adapter
            // Code 21 picks this screen's action inside ActionClickListener.
            binding.actionButton.setOnClickListener(
                ActionClickListener(
                    21,
                    this@DeleteBindingBillActivity
                )
            )
            lifecycleHelper.add(presenter)
        }

    }
}
