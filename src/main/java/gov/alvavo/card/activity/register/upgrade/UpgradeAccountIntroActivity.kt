package gov.alvavo.card.activity.register.upgrade

import app.allatia.PayTaipeiItemAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.BaseAppBarActivity
import databinding.ActivityUpgradeAccountIntroBinding
import gov.alvavo.card.R
import app.binding2.UpgradeIntroClickListener
import kotlin.LazyThreadSafetyMode

/**
 * Intro screen for the account upgrade: a list of items plus one button, each click routed through
 * UpgradeIntroClickListener.
 */
class UpgradeAccountIntroActivity : BaseAppBarActivity() {
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpgradeAccountIntroBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_account_intro)
        val binding = bindingLazy
        setSupportActionBar(binding.headerBinding.header)
        // The app bar is configured from the header binding before its title and click listener
        // are set below.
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
            // The list is vertical and not reversed, so items appear top to bottom in adapter
            // order.
            layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            adapter = PayTaipeiItemAdapter(applicationContext)
        }
        binding.button.setOnClickListener(
            UpgradeIntroClickListener(
                this,
                1
            )
        )
    }
}
