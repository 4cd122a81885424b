/*
 * Runs a screen that changes the user's contact detail and checks it with a verification code.
 * onCreate wires the back button, then builds the ScreenLifecycleObserver presenter from the
 * application component and registers it. It subscribes the submit and resend buttons, each
 * throttled to one click per second. Intents from VerifyCodeBroadcastReceiver pass through
 * verifyCodeSubject to an EventDispatcher. An SMS returned under request code 2 has its code
 * extracted into the code field. finish() opens webUrl in a web view when it is set, and the click
 * and countdown subscriptions share disposable1, which onDestroy disposes.
 */
package gov.alvavo.card.activity.user

import app.common.ui.DispatchingCallback
import app.common.ui.DispatchCallback as SubmitConsumer
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import app.cachekey.TaipeiCardServiceApi
import agreement.ScreenLifecycleObserver
import app.binding.ContactInfoBinding as ActivityEditMyContactInfoBinding
import app.binding.ImageFrameBinding as ToolbarBackButtonBinding
import app.dispatch9.EventDispatcher
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import app.ui.ActivityBindingFactory
import gov.alvavo.card.activity.user.ContactBackListener
import helpers.EditMyContactInfoHelper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import gov.alvavo.card.service.livedata.UserDataLiveData
import logging.Logger
import com.jakewharton.rxbinding4.view.clicks
import inject.ScopedProvider
import rx.DisposableContainer
import schedulers.SchedulerProvider
import util.CountdownTimer
import java.util.concurrent.TimeUnit

class EditMyContactInfoActivity : BaseActivity() {

    lateinit var presenter: ScreenLifecycleObserver

    /**
     * When non-null, finish() opens this URL in TPSWebViewActivity instead of simply closing.
     */
    var webUrl: String? = null

    /**
     * Holds the click and countdown subscriptions; it is disposed in onDestroy.
     */
    val disposable1: DisposableContainer = DisposableContainer()

    /**
     * Starts as EMAIL. onDestroy unregisters the receiver only when this is PHONE, so the receiver
     * must be registered whenever the type is PHONE, or unregisterReceiver throws
     * IllegalArgumentException.
     */
    var contactType: ContactType = ContactType.EMAIL

    /**
     * The receiver pushes each broadcast Intent into this subject; onCreate subscribes to it.
     */
    val verifyCodeSubject: PublishSubject<Intent> = PublishSubject.create()
    val verifyCodeReceiver = VerifyCodeBroadcastReceiver(verifyCodeSubject)
    /**
     * Alias for verifyCodeReceiver.
     */
    val smsReceiver get() = verifyCodeReceiver

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this, 2))

    val binding: ActivityEditMyContactInfoBinding
        get() = bindingLazy.value as ActivityEditMyContactInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)

        with(binding.toolbarLayout.backButtonLayout as ToolbarBackButtonBinding) {
            (backButton as FrameLayout).visibility = View.VISIBLE
            (backButton as FrameLayout).setOnClickListener(
                ContactBackListener(this@EditMyContactInfoActivity, 0)
            )
        }
        if (getApplicationInstance().component == null) {
            restartApp()
            return
        }
        val component = getApplicationInstance().component!!
        val parentComponent = component.parentComponent
        val serviceApi = (parentComponent.serviceApiProvider as ScopedProvider).get() as TaipeiCardServiceApi
        val preferences = component.appComponent.sharedPreferencesProvider.get() as SharedPreferences
        val userDataLiveData = (parentComponent.userDataLiveDataProvider as ScopedProvider).get() as UserDataLiveData
        // One presenter instance is both stored in the field and registered as a lifecycle
        // observer.
        ScreenLifecycleObserver(this, serviceApi, preferences, userDataLiveData)
            .also { presenter = it }
            .also { lifecycle.addObserver(it) }

        val b1 = binding

        // throttleFirst passes a click and drops any others in the next second: taps at 0.0 s, 0.4
        // s and 1.2 s deliver only the 0.0 s and 1.2 s taps.
        b1.submitButton.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(SubmitConsumer(this, 10, b1)).also { disposable1.add(it) }

        b1.resendButton.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(EditMyContactInfoHelper(b1, 9, this)).also { disposable1.add(it) }

        // This subscription goes into lifecycleDisposables, not disposable1, so the dispose call
        // in onDestroy does not cover it.
        verifyCodeSubject.subscribe(EventDispatcher(20, this)).also {
            lifecycleDisposables.add(it)
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy, so no click or countdown callback
        // reaches the view after teardown.
        disposable1.dispose()
        super.onDestroy()
        if (contactType == ContactType.PHONE) {
            unregisterReceiver(verifyCodeReceiver)
        }
    }

    private fun openWebView(url: String) {
        val intent = Intent(this, TPSWebViewActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
        overridePendingTransition(0, 0)
        // This calls super.finish() directly, so the overridden finish() is not entered again and
        // cannot loop back into openWebView.
        super.finish()
    }

    override fun finish() {
        // Example: with webUrl set, closing starts the web view with no animation; with null, the
        // activity closes with the usual exit transition.
        webUrl?.let {
            openWebView(it)
        } ?: run {
            super.finish()
            overridePendingTransition(2130772030, 2130772033)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The code is read only for request code 2 with RESULT_OK and a non-null Intent; every
        // result is still passed to super.
        if (requestCode == 2 && data != null && resultCode == Activity.RESULT_OK) {
            // The SMS text is read from the Play Services SMS extra key, and SmsCode.oneTimeCode
            // pulls the code out of it.
            val oneTimeCode = app.sms.SmsCode.oneTimeCode(data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"))
            Logger.info(*arrayOfNulls<Any>(0))
            binding.codeInput.setText(oneTimeCode)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun requireBinding() = binding

    fun startResendCountdown() = startCountdown()

    /**
     * The countdown runs for 120000 ms, which is 120 seconds, and is observed on the main thread
     * so the callback can update views. Its disposable joins disposable1, so leaving the screen
     * cancels it.
     */
    fun startCountdown() {
        val contactBinding = binding
        contactBinding.resendButton.isEnabled = true
        val disposable: Disposable = CountdownTimer.start(120000L)
            .observeOn(SchedulerProvider.mainThread()).subscribe(
                DispatchingCallback(contactBinding, 10, this)
            )
        disposable1.add(disposable)
    }
}
