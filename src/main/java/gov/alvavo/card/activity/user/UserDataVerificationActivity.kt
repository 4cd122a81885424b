/*
 * Runs a verification form with a phone-number field and a code field that the user cannot type
 * into. When the app component exists, onCreate builds an ActivityLifecycleTask presenter and
 * wires both buttons through Rx click streams. It also subscribes a dispatcher to smsCodeSubject,
 * starts the SMS user-consent request and registers smsReceiver. onActivityResult later puts the
 * code extracted from the returned message into the second input, and onDestroy unregisters the
 * receiver.
 */
package gov.alvavo.card.activity.user

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.listeners.BaseAppBarActivity
import app.binding.DataInputBinding
import app.ui.ActivityBindingFactory
import app.common.ui.DispatchCallback
import app.dispatch8.CallbackDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import io.reactivex.rxjava3.subjects.PublishSubject
import logging.LoggerHolder
import app.bill.ActivityLifecycleTask
import com.jakewharton.rxbinding4.view.clicks
import app.ui.MultiRoleHolder
import com.google.android.gms.auth.api.phone.SmsRetriever

class UserDataVerificationActivity : BaseAppBarActivity() {

    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindingFactory(this, 13).invoke() as DataInputBinding
    }
    val binding get() = viewBinding

    /**
     * smsReceiver is built around this subject, so intents it emits reach the CallbackDispatcher
     * subscribed in onCreate.
     */
    private val smsCodeSubject = PublishSubject.create<Intent>()
    private val smsReceiver = VerifyCodeBroadcastReceiver(smsCodeSubject)
    lateinit var presenter: ActivityLifecycleTask

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The code field is filled only for request code 2 with RESULT_OK and a non-null intent;
        // every result still passes on to super afterwards.
        if (requestCode == 2) {
            if (intent != null && resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                val message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                val oneTimeCode = app.sms.SmsCode.oneTimeCode(message)

                // Logs only a fixed text, never the code itself.
                LoggerHolder.logger.log("oneTimeCode received")

                // setText still works on the disabled field, so the code appears without the user
                // typing it.
                viewBinding.secondInput.editText.setText(oneTimeCode)
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.headerBinding.header as Toolbar)
        setupAppBar(viewBinding.headerBinding)

        setTitle(getString(R.string.user_data_verification_title))
        (viewBinding.headerBinding.actionView as TextView).text =
            getString(R.string.user_data_verification_title)

        val component = applicationInstance.component
        if (component == null) {
            onComponentMissing()
        } else {
            val retainedComponent = component.retainedComponent
            val cardServiceApi = retainedComponent.taipeiCardServiceApiProvider.get()
            val liveDataManager = retainedComponent.liveDataManagerProvider.get()
            presenter = ActivityLifecycleTask(
                this,
                cardServiceApi,
                liveDataManager.currentLiveData(),
                liveDataManager
            )

            // turn off input
            viewBinding.secondInput.editText.isEnabled = false

            with(viewBinding.container) {
                // A number-only keyboard and at most 10 characters for the phone number; the
                // autofill hint lets autofill services offer the device's own phone number.
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                setMaxLength(10)

                with(editText) {
                    setAutofillHints("phoneNumberDevice")
                }
            }

            // Both click subscriptions go into activityDisposables. The first handler receives the
            // phone-number EditText and the binding; the second receives only the binding.
            viewBinding.firstButton.clicks()
                .subscribe(MultiRoleHolder(viewBinding.container.editText, viewBinding, this, 0))
                .also { activityDisposables.add(it) }

            viewBinding.secondButton.clicks()
                .subscribe(DispatchCallback(this, 11, viewBinding))
                .also { activityDisposables.add(it) }

            lifecycle.addObserver(presenter)

            smsCodeSubject.subscribe(CallbackDispatcher(21, this))
                .also { activityDisposables.add(it) }
            // As on the other code screens: the consent prompt for the code SMS comes through the
            // SMS_RETRIEVED broadcast, which smsReceiver takes until onDestroy.
            SmsRetriever.getClient(this).startSmsUserConsent(null)
            // Passing null as the sender to startSmsUserConsent accepts a message from any number.
            // The receiver is exported, but only senders holding SmsRetriever.SEND_PERMISSION can
            // deliver this broadcast to it.
            ContextCompat.registerReceiver(this, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    /**
     * Without the app component, onCreate registers no smsReceiver, and unregisterReceiver throws
     * for a receiver that is not registered.
     */
    override fun onDestroy() {
        super.onDestroy()

        runCatching { unregisterReceiver(smsReceiver) }
    }
}
