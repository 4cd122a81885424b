/*
 * Confirms that an account was suspended and shows the account name passed in the extras. An
 * ActivityLifecycleTask built from the injected context, preferences and AccountManager does the
 * logout, which the Done button, the header back button and system back all call. Either deletion
 * link starts AccountUserVerificationActivity with the original extras plus type "remove".
 */
package gov.alvavo.card.activity.user

import app.bill.ActivityLifecycleTask
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.listeners.BaseAppBarActivity
import app.binding.DeactivateAccountSuccessBinding
import app.event.CommonUtils

class DeactivateAccountSuccessActivity : BaseAppBarActivity() {
    lateinit var presenter: ActivityLifecycleTask

    private val binding: DeactivateAccountSuccessBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        DeactivateAccountSuccessBinding.inflate(layoutInflater)
    }

    /**
     * The result is ignored; the launcher is registered during construction, as the Activity
     * Result API requires registration before the activity starts.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }

    fun launchAccountVerification() {
        val intent = Intent(this, AccountUserVerificationActivity::class.java)
        // Intent and extras are forced with !!, so this screen must be started with extras.
        val extras = getIntent()!!.extras!!
        intent.putExtras(extras)
        // Put after copying, so it replaces any "type" already in the extras.
        intent.putExtra("type", "remove")
        resultLauncher.launch(intent)
        overridePendingTransition(2130772031, 2130772032)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.header.toolbar)
        setupAppBar(binding.header)

        val header = binding.header
        title = getString(2131951999)
        header.tvTitle.text = getString(2131951999)

        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val appComponent = component.singleton
            presenter = prepareActivityLifecycleTask(
                context = appComponent.contextProvider.get() as Context,
                activity = this,
                preferences = appComponent.sharedPreferencesProvider.get() as SharedPreferences,
                accountManager = appComponent.accountManagerProvider.get() as AccountManager
            )

            binding.header.groupBinding.backButton.setOnClickListener { onBackPressed() }
            // Missing extras throw here, before any button or link is set up.
            val args = intent!!.extras!!
            binding.accountText.text = args.getString("account")
            binding.doneButton.setOnClickListener { presenter.logout() }

            CommonUtils.generateUrlSpan(binding.deleteAccountLinkText, getString(2131952020), "deleteaccount://", 2131099739) {
                launchAccountVerification()
            }

            CommonUtils.generateUrlSpan(binding.deleteAccountNoteText, getString(2131952020), "deleteaccount://", 2131099739) {
                launchAccountVerification()
            }

            CommonUtils.generateUrlSpan(binding.contactText, getString(2131953311), "mailto://", 2131099739) {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
            }
        }

    }

    /**
     * Passes a string resource and the package name, together with the activity, AccountManager
     * and preferences, to the task.
     */
    private fun prepareActivityLifecycleTask(context: Context,
                                             activity: DeactivateAccountSuccessActivity,
                                             preferences: SharedPreferences,
                                             accountManager: AccountManager): ActivityLifecycleTask {
        return ActivityLifecycleTask(activity, accountManager, context.getString(2131951662), context.packageName, preferences)

    }

    /**
     * Back does not return to the previous screen; it logs out like the Done button.
     */
    override fun onBackPressed() {
        presenter.logout()
    }

}
