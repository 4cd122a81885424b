/*
 * Runs a registration screen that waits for an SMS one-time code. onCreate sets up the toolbar and
 * tab tints, wires the throttled cancel and next buttons, starts the SMS Retriever and registers
 * smsReceiver for its broadcast. smsReceiver pushes each Intent it receives into smsCodeSubject,
 * and onCreate subscribes to that subject. Separately, onActivityResult fills hintField when
 * request code 2 returns an SMS message. Result codes 100 or 200 from a child screen are passed up
 * through setResult and close this screen. The receiver registered in onCreate is unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package gov.alvavo.card.activity.register

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.listeners.BaseActivity
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import app.ui.listener.ActivityClickListener
import app.dispatch7.ActivityBindingFactory
import app.dispatch7.CallbackDispatcher2
import app.dispatch7.TextChangeDispatcher
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.binding.CustomInputFormBinding as ActivityIdCardBinding
import app.binding.MultiViewBinding
import app.log.Logger2
import app.common.ui.ActionConsumer
import app.common.ui.CallbackDispatcher
import app.common.ui.IdCardAuthStep3DialogListener
import com.jakewharton.rxbinding4.view.clicks
import app.dialog.handlers.DismissListener
import app.toolbar.AbstractToolbarController
import dialog.DialogUtils
import com.jakewharton.rxbinding4.widget.textChanges
import app.agreement.ResultMapper
import app.bill.ActivityLifecycleTask

class IdCardAuthStep3Activity : BaseActivity() {

    /**
     * Built on first access, which happens in onCreate before setContentView; every later read
     * returns that same binding instance.
     */
    val binding: ActivityIdCardBinding by lazy {
        ActivityBindingFactory(this, 21).invoke() as ActivityIdCardBinding
    }

    /**
     * Assigned in onCreate and then added as a lifecycle observer; reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ActivityLifecycleTask

    override fun finish() {
        super.finish()
        // Called after super.finish() so this enter and exit animation pair replaces the default
        // transition when the screen closes.
        overridePendingTransition(2130772030, 2130772033)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 and 200 go unchanged to this activity's caller and end the screen; the requestCode
        // check below still runs afterward.
        if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
        if (requestCode == 2) {
            // Only request code 2 with RESULT_OK and a non-null Intent carries SMS text; every
            // other result leaves hintField unchanged.
            if (data != null && resultCode == Activity.RESULT_OK) {
                val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                // Extract one-time code from the message
                val oneTimeCode = app.sms.SmsCode.oneTimeCode(message)

                Logger2.i(emptyArray<Any>())
                // Writing the code into hintField triggers the textChanges subscription that
                // onCreate attaches to this field.
                binding.hintField.setText(oneTimeCode)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(binding.root)
      setupToolbar(binding.appBar.header as Toolbar)

      val resources = this.resources

      title = getString(2131953016)

      val appBar = binding.appBar
      (appBar.actionView as TextView).text = getString(2131953016)
      val iconView = appBar.iconView as ImageView

      iconView.visibility = View.VISIBLE
      iconView.setImageDrawable(
        resources.getDrawable(
        2131231072,
        null))
      iconView.contentDescription = getString(2131951915)

      ((appBar.multiView as MultiViewBinding).frame as FrameLayout).visibility = View.INVISIBLE
      iconView.setOnClickListener(ActivityClickListener(22, this))


      (binding.typeTabGroup.inputLabelIcon as ImageView).imageTintList =
          ColorStateList.valueOf(resources.getColor(2131099744))
      binding.typeTabGroup.inputLabelBackground.backgroundTintList =
          ColorStateList.valueOf(resources.getColor(2131099744))
      (binding.typeTabGroup.dataLabelIcon as ImageView).imageTintList =
          ColorStateList.valueOf(resources.getColor(2131099744))
      binding.typeTabGroup.dataLabelBackground.backgroundTintList =
          ColorStateList.valueOf(resources.getColor(2131099744))
      (binding.typeTabGroup.uploadLabelIcon as ImageView).imageTintList =
          ColorStateList.valueOf(resources.getColor(2131099739))

      getAnalytics().logEvent("signup_OCRcontactOTP_view", null)

      presenter = ActivityLifecycleTask(this, getApplicationInstance().getComponent().networkModule.getTokenRestApi(), 6)
      lifecycleRegistry.addObserver(presenter)

      // throttleFirst passes the first click in each one-second window and drops the rest, so a
      // double tap runs the handler once.
      subscriptions.add(
          binding.cancelButton.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(CallbackDispatcher(this, 1, binding))
      )
      val submitButton = binding.btnNext
      // Starts disabled, and no line in this class sets it back to enabled.
      submitButton.isEnabled = false
      subscriptions.add(
          submitButton.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(ActionConsumer(this, 1, binding))
      )

      // Listen to verification code messages delivered on the SMS broadcast
      val intent = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
      val client = DialogUtils.smsRetrieverClient(this)
      // startSmsRetriever returns a task, and the success listener is added to it below; the
      // message itself arrives later as an SMS_RETRIEVED broadcast picked up by smsReceiver.
      val task = client.startSmsRetriever()
      val mapper = ResultMapper(28)

      task.addOnSuccessListener(app.sms.SmsTaskListener(22, mapper))
      when {
        // From Android 13 (TIRAMISU), registerReceiver needs an explicit export flag, and
        // RECEIVER_EXPORTED lets the broadcast come from outside the app. On both branches, the
        // permission argument accepts only senders that hold that SEND permission.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> registerReceiver(
          smsReceiver,
          intent,
          "com.google.android.gms.auth.api.phone.permission.SEND", null,  Context.RECEIVER_EXPORTED
        )
        else -> registerReceiver(
          smsReceiver,
          intent,
          "com.google.android.gms.auth.api.phone.permission.SEND",
          null
        )
      }
      val hintField = binding.hintField
      subscriptions.add(hintField.textChanges().subscribe(TextChangeDispatcher(19, hintField)))
      val inputField = binding.inputField
      subscriptions.add(inputField.textChanges().subscribe(TextChangeDispatcher(19, inputField)))
      // attachTextWatcher adds a watcher on inputField on top of the textChanges subscription just
      // made.
      AbstractToolbarController.attachTextWatcher(inputField)

      // wait for the sms
      subscriptions.add(
        smsCodeSubject
          .subscribe(CallbackDispatcher2(17, this))
      )
    }

    override fun onBackPressed() {
        // Back never calls super and never closes the screen directly; it shows a dialog whose
        // listeners decide what happens.
        showErrorDialog(getString(2131952989), "", 2131231115, IdCardAuthStep3DialogListener(this, 0), DismissListener(29))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(smsReceiver)
    }

    /** Observe the incoming OTP through a broadcast receiver */
    val smsCodeSubject: PublishSubject<Intent> = PublishSubject.create()
    /**
     * Created with the activity, before onCreate, so registerReceiver and unregisterReceiver work
     * on the same instance.
     */
    val smsReceiver = VerifyCodeBroadcastReceiver(smsCodeSubject)
    companion object { const val defaultRequestCode = 0 }
}
