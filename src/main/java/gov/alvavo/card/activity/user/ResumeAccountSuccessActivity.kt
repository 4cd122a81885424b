/*
 * Shows the result screen after an account is enabled. The title string fills both the activity
 * title and the header's action view. The "account" extra from the launching intent fills
 * titleText, and the action button gets a listener built from this activity.
 */
package gov.alvavo.card.activity.user

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseAppBarActivity
import app.binding.ButtonTextBinding
import app.ui.ActivityBindingFactory
import app.galnoVik.ActionClickListener
import gov.alvavo.card.R

class ResumeAccountSuccessActivity : BaseAppBarActivity() {
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 10).invoke() as ButtonTextBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.header.header as Toolbar)
        setupAppBar(viewBinding.header)

        setTitle(getString(R.string.user_enable_account_title))
        (viewBinding.header.actionView as TextView).text = getString(R.string.user_enable_account_title)

        // The launching intent must carry extras, or the !! throws; when extras are present but
        // have no "account" key, the text is empty.
        viewBinding.titleText.text = intent!!.extras!!.getString("account", "")

        viewBinding.actionButton.setOnClickListener(ActionClickListener(16, this))
    }

}
