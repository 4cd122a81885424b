/*
 * First step of password recovery: the user enters an ID, requests an SMS code, enters or receives
 * it, and continues. A presenter built from the app component's service with tag 9 is attached as
 * a lifecycle observer. Then the SMS User Consent flow starts and a receiver for
 * SMS_RETRIEVED_ACTION is registered. That receiver is given smsCodeSubject, which a
 * CallbackDispatcher subscribes to. Clicks and text changes go to handlers holding this activity,
 * tracked in disposables or activityDisposables. onDestroy clears the local bag and unregisters
 * the receiver.
 */
package gov.alvavo.card.activity.fp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.bill.ActivityStateObserver
import app.binding.ForgetPasswordBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.core.OnCaseStatusConsumer
import app.core.TaggedHandler2
import dispatch.CardInfoClickListener
import app.dispatch8.CallbackDispatcher
import app.forgetpassword.ui.TextColorConsumer
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import io.reactivex.rxjava3.subjects.PublishSubject
import app.listeners.BaseActivity
import app.listeners.FieldWatcher
import app.agreement.ResultMapper
import rx.DisposableBag
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChangeEvents
import app.toolbar.AbstractToolbarController
import ui.CheckedChangeListener
import android.app.Activity

class ForgetPasswordActivity : BaseActivity() {

    lateinit var presenter: ActivityStateObserver

    val disposables = DisposableBag()

    /**
     * Declared before smsReceiver because property initialisers run in order and the receiver
     * takes this subject at construction.
     */
    val smsCodeSubject = PublishSubject.create<Intent>()

    val smsReceiver: VerifyCodeBroadcastReceiver = VerifyCodeBroadcastReceiver(smsCodeSubject)

    companion object {
        const val DEFAULT_CODE: Int = 0x00
    }

    /**
     * Built on first access with no locking, so it must only be read from the main thread;
     * onCreate reads it first.
     */
    val binding: ForgetPasswordBinding by lazy(LazyThreadSafetyMode.NONE, CardInfoClickListener(this, 16))

    fun getViewBinding(): ForgetPasswordBinding = binding


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 100 and 200 are passed on to this activity's caller and end the flow whatever
        // requestCode is. Otherwise, request 2 is the consent result: with RESULT_OK and data, the
        // code is pulled from EXTRA_SMS_MESSAGE into the SMS field. Example: resultCode 100 with
        // requestCode 2 finishes without reading any message.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        } else if (requestCode == 2) {
            if ((data != null) && (resultCode == Activity.RESULT_OK)) {
                val oneTimeCode = app.sms.SmsCode.oneTimeCode(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
                oneTimeCode
                    .let {
                        binding.smsCodeInput.editText.setText(it)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setToolbar(binding.appBar.header as Toolbar)
        title = getString(R.string.forget_password_title)

        binding.appBar.actionView.text = getString(R.string.forget_password_title)

        binding.appBar.iconView.apply {
            visibility = View.VISIBLE
            setImageDrawable(resources.getDrawable(R.drawable.ic_close, null))
            contentDescription = getString(R.string.cancel)
        }

        binding.appBar.groupBinding.group.visibility = View.INVISIBLE

        val apiProvider = applicationInstance.getComponentHolder().appComponent.createTaipeiService()

        presenter = ActivityStateObserver(
            this,
            apiProvider,
            9
        )

        binding.appBar.iconView.apply {
            setOnClickListener(
                CheckedChangeListener(
                    19,
                    this@ForgetPasswordActivity
                )
            )
        }

        lifecycle.addObserver(presenter)

        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        val client = SmsRetriever.getClient(this)

        // A null sender lets the consent prompt accept a message from any number; the success
        // listener fires when listening starts, not when a message arrives.
        val smsConsentTask = client.startSmsUserConsent(null)

        smsConsentTask
            .addOnSuccessListener(
                app.sms.SmsTaskListener(
                    14,
                    ResultMapper(
                        24
                    )
                )
            )

        // From API 33 the export flag is passed explicitly. SmsRetriever.SEND_PERMISSION limits
        // senders to holders of that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }


        binding.apply {
            val editText = idInput.editText
            val axEditText = smsCodeInput.editText
            val button = nextButton
            // Next starts disabled on every creation; its clicks go to the OnCaseStatusConsumer
            // below, which is given the SMS code field.
            button.isEnabled = false

            // Send code is given the ID field and Next the SMS code field; both handlers hold this
            // activity and tag 29.
            disposables.add(
                sendCodeButton.clicks().subscribe(
                    TaggedHandler2(
                        this@ForgetPasswordActivity,
                        29,
                        editText
                    )
                )
            )
            disposables.add(
                button.clicks()
                    .subscribe(
                        OnCaseStatusConsumer(
                            axEditText,
                            29,
                            this@ForgetPasswordActivity
                        )
                    )
            )

            idInput.editText.addTextChangedListener(
                FieldWatcher(
                    2,
                    this
                )
            )

            // Both fields get a TextColorConsumer in mode 0, each bound to the field it watches.
            disposables.add(
                axEditText.textChangeEvents().subscribe(
                    TextColorConsumer(
                        axEditText,
                        0
                    )
                )
            )
            disposables.add(
                editText.textChangeEvents().subscribe(
                    TextColorConsumer(
                        editText,
                        0
                    )
                )
            )

            AbstractToolbarController.attachTextWatcher(
                editText
            )
        }


        // Held in activityDisposables, not in the local bag that onDestroy clears.
        activityDisposables.add(
            smsCodeSubject.subscribe(
                CallbackDispatcher(8, this@ForgetPasswordActivity)
            )
        )
    }

    /**
     * The receiver is registered once in every onCreate, so this single unregister matches it.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.disposables.clear()
        unregisterReceiver(smsReceiver)
    }

}
