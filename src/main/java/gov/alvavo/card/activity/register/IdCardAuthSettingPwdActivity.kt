/*
 * Runs the password step of ID-card sign-up. onCreate builds the binding, tints the step
 * indicator, creates an ActivityTask presenter and a CallbackDispatcher2 over the rules view, and
 * subscribes to the password field's text changes. validateAndSubmit, also reached through
 * submitPassword, checks in order that the password is non-empty, that each character is allowed,
 * that it meets the rules and that the confirmation matches. The first failure shows a message
 * dialog and stops. When all checks pass it sends setPassword with tokens held in the presenter's
 * registerData; the request runs on the io scheduler, answers on the main thread and is owned by
 * the presenter's disposables.
 */
package gov.alvavo.card.activity.register

import dialog.DialogUtils
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.listeners.BaseActivity
import presenters.PresenterCallback
import app.action.PresenterAction
import app.binding.IdCardAuthBinding
import app.dialog.handlers.DismissListener
import app.webview.EditorActionHandler
import errors.ErrorHandlers
import gov.alvavo.card.R
import rxstub.SingleOp
import app.common.ui.IdCardAuthPasswordDialogListener
import app.common.ui.IdCardSettingPwdClickListener
import app.api.TokenServiceClient
import app.core.MultiHolder
import app.bill.ActivityTask
import app.agreement.ErrorConsumer
import rxutil.RxHelper as SingleOps
import rx.DisposableBag
import schedulers.SchedulerProvider
import app.event.CommonUtils
import app.dispatch5.AppUtils
import app.dispatch7.ActivityBindingFactory
import app.dispatch7.CallbackDispatcher2
import ioscheduler.WorkerSchedulers

class IdCardAuthSettingPwdActivity : BaseActivity() {

    companion object {
        const val INITIAL_CODE = 0
    }

    // Presenter
    lateinit var presenter: ActivityTask
    /**
     * Assigned in onCreate; validateAndSubmit calls its isValid and isAllowedChar, so a submit
     * before onCreate would hit an uninitialized lateinit.
     */
    lateinit var pwdRulesViewHolder: CallbackDispatcher2
    /**
     * Holds the password text-change subscription; it does not hold the setPassword request, which
     * goes to the presenter's bag.
     */
    val disposables = DisposableBag()

    val viewBindingLazy = lazy { ActivityBindingFactory(this, 19).invoke() as IdCardAuthBinding }
    // View Binding
    val viewBinding: IdCardAuthBinding
        get() = viewBindingLazy.value

    fun submitPassword() = validateAndSubmit()

    /**
     * Each failing check shows one dialog and returns, so a tap reports only the earliest problem.
     */
    fun validateAndSubmit() {
        val binding = viewBinding
        val passwordInput = viewBinding.passwordInput
        val empty = TextUtils.isEmpty(passwordInput.text)
        if (!empty) {
            // Computed before the character loop but only acted on once every character has
            // passed.
            val isValid = pwdRulesViewHolder.isValid(passwordInput.text.toString())
            val text: CharSequence = passwordInput.text!!
            val length = text.toString().length
            // Every character has to be one that the password rules allow.
            var start = 0
            // Walks one UTF-16 char at a time. For "ab", start 0 gives end 1 and "a"; start 1
            // gives end 2, which reaches the length, so the other branch returns "b". Both
            // branches yield the same single character.
            while (start < length) {
                val end = start + 1
                val character = if (end >= text.length) {
                    text.subSequence(start, text.length).toString()
                } else {
                    text.subSequence(start, end).toString()
                }
                if (!pwdRulesViewHolder.isAllowedChar(character)) {
                    val title = getString(2131953563)
                    val message = getString(2131952150)
                    DialogUtils.showMessage(this, title, message, R.drawable.end_call, null, 8)
                    return
                }
                start = end
            }
            // A rule failure refocuses the password field so the user can edit it straight away.
            if (!TextUtils.isEmpty(passwordInput.text) && !isValid) {
                val title = getString(2131953563)
                val message = getString(2131952203)
                DialogUtils.showMessage(this, title, message, R.drawable.end_call, null, 8)
                passwordInput.requestFocus()
                return
            }
            val newPasswordLayout = binding.newPasswordLayout
            val confirmLayout = binding.confirmLayout
            // The comparison reads both texts through the TextInputLayouts, and editText!! throws
            // if either layout has no EditText attached.
            val newPassword = newPasswordLayout.editText!!.text.toString()
            if (newPassword != confirmLayout.editText!!.text.toString()) {
                viewBinding.confirmInput.requestFocus()
                val title = getString(2131953563)
                val message = getString(2131952205)
                DialogUtils.showMessage(this, title, message, R.drawable.end_call, null, 8)
                return
            }

            // Send the new password together with the tokens of the earlier sign-up steps.
            val presenter = this.presenter
            val password = binding.passwordInput.text.toString()
            val confirmPassword = binding.confirmInput.text.toString()
            // The cast throws ClassCastException if the presenter's view is not this activity
            // type.
            val view: BaseActivity = presenter.view as IdCardAuthSettingPwdActivity
            view.showLoading()
            val registrationApi = (presenter.tokenServiceClient as TokenServiceClient).registrationApi
            val registerData = presenter.registerData
            val accountToken = registerData.params.getValue("accountToken")
            val ocrRegisterData = presenter.registerData
            val ocrIdCardToken = ocrRegisterData.params.getValue("ocrIdCardToken")
            // Arguments go in this order: account token, the account stored in registerData, OCR
            // ID-card token, password, confirmation.
            val request = registrationApi.setPassword(
                accountToken, ocrRegisterData.account, ocrIdCardToken, password, confirmPassword
            )
            // The request is subscribed on the io scheduler and its result is delivered on the
            // main thread, so the callbacks below may touch views.
            val scheduled = SingleOps.observeOn(request, request, SchedulerProvider.mainThread())
                .subscribeOn(WorkerSchedulers.io)
            val withAction = SingleOp(scheduled, 3, PresenterAction(5, presenter))
            val errorHandler = ErrorHandlers.forActivity(view)
            // Success goes to PresenterCallback and errors go to ErrorConsumer, which wraps the
            // activity's error handler.
            val observer = withAction.subscribe(PresenterCallback(2, presenter), ErrorConsumer(errorHandler, 9))
            // Owned by the presenter's bag, so this activity's onDestroy does not dispose the
            // request.
            presenter.disposables.add(observer)
            return
        }
        // Reached only when the password field is empty.
        val title = getString(2131953563)
        val message = getString(2131952495)
        DialogUtils.showMessage(this, title, message, R.drawable.end_call, null, 8)
        passwordInput.requestFocus()
    }

    override fun onBackPressed() {
        val message = getString(R.string.login_account_register_cancel_confirm)
        showErrorDialog(message, "", R.drawable.end_call, IdCardAuthPasswordDialogListener(this, 0), DismissListener(27))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup View Binding to inflate this page.
        setContentView(viewBinding.root)

        // Setup App Bar
        setSupportActionBar(viewBinding.includedBinding.header)
        setTitle(getString(R.string.login_password_setting))
        viewBinding.includedBinding.actionView.text = getString(R.string.login_password_setting)
        viewBinding.includedBinding.iconView.apply {
            visibility = View.VISIBLE
            contentDescription = getString(R.string.common_button_back)
            setImageDrawable(resources.getDrawable(R.drawable.icon_button_back, null))
        }
        viewBinding.includedBinding.bodyView.group.visibility = View.INVISIBLE
        viewBinding.includedBinding.iconView.setOnClickListener(IdCardSettingPwdClickListener(this, 0))

        // Log analytics.
        analytics.logEvent("Password_SetPassword_view", Bundle().apply {
            putString("registerWay", "OCR")
        })

        // UI Customization.
        viewBinding.includeBinding.step1Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        // The first three steps get the password-setting color on both icon and container; step 4
        // only has its icon tinted white.
        viewBinding.includeBinding.step1Container.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        viewBinding.includeBinding.step2Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        viewBinding.includeBinding.step2Container.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        viewBinding.includeBinding.step3Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        viewBinding.includeBinding.step3Container.backgroundTintList =
            ColorStateList.valueOf(resources.getColor(R.color.color_password_setting))
        viewBinding.includeBinding.step4Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.color_white))
        CommonUtils.performEndIconClick(viewBinding.newPasswordLayout)
        CommonUtils.performEndIconClick(viewBinding.confirmLayout)

        // Log analytics.
        analytics.logEvent("signup_0_4密碼設定", null)

        // Set Presenter
        val appComponent = applicationInstance.appComponent()
        val tokenServiceClient = appComponent.networkModule
            .tokenServiceClient()
        presenter = ActivityTask(this, tokenServiceClient, 6)
        lifecycle.addObserver(presenter)

        // Password rules view holder.
        this.pwdRulesViewHolder = CallbackDispatcher2(viewBinding.rulesBinding.root)
        // Each text change of the password field is passed to a MultiHolder given this activity
        // and the binding; the subscription ends when onDestroy clears disposables.
        val pwdObservable =
            AppUtils.textChangeEvents(viewBinding.passwordInput).subscribe(MultiHolder(this, 28, viewBinding))
        disposables.add(pwdObservable)

        // Confirm password input.
        viewBinding.confirmInput.setOnEditorActionListener(EditorActionHandler(this, 3))

        // Submit button click.
        viewBinding.submitButton.setOnClickListener(IdCardSettingPwdClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
