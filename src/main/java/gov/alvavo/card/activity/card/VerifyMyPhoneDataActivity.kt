/*
 * Runs a phone-verification screen that fills a one-time code into the password field, either from
 * an SMS user-consent result or through the SMS Retriever broadcast. onCreate builds the app bar
 * and calls restartApp when the application component is missing. Otherwise it wires the
 * presenter, the cancel and submit click streams, and the retriever receiver. Broadcasts reach the
 * screen through smsSubject, which smsReceiver feeds and SwitchingCallback consumes. onDestroy
 * clears the click subscriptions and unregisters the receiver only if onCreate registered it, so
 * the registration flag must stay in step with both calls.
 */
package gov.alvavo.card.activity.card

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.biometric.ApiService
import app.listeners.BaseActivity
import app.binding.LoginFormBinding
import app.binding.MultiViewBinding
import callback.TaskCallback
import app.di.AppComponent
import app.dialog.handlers.DismissListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dispatch7.ActivityBindingFactory
import app.dispatch7.SwitchingCallback
import app.dispatch7.VerifyPhoneDialogListener
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import app.handler.DispatchHolder
import io.reactivex.rxjava3.subjects.PublishSubject
import app.ui.listener.ActivityClickListener
import inject.ServiceProvider
import app.ui.router.ActionRouter
import app.bill.ActivityStateObserver

class VerifyMyPhoneDataActivity : BaseActivity() {

    /**
     * Created in onCreate only when the application component exists; on the restartApp path it
     * stays uninitialised, and reading it would throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: ActivityStateObserver

    /**
     * Holds the cancel and submit click subscriptions and is cleared in onDestroy; the SMS
     * subscription goes to activityDisposables instead.
     */
    val disposables20 = CompositeDisposable()

    /**
     * Links the broadcast receiver to the activity: smsReceiver pushes each received Intent here
     * and SwitchingCallback handles it. A PublishSubject drops any intent emitted before the
     * subscription made in onCreate.
     */
    val smsSubject = PublishSubject.create<Intent>()
    val smsReceiver = VerifyCodeBroadcastReceiver(smsSubject)
    /**
     * Guards unregisterReceiver in onDestroy. It is set only after registration, so the restartApp
     * path never unregisters a receiver that was not registered, which would throw
     * IllegalArgumentException.
     */
    private var smsReceiverRegistered = false
    /**
     * Created on first access and then shared by onCreate, onActivityResult and both binding
     * getters.
     */
    val binding by lazy { ActivityBindingFactory(this, 5).invoke() as LoginFormBinding }
    fun viewBinding() = binding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the SMS user consent result
        if (requestCode == 2 && data != null) {
            // Only a successful consent writes the code; a non-OK result with data leaves the
            // field untouched. If data is null, control falls through to the result-code check
            // below.
            if (resultCode == RESULT_OK) {
                // Get SMS message content
                val code = app.sms.SmsCode.oneTimeCode(
                    data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                )
                binding.passwordInput.setText(code)
            }
        } else if (resultCode == 100 ||
            resultCode == 200
        ) {
            // With any other request, result codes 100 and 200 are passed unchanged to this
            // activity's caller and the screen closes; other codes keep it open.
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Back does not finish the screen directly. It shows a cancel confirmation with an empty
     * message and leaves the outcome to VerifyPhoneDialogListener and DismissListener.
     */
    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.apply_verify_cancel_title),
            "",
            R.drawable.verification_code_empty_img,
            VerifyPhoneDialogListener(this, 0),
            DismissListener(19)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558573)
        setSupportActionBar(binding.includedLayout.header as Toolbar)
        title = getString(R.string.v_1_hint_my_phone)
        val appBar = binding.includedLayout
        (appBar.actionView as TextView).text = getString(R.string.v_1_hint_my_phone)
        val iconView = appBar.iconView as ImageView
        iconView.visibility = View.VISIBLE
        iconView.setImageDrawable(resources.getDrawable(R.drawable.close_icon, null))
        iconView.contentDescription = getString(R.string.close)
        ((appBar.bodyView as MultiViewBinding).container as FrameLayout).visibility = View.INVISIBLE
        iconView.setOnClickListener(ActivityClickListener(9, this))
        // Without the application component nothing below can be built. The app restarts and
        // presenter, click handlers and the receiver stay unset.
        if (applicationInstance.component == null) {
            restartApp()
        } else {
            val component = applicationInstance.component!!
            val serviceApi = (component.appComponent
                .serviceApiProvider as ServiceProvider).get() as ApiService
            presenter = ActivityStateObserver(this, serviceApi, 7)
            // Added as a lifecycle observer so the presenter follows this activity's lifecycle
            // events.
            lifecycle.addObserver(presenter)
            disposables20.add(
                binding.cancelButton.clicks().subscribe(DispatchHolder(this, 24, binding))
            )
            disposables20.add(
                binding.submitButton.clicks().subscribe(ActionRouter(binding, this, 23, false))
            )
            val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // The retriever is started before the receiver is registered. The success listener
            // only reports that the start worked; the message itself arrives as the SMS_RETRIEVED
            // broadcast.
            com.google.android.gms.auth.api.phone.SmsRetriever.getClient(this).startSmsRetriever()
                .addOnSuccessListener(app.sms.SmsTaskListener(8, TaskCallback(21)))
            // From API 33, registerReceiver needs an explicit export flag. It is exported because
            // Play services sends the broadcast, and the SEND permission limits senders to apps
            // holding it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    smsReceiver, intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND", null,
                    RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(
                    smsReceiver, intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND", null
                )
            }
            smsReceiverRegistered = true
            // Subscribed after registration; the disposable joins activityDisposables, which this
            // class's onDestroy does not clear.
            smsSubject.subscribe(SwitchingCallback(0, this)).also {
                activityDisposables.add(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the click subscriptions but keeps the container usable, unlike
        // dispose().
        disposables20.clear()
        if (smsReceiverRegistered) {
            unregisterReceiver(smsReceiver)
            smsReceiverRegistered = false
        }
    }

    companion object {
        const val defaultCode = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returns the same lazily created instance as viewBinding().
     */
    fun getViewBinding() = binding
}
