/*
 * Lets the user pick one of two upgrade methods, and closes once the chosen path reports success.
 * Both method buttons share UpgradeMethodClickListener, told apart by index 0 and 1. Both also
 * receive this screen's intent extras, which must therefore be present. Every result from a child
 * screen is copied to this screen's own result. RESULT_OK and 200 also close the screen, while
 * other codes go to the base class.
 */
package gov.alvavo.card.activity.register.upgrade

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.listeners.BaseActivity
import databinding.ActivityUpgradeAccountBinding
import gov.alvavo.card.R
import app.binding.UpgradeAccountClickListener
import app.binding.UpgradeMethodClickListener
import screen.ActivitySetup
import kotlin.LazyThreadSafetyMode

class UpgradeAccountActivity : BaseActivity() {
    val startMode: Int = 1

    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUpgradeAccountBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set for every code before the branch, so a result that does not close this screen is
        // still recorded for the caller.
        setResult(resultCode)
        when (resultCode) {
            Activity.RESULT_OK, 200 -> {
                finish()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = bindingLazy
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        // The title is blanked in both the action bar and the header's own text view.
        setTitle("")
        with(binding.appBar) {
            titleView.text = ""
            menuView.apply {
                isVisible = true
                setImageDrawable(
                    this@UpgradeAccountActivity.resources.getDrawable(
                        R.drawable.ic_baseline_arrow_back_24,
                        null
                    )
                )
                // INVISIBLE hides the logo but keeps its space in the header.
                logoView.visibility = View.INVISIBLE
                setOnClickListener(UpgradeAccountClickListener(this@UpgradeAccountActivity, 0))
            }
        }
        // Throws if the screen was opened without extras. Both method listeners need these extras.
        val extras = intent!!.extras!!
        ActivitySetup.setUp(this)
        binding.methodOneButton.setOnClickListener(
            UpgradeMethodClickListener(
                this,
                extras,
                0
            )
        )
        binding.methodTwoButton.setOnClickListener(
            UpgradeMethodClickListener(
                this,
                extras,
                1
            )
        )
        binding.closeButton.setOnClickListener(UpgradeAccountClickListener(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // A loading indicator is shown whenever this screen is paused, for example when another
        // activity opens over it.
        showLoading()
    }
}
