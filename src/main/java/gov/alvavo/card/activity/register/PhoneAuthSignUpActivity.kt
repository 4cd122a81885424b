/*
 * A sign-up form that collects ID number, name, birthday and phone. onCreate builds the toolbar
 * and presenter, throttles submit and help clicks, attaches text observers, clear buttons and
 * autofill hints, and makes the ID field all caps. submit checks the fields in a fixed order and
 * stops at the first failure with an alert. It then makes one last silent check for errors or
 * empty fields before passing trimmed values to the presenter's signUp. goToIdCardAuth hands a
 * bundle to IdCardAuthActivity and closes this screen. Two permission launchers are registered
 * when the object is built.
 */
package gov.alvavo.card.activity.register

import com.jakewharton.rxbinding4.view.clicks
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import app.listeners.BaseActivity
import app.listeners.FieldWatcher
import app.binding.PhoneAuthSignUpBinding
import dialog.DialogUtils
import app.dispatch9.EventDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.view.CustomTextInputEditText
import app.ui.listener.ActivityClickListener
import logging.LoggerHolder
import app.signup.PhoneAuthSignUpPresenter
import picker.FieldClickListener
import rxview.TextViewEvents
import rx.DisposableBag
import signup.LauncherResultCallback
import app.common.ui.PermissionDialogClickListener
import app.common.ui.RegisterActivityDialogListener
import strings.StringUtils
import app.toolbar.AbstractToolbarController
import app.dispatch7.CallbackDispatcher
import ui.TextChangeConsumer
import app.biometric.DateValidator
import java.util.concurrent.TimeUnit

class PhoneAuthSignUpActivity : BaseActivity() {
    /**
     * Assigned in onCreate. Calling submit before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PhoneAuthSignUpPresenter

    val binding: PhoneAuthSignUpBinding by lazy(LazyThreadSafetyMode.NONE) {
        PhoneAuthSignUpBinding.inflate(layoutInflater)
    }

    val disposables = DisposableBag()

    /**
     * registerForActivityResult must run before the activity is started, which a property
     * initializer ensures. The launchers here and below differ only in the index, 0 or 1, given to
     * LauncherResultCallback.
     */
    val firstLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), LauncherResultCallback(this, 0))

    var defaultYear: Int = 2000
    var defaultMonth: Int = 1
    var defaultDay: Int = -1

    var retryCount = 0

    val secondLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), LauncherResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding.appBar) {

            setSupportActionBar(toolbar)
            setTitle(getString(R.string.phone_auth_title))
            actionView.text = getString(R.string.phone_auth_title)

            this.iconView.apply {
                visibility = View.VISIBLE
                setImageDrawable(ResourcesCompat.getDrawable(this@PhoneAuthSignUpActivity.resources, R.drawable.ic_arrow_back_ios, null))
                contentDescription = getString(R.string.cd_back)
            }
            this.groupBinding.apply {
                this.group.visibility = View.INVISIBLE
            }
            this.iconView.setOnClickListener(
                ActivityClickListener(
                    26,
                    this@PhoneAuthSignUpActivity
                )
            )
        }

        analytics.logEvent("signup_MIDFillinPD_view", null)

        with(binding) {
            // Birthday clicks go to a FieldClickListener with code 8 and the binding.
            birthdayInput.setOnClickListener(FieldClickListener(this@PhoneAuthSignUpActivity, 8, binding))

            val source = appComponent().serviceComponent().clientProvider.provide()
            val presenter = PhoneAuthSignUpPresenter(this@PhoneAuthSignUpActivity, source)

            // Stored on the activity before being added as a lifecycle observer, so submit can
            // reach it.
            this@PhoneAuthSignUpActivity.presenter = presenter

            lifecycle.addObserver(presenter)
        }

        with (binding) {
            // throttleFirst passes a click, then drops any further click within one second.
            // Example: taps at 0.0 s, 0.4 s and 1.2 s send only the first and the last to
            // EventDispatcher code 11.
            disposables.add(submitButton.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(EventDispatcher(11, this@PhoneAuthSignUpActivity)))

            disposables.add(helpButton.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(CallbackDispatcher(21, this@PhoneAuthSignUpActivity)))

            // A FieldWatcher with code 3 and the binding sees each phone text change.
            // "phoneNumberDevice" and "personName" are standard autofill hints.
            phoneInput.addTextChangedListener(FieldWatcher(3, binding))
            AbstractToolbarController.setupPhoneInput(phoneInput)
            phoneInput.setAutofillHints("phoneNumberDevice")

            val ss = arrayOf("personName")
            nameInput.setAutofillHints(*ss)

            observeTextInput(idNumberInput)
            observeTextInput(nameInput)
            observeTextInput(phoneInput)
        }

        with (binding.idNumberInput) {
            // Clear buttons are turned on for the ID, name and phone fields.
            clearBtnEnabled = true
            binding.nameInput.clearBtnEnabled = true
            binding.phoneInput.clearBtnEnabled = true

            val currentFilter : Array<InputFilter> = filters

            // Appends AllCaps after a copy of the current filters, so the filters already on the
            // ID field stay in force.
            val newFilter: Array<InputFilter?> = arrayOfNulls<InputFilter>(currentFilter.size + 1).apply {
                System
                    .arraycopy(
                        currentFilter,
                        0,
                        this,
                        0,
                        currentFilter.size
                    )
                this[currentFilter.size] = InputFilter.AllCaps()
            }

            filters = newFilter
        }
    }

    fun observeTextInput(text: CustomTextInputEditText) {
        // Each field's changes go to a TextChangeConsumer with code 17. The subscription is
        // cleared in onDestroy.
        disposables.add(TextViewEvents.textChangeEvents(text).subscribe(TextChangeConsumer(17, text)))
    }

    fun submit() {
        LoggerHolder.logger.log()
        val signUpBinding = binding

        val idNumberInput = signUpBinding.idNumberInput
        // The ID is trimmed before checking. On failure the field gets focus, an alert and a new
        // text colour, so the bad field stands out.
        if (!DateValidator.checkIdNumber(StringUtils.trim(idNumberInput.text.toString()).toString())) {
            idNumberInput.requestFocus()
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(2131953048)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            idNumberInput.setTextColor(resources.getColor(2131100562))
            return
        }

        val nameInput = signUpBinding.nameInput
        val text = nameInput.text
        // Fails when the name is null or only whitespace.
        if (TextUtils.isEmpty(text?.let { StringUtils.trim(it) })) {
            nameInput.requestFocus()
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(2131952146)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            return
        }

        val birthdayInput = signUpBinding.birthdayInput
        // Birthday is checked only for being empty, with no focus change and no trimming.
        if (TextUtils.isEmpty(birthdayInput.text)) {
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(2131952911)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            return
        }

        val phoneInput = signUpBinding.phoneInput
        // The phone is trimmed before checking. It fails the same way as the ID, but the colour is
        // set before the alert.
        if (!DateValidator.checkPhone(StringUtils.trim(phoneInput.text.toString()).toString())) {
            phoneInput.requestFocus()
            phoneInput.setTextColor(resources.getColor(2131100562))
            val alertTitle = getString(R.string.global_alert_title)
            val message = getString(2131952193)
            DialogUtils.showAlert(this, alertTitle, message, R.drawable.icon_info)
            return
        }

        // A final guard over all four fields. Any field with an error set or empty raw text ends
        // submit silently, with no alert.
        val texts = arrayOf<EditText>(idNumberInput, phoneInput, birthdayInput, nameInput)
        for (field in texts) {
            if (field.error != null || field.text.toString().isEmpty()) {
                return
            }
        }

        // The analytics event fires only after all checks pass. Birthday is sent as typed, and the
        // other three values are trimmed.
        analytics.logEvent("signup_MIDcheckPD_MID", null)
        presenter.signUp(
            StringUtils.trim(idNumberInput.text.toString()).toString(),
            StringUtils.trim(phoneInput.text.toString()).toString(),
            birthdayInput.text.toString(),
            StringUtils.trim(nameInput.text.toString()).toString()
        )
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.push_down_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results 100 and 200 are passed up and close this screen. Other codes leave it open.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Back shows a confirm dialog instead of closing the screen.
     */
    override fun onBackPressed() {
        showErrorDialog(getString(R.string.cannot_undo_editing),
            "",
            R.drawable.icon_info,
            PermissionDialogClickListener(this, defaultCode),
            RegisterActivityDialogListener(7)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    fun goToIdCardAuth(bundle: Bundle) {
        val intent = Intent(this, IdCardAuthActivity::class.java)
        intent.putExtras(bundle)
        // Request code 10 is used for the launch, and the push-up transition is set just after it.
        startActivityForResult(intent, 10)
        overridePendingTransition(R.anim.push_up_in, R.anim.fade_out)
        // Calls super.finish so the overridden finish's fade_in/push_down_out exit is skipped and
        // the transition set just above stays.
        super.finish()
    }

    companion object {
        const val defaultCode = 0
    }
}
