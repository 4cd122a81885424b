/*
 * A password-setting step of phone-based registration. onCreate builds the toolbar and progress
 * icons, creates an ActivityTask presenter and a rules dispatcher over the rules container, and
 * wires the confirm field's text changes, the editor action and the button. submitPassword runs
 * its checks in a fixed order: not empty, every character allowed, strength, then the two fields
 * equal. Only when all pass does it call applyTwcaAccount with the presenter's registerData,
 * sending success to ResultConsumer and failure to ErrorHandler. The request's subscription goes
 * into the presenter's bag. Back opens a confirm dialog instead of leaving.
 */
package gov.alvavo.card.activity.register

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import app.listeners.BaseActivity
import presenters.PresenterCallback
import app.binding.TextInputFormBinding
import dialog.DialogUtils
import app.dialog.handlers.ErrorHandler
import gov.alvavo.card.R
import app.webview.EditorActionHandler
import functional.ResultConsumer
import app.mapper.ResponseMapper
import app.bill.ActivityTask
import rxview.TextViewEvents
import rxutil.RxHelper as SingleOps
import rx.DisposableBag
import schedulers.SchedulerProvider
import signup.PasswordTextConsumer
import app.common.ui.PhoneAuthSettingPwdDialogListener
import app.common.ui.PwdSettingClickListener
import app.common.ui.RegisterActivityDialogListener
import app.toolbar.AbstractToolbarController
import app.dispatch7.CallbackDispatcher2
import app.event.CommonUtils as InputLayoutUtils

class PhoneAuthSettingPwdActivity : BaseActivity() {
    val binding: TextInputFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        TextInputFormBinding.inflate(layoutInflater)
    }
    val disposables = DisposableBag()

    lateinit var presenter: ActivityTask
    /**
     * Set in onCreate. submitPassword reads it, so calling that before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pwdRulesViewHolder: CallbackDispatcher2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.appBar) {

            setSupportActionBar(toolbar)
            setTitle(getString(R.string.set_password_title))
            actionView.text = getString(R.string.set_password_title)

            this.iconView.apply {
                visibility = View.VISIBLE
                contentDescription = getString(R.string.cd_back)
                setImageDrawable(ResourcesCompat.getDrawable(this@PhoneAuthSettingPwdActivity.resources, R.drawable.ic_arrow_back_ios, null))
            }
            this.groupBinding.apply {
                this.group.visibility = View.INVISIBLE
            }
            // The back icon uses defaultCode, while the form button below uses code 1 on the same
            // listener class.
            this.iconView.setOnClickListener(PwdSettingClickListener(this@PhoneAuthSettingPwdActivity, defaultCode))
        }

        // The analytics event carries registerWay "MID" to mark which sign-up path was taken.
        analytics.logEvent(
            "Password_SetPassword_view",
            Bundle().apply {
                putString("registerWay", "MID")
            }
        )

        binding.stepProgress.apply {
            (this.image as ImageView).imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimaryDarkBlue))
            (this.checkBox as View).background = resources.getDrawable(R.color.colorPrimaryDarkBlue, null)
            (this.label as ImageView).imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        }

        with (binding)  {
            InputLayoutUtils.performEndIconClick(text)
            InputLayoutUtils.performEndIconClick(inputLayout)

            val ss = arrayOf("newPassword")
            // "newPassword" is the standard autofill hint for a field where a new password is
            // being created.
            confirmInput.setAutofillHints(*ss)

            val source = appComponent().serviceComponent().clientProvider.provide()
            // The code 10 is passed to ActivityTask along with the client source.
            presenter = ActivityTask(this@PhoneAuthSettingPwdActivity, source, 10)
            lifecycle.addObserver(presenter)

            pwdRulesViewHolder = CallbackDispatcher2(pwdRules.rulesContainer)

            // Every text change on confirmInput goes to a PasswordTextConsumer given code 2 and
            // the whole binding.
            disposables.add(TextViewEvents.textChangeEvents(confirmInput)
                .subscribe (PasswordTextConsumer(this@PhoneAuthSettingPwdActivity, 2, binding)))

            input.setOnEditorActionListener(EditorActionHandler(this@PhoneAuthSettingPwdActivity, 5))

            button
                .setOnClickListener(PwdSettingClickListener(this@PhoneAuthSettingPwdActivity, 1))
        }
    }

    /**
     * Each failed check shows an alert and returns, so at most one alert appears per tap and no
     * request is sent.
     */
    fun submitPassword() {
        val formBinding = binding
        val confirmPassword = binding.confirmInput
        // TextUtils.isEmpty is true for null as well, so the text used below is non-null.
        if (TextUtils.isEmpty(confirmPassword.text)) {
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(R.string.password_input_hint)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            confirmPassword.requestFocus()
            return
        }
        // Passes the whole text to the rules dispatcher. The Boolean it returns is used by the
        // strength check after the character loop.
        val strength = pwdRulesViewHolder.updatePasswordRules(confirmPassword.text.toString())

        val text: CharSequence = confirmPassword.text!!
        val len = text.toString().length
        var i = 0
        // every single character has to be an allowed one
        while (i < len) {
            // Each pass takes exactly one character, because both branches cut from i to i + 1.
            // Example: "ab1" is checked as "a", then "b", then "1".
            val next = i + 1
            val compare = if (next >= text.length) {
                text.subSequence(i, text.length).toString()
            } else {
                text.subSequence(i, next).toString()
            }
            // The first character that matches none of the dispatcher's patterns stops the submit.
            // Unlike the other checks, focus is not moved here.
            if (!CallbackDispatcher2.matchesAnyPattern(compare)) {
                val alertTitle = getString(R.string.global_alert_title)
                val message = getString(R.string.error_simple_password)
                DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
                return
            }
            i = next
        }

        // Reached only with non-empty text, so in practice this fails whenever strength is false.
        if (TextUtils.isEmpty(confirmPassword.text).not() && strength.not()) {
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(R.string.global_error_password_rule)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            confirmPassword.requestFocus()
            return
        }

        // Compares the edit texts inside the two input layouts. On a mismatch, focus goes to input
        // before the alert.
        if (formBinding.text.editText!!.text.toString() != formBinding.inputLayout.editText!!.text.toString()) {
            binding.input.requestFocus()
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(R.string.reset_pwd_different_hint)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            return
        }

        val presenter = presenter

        // confirmInput is sent as the password and input as its confirmation.
        val finalPassword = formBinding.confirmInput.text.toString()
        val finalPasswordConfirm = formBinding.input.text.toString()

        // The cast throws ClassCastException if the presenter's view is not this activity. It is
        // built with this activity in onCreate.
        val view = presenter.view as PhoneAuthSettingPwdActivity
        view.showLoading()
        // birthday, verifyNo and twcaToken are read from registerData.extraData by those keys. The
        // token and full name come straight from registerData.
        val request = presenter
            .client
            .service
            .applyTwcaAccount(
                presenter.registerData.contractToken,
                presenter.registerData.extraData.getValue("birthday"),
                presenter.registerData.fullName,
                finalPassword,
                finalPasswordConfirm,
                presenter.registerData.extraData.getValue("verifyNo"),
                presenter.registerData.extraData.getValue("twcaToken")
            )
        // The request is subscribed on ResponseMapper.DEFAULT, and mainThread is given to the
        // scheduling helper.
        val scheduled = SingleOps.schedule(request, request, SchedulerProvider.mainThread())
            .subscribeOn(ResponseMapper.DEFAULT)
        // PresenterCallback with code 29 and the presenter, plus the value 3, are passed with the
        // scheduled request into SingleOp.
        val single = rxstub.SingleOp(scheduled, 3, PresenterCallback(29, presenter))
        val onSuccess = ResultConsumer(7, presenter)
        val errorView = AbstractToolbarController.wrapInView(view)
        val observer = single.d(onSuccess, ErrorHandler(errorView, 7))
        // The subscription goes into the presenter's bag, not this activity's disposables, so
        // onDestroy here does not clear it.
        presenter.disposables.add(observer)
    }

    override fun onBackPressed() {
        showErrorDialog(getString(R.string.cannot_undo_editing),
            "",
            R.drawable.icon_info,
            PhoneAuthSettingPwdDialogListener(this, defaultCode),
            RegisterActivityDialogListener(6)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears only the text-change subscription made in onCreate.
        disposables.clear()
    }

    companion object {
        const val defaultCode = 0
    }
}
