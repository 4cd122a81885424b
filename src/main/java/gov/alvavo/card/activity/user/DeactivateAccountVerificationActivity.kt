/*
 * Sets up the verification screen and hands its clicks to listener objects bound to this activity.
 * An ObserverPresenter, built from the service API and the user live data, observes the lifecycle.
 * Before any code is sent, the input is locked and only the send button shows; navigateNext
 * switches the screen to its waiting state. SMS consent intents pushed through consentSubject open
 * the system consent screen, and onActivityResult copies the code from the returned message into
 * the input. Every subscription goes into activityDisposables.
 */
package gov.alvavo.card.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.binding.AccountVerificationBinding
import app.biometric.ApiService
import app.click.ClickHandler
import app.dispatch8.CallbackDispatcher
import util.CountdownTimer
import app.galnoVik.ActionClickListener
import app.listeners.BaseAppBarActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import coupon.ObserverPresenter
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import gov.alvavo.card.service.livedata.LiveDataManager
import inject.InstanceProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import schedulers.SchedulerProvider

// Suspends the account: sends a code to the user's phone (or e-mail) and confirms it.
class DeactivateAccountVerificationActivity : BaseAppBarActivity() {

    lateinit var presenter: ObserverPresenter

    lateinit var viewBinding: AccountVerificationBinding

    /**
     * Carries consent intents from smsCodeReceiver to the subscription made in onCreate. A
     * PublishSubject hands each intent only to subscribers present when it is emitted.
     */
    private val consentSubject = PublishSubject.create<Intent>()
    val smsCodeReceiver = VerifyCodeBroadcastReceiver(consentSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AccountVerificationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appBar.header as Toolbar)
        setupAppBar(viewBinding.appBar)
        setTitle(getString(R.string.deactivate_account_title))
        (viewBinding.appBar.titleView as TextView).text = getString(R.string.deactivate_account_title)

        val component = applicationInstance.appComponent
        // No component means no services, so the app restarts and setup stops before presenter is
        // assigned.
        if (component == null) {
            restartApp()
            return
        }
        val serviceApi = (component.serviceApiProvider as InstanceProvider<*>).get()
        val liveDataManager = (component.liveDataManagerProvider as InstanceProvider<*>).get() as LiveDataManager
        presenter = ObserverPresenter(this, serviceApi as ApiService, liveDataManager.userDataLiveData)

        // The code input stays locked until navigateNext runs.
        viewBinding.phoneNumberInput.isEnabled = false
        // What the screen asks before any code is sent (an e-mail account's user relabels them).
        viewBinding.tipsText.text = getString(R.string.account_deactivate_phone_verification_tips)
        viewBinding.descriptionText.text = getString(R.string.account_deactivate_verification_confirm_message)
        viewBinding.actionButton.text = getString(R.string.btn_get_vertification_code)
        viewBinding.actionButton.visibility = android.view.View.VISIBLE
        viewBinding.resendButton.visibility = android.view.View.GONE
        // Send and resend get identically configured listeners, with the same number and the same
        // activity.
        viewBinding.actionButton.setOnClickListener(ActionClickListener(13, this))
        viewBinding.resendButton.setOnClickListener(ActionClickListener(13, this))
        // The submit handler is given the input's edit text, so it can read the typed code when
        // clicked.
        viewBinding.submitButton.setOnClickListener(ClickHandler(this, 16, viewBinding.phoneNumberInput.editText))
        lifecycle.addObserver(presenter)
        // Each consent intent starts the consent screen under REQUEST_SMS, so its answer comes
        // back to onActivityResult.
        activityDisposables.add(consentSubject.subscribe { startActivityForResult(it, REQUEST_SMS) })
    }

    /** The code was sent: the input opens and resending waits two minutes. */
    fun navigateNext() {
        viewBinding.phoneNumberInput.isEnabled = true
        viewBinding.tipsText.text = getString(R.string.account_deactivate_verification_sent_tips)
        // Sent: the resend button, counting down, takes the send button's place.
        viewBinding.actionButton.visibility = android.view.View.GONE
        viewBinding.resendButton.visibility = android.view.View.VISIBLE
        // The countdown runs for 120000 ms, which is 120 s. Its emissions move to the main thread
        // before reaching CallbackDispatcher, so that handler can touch views.
        activityDisposables.add(
            CountdownTimer.start(120000L)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(CallbackDispatcher(20, this))
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SMS && resultCode == Activity.RESULT_OK && data != null) {
            // If the message extra is missing, handling ends quietly.
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            // Takes the first run of four to eight digits; for example, "Code 482913 valid" gives
            // "482913". A ten-digit run yields its first eight digits, and no match leaves the
            // input unchanged.
            Regex("\\d{4,8}").find(message)?.let { viewBinding.phoneNumberInput.editText.setText(it.value) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the phone path registers the receiver.
        runCatching { unregisterReceiver(smsCodeReceiver) }
    }

    companion object {
        /**
         * The request code is matched in onActivityResult to tell the consent result apart from
         * other results.
         */
        private const val REQUEST_SMS = 2
    }
}
