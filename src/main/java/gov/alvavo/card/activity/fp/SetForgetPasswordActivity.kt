/*
 * Second step of password recovery, where a new password is set and confirmed. onCreate binds the
 * form and builds a SetForgetPasswordPresenter from the app component's services, preferences and
 * account manager. It attaches the presenter as a lifecycle observer and creates
 * pwdRulesViewHolder over the footer. submitNewPassword checks the confirmation field in order:
 * not empty, every character allowed, rules met, and equal to the password field. Only then does
 * it show loading and call resetPassword with the presenter's attest and reset tokens. The result
 * goes to an ActionRouter, errors go to an ErrorConsumer, and a DispatchCallback runs when the
 * request ends either way.
 */
package gov.alvavo.card.activity.fp

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.PasswordFormBinding
import app.galnovik.view.DispatchCallback
import dialog.showAlertDialog
import app.dispatch7.CallbackDispatcher2
import dispatch.CardInfoClickListener
import app.webview.EditorActionHandler
import app.forgetpassword.ui.ForgetPasswordClickListener
import gov.alvavo.card.R
import gov.alvavo.card.view.text.PwdDataInputLayout
import app.handler.DispatchHolder
import app.listeners.BaseActivity
import app.mapper.ResponseMapper
import app.ui.dialog.SetForgetPasswordPresenter
import app.agreement.ErrorConsumer
import app.ui.router.ActionRouter
import rx.DisposableBag
import com.jakewharton.rxbinding4.widget.textChangeEvents
import schedulers.SchedulerProvider
import app.toolbar.AbstractToolbarController

class SetForgetPasswordActivity : BaseActivity() {

    lateinit var presenter: SetForgetPasswordPresenter

    /**
     * Assigned in onCreate from the footer view; submitNewPassword uses it, so submitting before
     * onCreate would throw.
     */
    lateinit var pwdRulesViewHolder: CallbackDispatcher2

    val disposables = DisposableBag()

    companion object {
        const val DEFAULT_CODE: Int = 0x00
    }

    val binding: PasswordFormBinding by lazy(LazyThreadSafetyMode.NONE, CardInfoClickListener(this, 17))

    /**
     * Compares the two fields' text. On a mismatch it focuses newPassword, shows the not-match
     * alert and returns false. Example: "Abc12345" against "Abc1234" gives false and one dialog.
     */
    fun validatePasswordsMatch(confirmPassword: PwdDataInputLayout, newPassword: PwdDataInputLayout): Boolean {
        if (confirmPassword.editText.text.toString() != newPassword.editText.text.toString()) {
            newPassword.requestFocus()
            this.showAlertDialog(
                this.getString(R.string.icon_w),
                this.getString(R.string.form_register_err_password_not_match),
                R.drawable.dialog_ok_bt
            )
            return false
        }
        return true
    }

    fun submitNewPassword() {
        // The empty, character and rule checks all read the confirmation field; the password field
        // is only used in the equality check.
        val binding = binding
        val inputNewPassword = binding.confirmPasswordInput.editText

        if (!TextUtils.isEmpty(inputNewPassword.text)) {
            // Rules are evaluated before the character scan but acted on only after every
            // character passes. So a password with a disallowed character shows the characters
            // alert even if the rules fail too.
            val isMatchReq =
                pwdRulesViewHolder.updatePasswordRules(inputNewPassword.text.toString())

            // The first character that matches no pattern stops the submit with a single alert;
            // the text was just found non-empty before the !!.
            for (c in inputNewPassword.text!!) {
                if (!pwdRulesViewHolder.matchesAnyPattern(c.toString())) {
                    this.showAlertDialog(
                        this.getString(R.string.icon_w),
                        this.getString(R.string.form_register_err_password_characters),
                        R.drawable.dialog_ok_bt
                    )

                    return
                }
            }

            if (!TextUtils.isEmpty(inputNewPassword.text) && !isMatchReq) {
                this.showAlertDialog(
                    this.getString(R.string.icon_w),
                    this.getString(R.string.form_register_err_password_rules),
                    R.drawable.dialog_ok_bt
                )

                // Focus goes back to the confirmation field so the user can correct it.
                inputNewPassword.requestFocus()

                return
            }


            val confirmPassword = binding.confirmPasswordInput
            val newPassword = binding.passwordInput
            // On a mismatch the alert has already been shown inside validatePasswordsMatch, so
            // control simply falls through to return.
            if (this.validatePasswordsMatch(confirmPassword, newPassword)) {
                // The password sent is the confirmation text, which equals the password field at
                // this point.
                val password = confirmPassword.editText.text.toString()
                // Loading is shown before subscribing; the DispatchCallback in doFinally runs on
                // success, on error or on dispose.
                presenter.view.showLoading()
                val taipeiService = presenter.apiHolder.api
                val attestToken = presenter.attestToken

                val resetToken = presenter.resetToken

                val resetPasswordObservable =
                    taipeiService.resetPassword(
                        attestToken,
                        password,
                        resetToken
                    )

                // Held in the presenter's bag, so the request's lifetime follows the presenter
                // rather than this activity's local disposables.
                presenter.disposables.add(
                    resetPasswordObservable
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(ResponseMapper.instance)
                        .doFinally(
                            DispatchCallback(28, presenter)
                        ).subscribe(
                            ActionRouter(presenter, password, 18, false),
                            ErrorConsumer(
                                AbstractToolbarController.wrapInView(presenter.view),
                                2
                            )
                        )
                )
            }
            // Returning here means the empty-password alert below is reached only when the
            // confirmation field is empty.
            return
        }

        this.showAlertDialog(
            this.getString(R.string.icon_w),
            this.getString(R.string.form_register_err_password_empty),
            R.drawable.dialog_ok_bt
        )

        inputNewPassword.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setToolbar(binding.toolbar.header as Toolbar)
        this.title = getString(R.string.forget_password_title)

        binding.toolbar.actionView.text = getString(R.string.forget_password_title)

        binding.toolbar.iconView.apply {
            visibility = View.VISIBLE
            setImageDrawable(resources.getDrawable(R.drawable.ic_close, null))
        }

        binding.toolbar.bodyView.group.visibility = View.INVISIBLE

        binding.toolbar.iconView.setOnClickListener(ForgetPasswordClickListener(this, 0))

        val appComponent = applicationInstance.getComponentHolder().appComponent
        val taipeiService = appComponent.createTaipeiService()
        val sharedPreferences = appComponent.preferencesProvider.get()
        val accountManager = appComponent.accountManagerProvider.get()

        presenter = SetForgetPasswordPresenter(
            this,
            ig.ApiRepository(appComponent.tokenServiceClient().registrationApi, taipeiService),
            sharedPreferences,
            accountManager,
            this,
            getString(R.string.account_type)
        )

        lifecycle.addObserver(presenter)

        pwdRulesViewHolder = CallbackDispatcher2(binding.footer.root)

        binding.apply {
            button.setOnClickListener(ForgetPasswordClickListener(this@SetForgetPasswordActivity, 1))

            // Runs once during setup. Example: on a fresh form both texts are "", so it returns
            // true and shows nothing; differing texts would raise the alert straight away.
            validatePasswordsMatch(confirmPasswordInput, passwordInput)

            passwordInput.editText.setOnEditorActionListener(
                EditorActionHandler(
                    this@SetForgetPasswordActivity,
                    1
                )
            )

            binding.confirmPasswordInput.editText.apply {
                // Confirmation edits go to a DispatchHolder with tag 29 and the binding, tracked
                // in the local bag. Password edits below go to an ActionRouter tracked in
                // activityDisposables.
                disposables.add(
                    this.textChangeEvents()
                        .subscribe(
                            DispatchHolder(
                                this@SetForgetPasswordActivity,
                                29,
                                this@apply
                            )
                        )
                )
            }

            binding.passwordInput.editText.apply {
                activityDisposables.add(
                    this.textChangeEvents().subscribe(
                        ActionRouter(binding, this, 28, false)
                    )
                )
            }
        }


    }
}
