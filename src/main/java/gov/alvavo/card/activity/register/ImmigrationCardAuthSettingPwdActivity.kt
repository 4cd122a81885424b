/*
 * Runs the registration screen where the user sets and confirms a password. onCreate builds the
 * header and a four-step indicator with the fourth step highlighted, then creates an ActivityTask
 * presenter that observes this activity's lifecycle. While the user types, each text change in the
 * password field is fed to a CallbackDispatcher2, which updates the on-screen rules view. On
 * submit, a chain of checks runs and each failure shows an alert and stops. Only input that passes
 * every check reaches the presenter as a password and confirmation pair. Back presses open a
 * cancel-registration dialog instead of leaving at once.
 */
package gov.alvavo.card.activity.register

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.listeners.BaseActivity
import app.binding.PwdInputBinding
import dialog.DialogUtils
import app.dispatch7.CallbackDispatcher2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.webview.EditorActionHandler
import app.dispatch5.AppUtils
import gov.alvavo.card.R
import app.common.ui.ImmigrationCardAuthSettingPwdClickListener
import app.common.ui.RegisterActivityDialogListener
import app.bill.ActivityTask
import app.event.CommonUtils

class ImmigrationCardAuthSettingPwdActivity : BaseActivity() {
    private lateinit var presenter: ActivityTask

    /**
     * The layout is inflated on first access, which is the setContentView call in onCreate. NONE
     * skips locking, so the binding must only be read from one thread.
     */
    private val binding: PwdInputBinding by lazy(LazyThreadSafetyMode.NONE) {
        PwdInputBinding.inflate(layoutInflater)
    }

    private lateinit var pwdRulesViewHolder: CallbackDispatcher2
    /**
     * This holds the password text-change subscription so that onDestroy can dispose of it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.includedLayout.header)
        title = getString(R.string.action_immigration_card_auth_setting_password)
        binding.includedLayout.titleText.text = getString(R.string.action_immigration_card_auth_setting_password)
        binding.includedLayout.backIcon.visibility = View.VISIBLE
        binding.includedLayout.backIcon.contentDescription = getString(R.string.ac_back_desc)
        binding.includedLayout.backIcon.setImageDrawable(
            resources.getDrawable(R.drawable.ic_arrow_back_24px, null)
        )
        binding.includedLayout.stepperIndicator.indicatorContainer.visibility = View.INVISIBLE
        binding.includedLayout.backIcon.setOnClickListener{
            onBackPressed()
        }

        analytics.logEvent("Password_SetPassword_view", null)

        // Steps one to three are tinted white and step four gets the primary colour, which marks
        // this screen as the fourth step.
        binding.stepContainerBinding.step1Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step1Container.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step2Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step2Container.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step3Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step3Container.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.stepContainerBinding.step4Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimary))

        // The presenter is added as a lifecycle observer, so it receives this activity's lifecycle
        // events from here on.
        presenter = getApplicationInstance().appComponent().apiModule.createTaipeiService().let { service ->
            ActivityTask(this, service)
        }
        lifecycle.addObserver(presenter)

        CommonUtils.performEndIconClick(binding.passwordLayout)
        // "newPassword" is the Android autofill hint for a field that takes a new password.
        binding.passwordInput.setAutofillHints("newPassword")
        pwdRulesViewHolder = CallbackDispatcher2(binding.rulesView.root)

        // Each edit re-runs the rule check on the full current text, so the rules view always
        // matches what is typed.
        var passwordChangingDisposable = AppUtils.textChangeEvents(binding.passwordInput).subscribe {
            pwdRulesViewHolder.updatePasswordRules(it.toString())
        }
        disposables.add(passwordChangingDisposable)

        binding.confirmInput.setOnEditorActionListener(EditorActionHandler(this, 4))

        binding.submitButton.setOnClickListener { submitPassword() }
    }

    /**
     * Back does not finish the activity directly; what the dialog's buttons do is left to the two
     * listeners passed in.
     */
    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.action_cancel_registration),
            "",
            R.drawable.ic_launcher_round,
            ImmigrationCardAuthSettingPwdClickListener(this@ImmigrationCardAuthSettingPwdActivity, 0),
            RegisterActivityDialogListener(2)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the container disposes the text-change subscription, so it no longer writes to
        // the rules view after the activity is destroyed.
        disposables.clear()
    }

    /**
     * The checks run in a fixed order: not empty, then every character allowed, then the rules,
     * then confirmation equals password. Each failure shows one alert and returns, so the
     * presenter is called only after all four pass.
     */
    private fun submitPassword() {
        binding.apply {
            if (TextUtils.isEmpty(passwordInput.text)) {
                DialogUtils.showAlertDialog(this@ImmigrationCardAuthSettingPwdActivity,
                    getString(R.string.dialog_notice_title),
                    getString(R.string.str_set_password_not_empty),
                    R.drawable.ic_launcher_round)
                passwordInput.requestFocus()
                return
            }

            // The call also refreshes the rules view, and its Boolean result is kept for the rules
            // check after the character loop.
            var isPwdValid = pwdRulesViewHolder.updatePasswordRules(passwordInput.text.toString())

            // every single character of the password has to be an allowed one
            val passwordText = passwordInput.text!!
            // Each pass takes the single character at index i. For "ab!" the loop checks "a", then
            // "b", then "!", and the first character that is not allowed ends the submit with a
            // format error.
            for (i in 0 until passwordText.toString().length) {
                val curEncodePsw = passwordText.substring(i, if (i + 1 < passwordText.length) i + 1 else passwordText.length)
                if (!pwdRulesViewHolder.isAllowedCharacter(curEncodePsw)) {
                    DialogUtils.showAlertDialog(this@ImmigrationCardAuthSettingPwdActivity,
                        getString(R.string.ac_img_card_error_title),
                        getString(R.string.str_set_password_format),
                        R.drawable.ic_launcher_round)
                    return
                }
            }

            if (!TextUtils.isEmpty(passwordInput.text) && !isPwdValid) {
                DialogUtils.showAlertDialog(this@ImmigrationCardAuthSettingPwdActivity,
                    getString(R.string.ac_img_card_error_title),
                    getString(R.string.str_set_password_failure),
                    R.drawable.ic_launcher_round)
                passwordInput.requestFocus()
                return
            }

            // The strings are compared exactly, with no trimming and with case mattering. On a
            // mismatch, focus moves to the confirm field before the alert opens.
            if (binding.passwordLayout.editText!!.text.toString() != binding.confirmLayout.editText!!.text.toString()) {
                binding.confirmInput.requestFocus()
                DialogUtils.showAlertDialog(this@ImmigrationCardAuthSettingPwdActivity,
                    getString(R.string.ac_img_card_error_title),
                    getString(R.string.str_set_confirm_password_failure),
                    R.drawable.ic_launcher_round)
                return
            }

            val password = passwordInput.text.toString()
            val confirmPassword = confirmInput.text.toString()
            // The presenter receives the confirmation along with the password, even though by this
            // point the two are known to be equal.
            presenter.applyImmigrationCardAuth(password, confirmPassword)
        }
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
    /**
     * These members give code outside the class access to the private rules holder and the private
     * submit routine.
     */
    val pwdRules: CallbackDispatcher2 get() = pwdRulesViewHolder
    fun submitPwd() = submitPassword()
}
