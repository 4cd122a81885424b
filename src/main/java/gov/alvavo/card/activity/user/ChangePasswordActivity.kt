/*
 * Lets a user change their password in two stages: the current password goes to
 * ChangePasswordPresenter for verification, and only then is the new-password form shown. onCreate
 * gets the presenter's dependencies from the application component and sets up text subscriptions
 * that enable buttons and refresh the rule display. The change button and the keyboard's Done
 * action both lead to submitNewPassword. It checks the fields in a fixed order (non-empty, allowed
 * characters, rules, confirmation match) before handing both values to the presenter.
 */
package gov.alvavo.card.activity.user

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import app.cachekey.TaipeiCardServiceApi
import app.listeners.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import app.core.AppDependencies
import app.binding.ChangePasswordBinding
import dialog.DialogUtils
import rx.DisposableBag
import com.jakewharton.rxbinding4.widget.textChanges
import gov.alvavo.card.activity.fp.ForgetPasswordActivity
import gov.alvavo.card.mvp.presenter.ChangePasswordPresenter
import gov.alvavo.card.view.text.PwdDataInputLayout
import app.di.MapLifecycleDelegate
import logging.Logger
import inject.InstanceProvider as DependencyProvider
import app.dispatch7.CallbackDispatcher2 as PwdRulesViewHolder

class ChangePasswordActivity : BaseActivity() {
    lateinit var presenter: ChangePasswordPresenter
    val binding: ChangePasswordBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ChangePasswordBinding.inflate(layoutInflater)
    }

    /**
     * Built in onCreate from the rules container; both the newPwd text subscription and
     * submitNewPassword use it.
     */
    lateinit var pwdRulesViewHolder: PwdRulesViewHolder

    /**
     * This class's own bag, cleared in onDestroy; only the newPwd rule subscription goes here, the
     * others go to activityDisposables.
     */
    private val disposables: DisposableBag = DisposableBag()
    /**
     * Bound in onCreate; submitNewPassword and the text and editor listeners read these fields, so
     * they must not run earlier.
     */
    lateinit var newPwd: TextInputEditText
    lateinit var confirmPwd: TextInputEditText

    fun presenter() = presenter

    fun binding() = binding

    /**
     * Compares both fields as plain strings, so two empty fields count as a match. On a mismatch
     * it focuses the confirmation field, shows an alert and returns false.
     */
    fun validatePasswordsMatch(layout: PwdDataInputLayout, confirmLayout: PwdDataInputLayout): Boolean {
        if (layout.editText.text.toString() != confirmLayout.editText.text.toString()) {
            confirmLayout.requestFocus()
            DialogUtils.showAlert(this, getString(2131953563), getString(2131952205), 2131231115)
            return false
        }
        return true
    }

    fun submitNewPassword() {
        val views = binding
        if (TextUtils.isEmpty(newPwd.text)) {
            DialogUtils.showAlert(this, getString(2131953563), getString(2131952495), 2131231115)
            newPwd.requestFocus()
            return
        }
        // The rule result is taken before the character scan but reported after it, so a
        // disallowed character is reported before a failed rule.
        val rulesPassed = pwdRulesViewHolder.checkRules(newPwd.text.toString())
        val text: CharSequence = newPwd.text!!
        val length = text.toString().length
        // Every single character of the new password has to be an allowed one
        for (index in 0 until length) {
            // Takes one character per pass: "ab1" is checked as "a", "b", "1". On the last index
            // end equals the length, so both branches give the same slice.
            val end = index + 1
            val character = if (end >= text.length) {
                text.subSequence(index, text.length).toString()
            } else {
                text.subSequence(index, end).toString()
            }
            if (!pwdRulesViewHolder.isAllowedCharacter(character)) {
                DialogUtils.showAlert(this, getString(2131953563), getString(2131952150), 2131231115)
                return
            }
        }
        // The early return above already rules out an empty field, so this fires whenever the
        // rules failed.
        if (!TextUtils.isEmpty(newPwd.text) && !rulesPassed) {
            DialogUtils.showAlert(this, getString(2131953563), getString(2131952203), 2131231115)
            newPwd.requestFocus()
            return
        }
        if (validatePasswordsMatch(views.newPasswordInput, views.newPasswordConfirmInput)) {
            presenter.changePassword(newPwd.text.toString(), confirmPwd.text.toString())
        }
    }

    fun showChangePasswordForm() {
        Logger.log()
        binding.changePwdDialog.visibility = View.VISIBLE
        binding.progressToggle.content.visibility = View.GONE
    }

    /**
     * Calls super.finish, which skips this class's finish override and its exit transition; the
     * transition set here is used instead.
     */
    fun navigateToForgetPassword(bundle: Bundle) {
        val intent = Intent(this, ForgetPasswordActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(2130772031, 2130772032)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.header.toolbar)
        val header = binding.header
        title = getString(2131951720)
        header.tvTitle.text = getString(2131951720)
        val backButton = header.backLayout.backButton
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener { finish() }

        // With no component nothing can be injected, so the app is restarted and the rest of setup
        // is skipped.
        if (applicationInstance.component == null) {
            restartApp()
            return
        } else {
            val component = applicationInstance.component!!
            val parent = component.parent
            val apiService = (parent.apiProvider as DependencyProvider<*>).get() as TaipeiCardServiceApi
            val appDependencies = (parent.appDependenciesProvider as DependencyProvider<*>).get() as AppDependencies
            val appComponent = component.singleton
            val preferences = appComponent.sharedPreferencesProvider.get() as SharedPreferences
            val accountManager = appComponent.accountManagerProvider.get() as AccountManager
            val context = appComponent.contextProvider.get() as Context
            presenter = ChangePasswordPresenter(context, this, apiService, appDependencies, accountManager, preferences)
            pwdRulesViewHolder = PwdRulesViewHolder(binding.pwdRules.rulesContainer)
            lifecycle.addObserver(presenter)
        }

        // The current password is verified first; the new-password form is shown afterwards
        binding.changePwdDialog.visibility = View.GONE
        val progressToggle = binding.progressToggle
        progressToggle.content.visibility = View.VISIBLE
        val editText = progressToggle.pwdTxtInputLayout.editText
        val verifyBtn = progressToggle.verifyBtn
        verifyBtn.isEnabled = false
        // Autofill is off for the current-password field, while the new-password form below gets
        // autofill hints.
        editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        editText.privateImeOptions = "nm"
        activityDisposables.add(editText.textChanges().subscribe {
            progressToggle.verifyBtn.isEnabled = !TextUtils.isEmpty(editText.text)
        })
        verifyBtn.setOnClickListener {
            presenter.verifyPassword(editText.text.toString())
        }

        val views = binding
        newPwd = views.newPasswordInput.editText
        confirmPwd = views.newPasswordConfirmInput.editText
        newPwd.setAutofillHints("newPassword")
        views.oldPasswordInput.setAutofillHints("password")
        views.pwdSettingsEmail.setAutofillHints("username")
        // Each edit re-runs the rule check so the rule display follows the text; the returned
        // result is dropped here.
        disposables.add(newPwd.textChanges().subscribe {
            pwdRulesViewHolder.checkRules(it.toString())
        })
        views.progressToggle.forgetPasswordBtn.setOnClickListener {
            navigateToForgetPassword(intent.extras ?: Bundle())
        }
        binding.changePwdBtn.setOnClickListener {
            submitNewPassword()
        }

        validatePasswordsMatch(binding.newPasswordInput, binding.newPasswordConfirmInput)

        // Done submits just like the button; returning false leaves other actions to default
        // handling.
        confirmPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitNewPassword()
                true
            } else {
                false
            }
        }
        // Re-evaluated only on confirmation edits, so editing only the new password leaves the
        // button state unchanged.
        activityDisposables.add(confirmPwd.textChanges().subscribe {
            views.changePwdBtn.isEnabled = !TextUtils.isEmpty(newPwd.text) && !TextUtils.isEmpty(it)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only this class's bag; activityDisposables is not cleared here.
        disposables.clear()
    }

    override fun finish() {
        super.finish()

        overridePendingTransition(2130772030, 2130772033)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {

                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * These forward to the form switch, submission and finish without adding logic.
     */
    fun onPasswordVerified() = showChangePasswordForm()

    fun confirm() = submitNewPassword()

    fun requireBinding() = binding
    fun onPasswordChanged() = finish()
}
