/*
 * Edits parking payment entries. When the app component exists, it builds an ActivityTask on the
 * service API and a MultiTypeAdapter over that task. It registers the task with lifecycleHelper,
 * shows the adapter in the list and wires the action button to ActionClickListener code 22.
 * Without the component the app restarts, and activityTask and adapter stay uninitialised.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.RecyclerWithButtonBinding
import app.click.ActionClickListener
import gov.alvavo.card.R
import app.bill.ActivityTask
import app.adapter.MultiTypeAdapter

class EditParkingPaymentActivity : BaseAppBarActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerWithButtonBinding.inflate(layoutInflater) }
    lateinit var activityTask: ActivityTask
    /**
     * Throws UninitializedPropertyAccessException if read after the restartApp path.
     */
    val presenter get() = activityTask
    lateinit var adapter: MultiTypeAdapter

    companion object

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.header.header)

        setupAppBar(binding.header)

        title = getString(R.string.home_payment_step)

        binding.header.actionView.setText(R.string.home_payment_step)

        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val component = getAppInstance().component!!
            activityTask = ActivityTask(
                this, component.parentComponent.serviceApiProvider.get()
            )
            // The adapter is built on the task, so the task and the list share one source of
            // items.
            adapter = MultiTypeAdapter(activityTask)

            lifecycleHelper.add(activityTask)
            binding.recyclerView.adapter = adapter

            // Code 22 picks the parking action inside ActionClickListener.
            binding.actionButton.setOnClickListener(
                ActionClickListener(
                    22,
                    this@EditParkingPaymentActivity
                )
            )
        }

    }
}
