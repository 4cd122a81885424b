/*
 * Edits water fee entries with the same flow as the parking screen. An ActivityTask on the service
 * API feeds a MultiTypeAdapter, the task is registered with lifecycleHelper, and the action button
 * gets ActionClickListener code 23. The adapter is built with a second byte argument of 0, unlike
 * the parking screen's single-argument constructor.
 */
package gov.alvavo.card.activity.bill

import android.os.Bundle
import app.listeners.BaseAppBarActivity
import app.binding.RecyclerButtonListBinding
import app.click.ActionClickListener
import gov.alvavo.card.R
import app.bill.ActivityTask
import app.adapter.MultiTypeAdapter

class EditWaterFeeActivity : BaseAppBarActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { RecyclerButtonListBinding.inflate(layoutInflater) }
    lateinit var activityTask: ActivityTask
    /**
     * Throws if read after the restartApp path, since activityTask is then never set.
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

        title = getString(R.string.my_water_charges_title)

        binding.header.actionView.setText(R.string.my_water_charges_title)

        if (getAppInstance().component == null) {
            restartApp()
        } else {
            val component = getAppInstance().component!!
            activityTask = ActivityTask(
                this, component.parentComponent.serviceApiProvider.get()
            )

            // Passing 0 as a byte selects the two-argument MultiTypeAdapter constructor, which the
            // parking screen does not use.
            adapter = MultiTypeAdapter(activityTask, 0.toByte())

            lifecycleHelper.add(activityTask)

            binding.apply {
                recyclerView.adapter = adapter

                // Code 23 picks the water-fee action inside ActionClickListener.
                actionButton.setOnClickListener(
                    ActionClickListener(
                        23,
                        this@EditWaterFeeActivity
                    )
                )
            }

        }


    }
}
