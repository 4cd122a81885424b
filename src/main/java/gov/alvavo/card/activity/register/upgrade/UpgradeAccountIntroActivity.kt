/*
 * Shows an intro list with a header for the account upgrade, then opens the upgrade method screen
 * when a bus event arrives. The header group and the main button share UpgradeIntroClickListener,
 * told apart by index 0 and 1. The event-bus subscription is kept in activityDisposables. It
 * reacts only to BusEvent kind 21 while this screen is not finishing, and passes this screen's
 * intent extras on to UpgradeAccountActivity.
 */
package gov.alvavo.card.activity.register.upgrade

import app.allatia.PayTaipeiItemAdapter
import android.content.Intent
import android.os.Bundle
import app.events.BusEvent
import bus.EventBus2
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BaseAppBarActivity
import databinding.ActivityUpgradeAccountIntroBinding
import gov.alvavo.card.R
import app.binding.UpgradeIntroClickListener
import kotlin.LazyThreadSafetyMode

class UpgradeAccountIntroActivity : BaseAppBarActivity() {
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpgradeAccountIntroBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_account_intro)
        val binding = bindingLazy
        setSupportActionBar(binding.headerBinding.header)
        setupAppBar(binding.headerBinding)
        with(binding.headerBinding) {
            title = getString(R.string.upgrade_account_title)
            actionView.text = getString(R.string.upgrade_account_title)

            groupBinding.group.apply {
                setOnClickListener(
                    UpgradeIntroClickListener(
                        this@UpgradeAccountIntroActivity,
                        0
                    )
                )
            }
        }
        binding.list.apply {
            // The list scrolls vertically in normal order, and its adapter is built from the
            // application context.
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            adapter = PayTaipeiItemAdapter(applicationContext)
        }
        binding.button.setOnClickListener(
            UpgradeIntroClickListener(
                this,
                1
            )
        )
        // The button posts BusEvent 21 before the intro closes: the route screen opens then, with the session's user.
        activityDisposables.add(EventBus2.subject.ofType(BusEvent::class.java).filter { it.kind == 21 && !isFinishing }.subscribe {
            // putExtras(intent) copies all of this screen's extras, and UpgradeAccountActivity
            // needs them to be non-null.
            startActivity(Intent(this, UpgradeAccountActivity::class.java).putExtras(intent))
        })
    }
}
