/*
 * Runs the registration step that sends a one-time code to a phone number and fills in the code it
 * receives. The number typed in the email field goes to an ActivityLifecycleTask presenter, and
 * the cancel button goes to an ActionDispatcher. Both are throttled to one tap per second. For
 * incoming codes, onCreate starts an SMS user-consent request and registers a receiver that pushes
 * intents into a PublishSubject. The subject forwards them to a CallbackDispatcher. A consent
 * result arriving in onActivityResult with request code 2 has its message reduced to a code and
 * written to the name field. onDestroy disposes the subscriptions and unregisters the receiver.
 */
package gov.alvavo.card.activity.register

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import app.listeners.BaseActivity
import app.sms.SmsCode
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.binding.RegisterFormBinding
import app.dispatch7.CallbackDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch5.AppUtils
import ext.attachTextWatcher
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.common.ui.ImmigrationCardAuthStep3DialogListener
import app.common.ui.RegisterActivityDialogListener
import com.jakewharton.rxbinding4.view.clicks
import app.bill.ActivityLifecycleTask

class ImmigrationCardAuthStep3Activity : BaseActivity() {
    private lateinit var smsPresenter: ActivityLifecycleTask
    val presenter get() = smsPresenter
    /**
     * This binding is public, unlike on the other steps, so code outside the class can reach the
     * form fields.
     */
    val binding: RegisterFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        RegisterFormBinding.inflate(layoutInflater)
    }

    /**
     * This holds the click and text-change subscriptions created in onCreate, and onDestroy clears
     * them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.includedLayout.header)
        title = getString(R.string.ac_img_card_scan_back)
        binding.includedLayout.titleText.text = getString(R.string.ac_img_card_scan_back)
        binding.includedLayout.backIcon.visibility = View.VISIBLE
        binding.includedLayout.backIcon.contentDescription = getString(R.string.ac_back_desc)
        binding.includedLayout.backIcon.setImageDrawable(
            resources.getDrawable(R.drawable.ic_arrow_back_24px, null)
        )
        binding.includedLayout.stepperIndicator.indicatorContainer.visibility = View.INVISIBLE
        binding.includedLayout.backIcon.setOnClickListener { onBackPressed() }

        // Steps one and two are tinted white and step three gets the primary colour, marking this
        // as the third step.
        binding.typeSelector.step1Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.typeSelector.step1Container.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.typeSelector.step2Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.typeSelector.step2Container.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.typeSelector.step3Icon.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorPrimary))

        analytics.logEvent("signup_ARCcontactOTP_view", null)

        smsPresenter = getApplicationInstance().appComponent().apiModule.createTaipeiService().let { service ->
            ActivityLifecycleTask(this, service)
        }
        lifecycle.addObserver(smsPresenter)

        // throttleFirst drops further taps for one second, so a double tap triggers a single
        // code check or code request.
        var cancelBtnObservable = binding.cancelButton.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            app.dispatch11.ActionDispatcher(binding, 2, this).accept(it)
        }
        disposables.add(cancelBtnObservable)

        var nextBtnObservable = binding.nextButton.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The text of the email field is sent as the phone number for the validation code.
            val phone = binding.emailInput.text.toString()
            smsPresenter.requestValidationCode(phone)
        }
        disposables.add(nextBtnObservable)

        // The filter matches the SMS_RETRIEVED action, which Play services broadcasts.
        // startSmsUserConsent with a null sender accepts a message from any number.
        val smsFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        val consentTask = SmsRetriever.getClient(this).startSmsUserConsent(null)
        consentTask.addOnSuccessListener { }
        // The overload that takes receiver flags exists only from API 33. The permission argument
        // accepts broadcasts only from senders holding the Play services SEND permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED)
        } else {
            this.registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null)
        }

        // Typing in a field clears that field's error, so an error message stays only until the
        // user edits the field.
        var nameObservable = AppUtils.textChangeEvents(binding.nameInput).subscribe {
            binding.nameInput.error = null
        }
        disposables.add(nameObservable)

        var emailObservable = AppUtils.textChangeEvents(binding.emailInput).subscribe {
            binding.emailInput.error = null
        }
        disposables.add(emailObservable)

        binding.emailInput.attachTextWatcher()

        // The subject links the receiver to the dispatcher. This disposable goes into
        // baseDisposables rather than this class's container.
        val pubSubDisp = smsSubject.subscribe(CallbackDispatcher(20, this))
        baseDisposables.add(pubSubDisp)
    }

    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.action_cancel_registration),
            "",
            R.drawable.ic_launcher_round,
            ImmigrationCardAuthStep3DialogListener(this@ImmigrationCardAuthStep3Activity, 0),
            RegisterActivityDialogListener(4)
        )
    }

    /**
     * The receiver registered in onCreate is unregistered here, so each created instance registers
     * and unregisters it exactly once.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
        unregisterReceiver(smsReceiver)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_out_from_left, R.anim.zoom_exit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes 100 and 200 from a child screen finish this screen with the same code. The
        // requestCode check below still runs after this.
        if (resultCode == 100 || resultCode == 200) {
            this.setResult(resultCode)
            finish()
        }
        when (requestCode) {
            // Request code 2 with RESULT_OK is the consent result. SmsCode.oneTimeCode extracts
            // the code from the message text, and the code is written to the name field.
            2 -> if (data != null && resultCode == RESULT_OK) {
                val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                val oneTimeCode = SmsCode.oneTimeCode(message)
                binding.nameInput.setText(oneTimeCode)
            }
        }
    }

    /**
     * Property initializers run in declaration order, so the subject exists before the receiver
     * that wraps it. Both exist before onCreate registers the receiver.
     */
    private val smsSubject = PublishSubject.create<Intent>()
    private val smsReceiver = VerifyCodeBroadcastReceiver(smsSubject)

    companion object{
        const val DEFAULT_MODE = 0
    }
}
