/*
 * Confirms that an account was deleted and shows its name from the extras. The header back button,
 * the visit-app button and system back all lead to onBackPressed, which reports RESULT_OK and
 * finishes with the transition.
 */
package gov.alvavo.card.activity.user

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.listeners.BaseAppBarActivity
import app.binding.DeleteAccountSuccessBinding
import app.ui.ActivityBindingFactory

class DeleteAccountSuccessActivity : BaseAppBarActivity() {
    val binding: DeleteAccountSuccessBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        // The cast fails on first access if the factory returns another binding type.
        ActivityBindingFactory(this, 0).invoke() as DeleteAccountSuccessBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        setupAppBar(binding.header)

        val header = binding.header
        title = getString(2131952020)
        header.tvTitle.text = getString(2131952020)

        binding.run {
            // A missing "account" key shows an empty string, but missing extras throw.
            val email = intent!!.extras!!.getString("account", "")
            accountText.text = email
            header.groupBinding.backButton.setOnClickListener { onBackPressed() }
            val listener = View.OnClickListener { onBackPressed() }
            visitAppButton.setOnClickListener(listener)
        }

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finishAfterTransition()
    }
}
