/*
 * Screen for entering a verification code. onCreate builds AccountUserVerificationPresenter from
 * the account service and registers it on the lifecycle. It also disables the code input and hooks
 * the resend button, the submit button and a text watcher. Intents emitted on smsCodeSubject,
 * which is also handed to smsCodeReceiver, go to CallbackDispatcher2. onActivityResult fills the
 * input from an SMS result and, for request code 100, finishes the screen. startResendCountdown
 * re-enables the input and runs a two-minute countdown. Both Rx subscriptions go into
 * activityDisposables.
 */
package gov.alvavo.card.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.click.ClickHandler
import app.listeners.BaseAppBarActivity
import app.dispatch7.CallbackDispatcher
import app.dispatch7.CallbackDispatcher2
import app.galnoVik.ActionClickListener
import app.binding.AccountVerificationBinding
import listener.VerifyCodeTextWatcher
import logging.LoggerHolder
import schedulers.SchedulerProvider
import util.CountdownTimer
import presenter.AccountUserVerificationPresenter

class AccountUserVerificationActivity : BaseAppBarActivity() {

    lateinit var presenter: AccountUserVerificationPresenter

    lateinit var viewBinding: AccountVerificationBinding

    /**
     * A PublishSubject passes on only items emitted after the subscribe call in onCreate, so
     * earlier intents are not replayed.
     */
    private val smsCodeSubject = PublishSubject.create<Intent>()
    val smsCodeReceiver = VerifyCodeBroadcastReceiver(smsCodeSubject)

    companion object {
        // Compared with requestCode in onActivityResult to recognise the SMS retriever result.
        private const val requestCodeSms: Int = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AccountVerificationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setSupportActionBar(viewBinding.appBar.toolbar)
        setupAppBar(viewBinding.appBar) // 設定app bar
        setTitle(getString(2131952013))
        viewBinding.appBar.titleText.text = getString(2131952013)

        val accountService = getApplicationInstance().requireComponent().userModule.accountService()
        presenter = AccountUserVerificationPresenter(this, accountService)

        val viewBind = viewBinding

        // The input stays disabled until startResendCountdown enables it.
        viewBind.phoneNumberInput.apply {
            isEnabled = false // 關閉輸入模式
        }

        val inputEditText = viewBind.phoneNumberInput.editText

        viewBind.resendButton.setOnClickListener(ActionClickListener(9, this))

        // The submit handler gets the edit text itself, so it can read whatever code is in it at
        // click time.
        viewBind.submitButton.setOnClickListener(ClickHandler(this, 14, inputEditText))

        inputEditText.addTextChangedListener(
            VerifyCodeTextWatcher(
                viewBind,
                inputEditText,
                0
            )
        )

        lifecycle.addObserver(presenter)

        //region handle sms received job
        val smsRetrieverDisposable: Disposable = smsCodeSubject.subscribe(CallbackDispatcher2(
            24,
            this
        ))
        activityDisposables.add(smsRetrieverDisposable)
        //endregion
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, event: Intent?) {
        // All three checks must pass: a null intent or a non-OK result leaves the input unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeSms && event != null) {
            // Get SMS message content
            val oneTimeCode = app.sms.SmsCode.oneTimeCode(event.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            LoggerHolder.logger.i("oneTimeCode received")
            viewBinding.phoneNumberInput.editText.setText(oneTimeCode)
        }

        //region 網頁返回
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }
            finishActivity2() // 結束此頁面
        }
        //endregion

        super.onActivityResult(requestCode, resultCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Precondition: smsCodeReceiver must be registered by now, since
        // Context.unregisterReceiver throws IllegalArgumentException for an unregistered receiver.
        unregisterReceiver(smsCodeReceiver)
    }


    /**
     * Each call starts a new timer and adds another subscription, so two calls run two countdowns
     * side by side.
     */
    fun startResendCountdown() {
        viewBinding.phoneNumberInput.isEnabled = true

        //計時2分鐘
        val disposable = CountdownTimer.start(120000L)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(CallbackDispatcher(27, this))
        // Putting the timer in activityDisposables ties its disposal to the activity's shared bag.
        activityDisposables.add(disposable)
    }
}
