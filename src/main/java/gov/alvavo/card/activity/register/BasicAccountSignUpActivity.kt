/*
 * Runs the sign-up step that collects a phone number and a verification code, with code entry
 * helped by the SMS User Consent API. onCreate binds the layout, creates and attaches a
 * BasicAccountSignUpPresenter, and routes next-button clicks to verifyData with the code field's
 * text. It then subscribes to smsCodeSubject, starts SMS consent and registers a receiver built
 * with that subject. The consent answer returns through onActivityResult under request code 2, and
 * the extracted code is written into the input field. onDestroy disposes subscriptions and
 * unregisters the receiver, so every registration made in onCreate is undone there.
 */
package gov.alvavo.card.activity.register

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.AppBarBinding
import app.binding.LoadingBinding
import app.binding.MultiCardBinding as MultiCardBindingHolder
import app.binding.StepIndicatorBinding
import app.agreement.ResultMapper
import app.common.ui.BasicAccountSignUpDialogListener
import app.dispatch4.TaggedHandler
import dialog.DialogUtils
import app.dialog.handlers.DismissListener
import app.event.ViewFinder
import app.listeners.BaseActivity
import logging.AppLog as Logging
import rx.DisposableBag
import gov.alvavo.card.mvp.presenter.BasicAccountSignUpPresenter
import app.ui.listener.ActivityClickListener
import app.ui.router.ActionRouter
import rxview.ClickEvents
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import gov.alvavo.card.R
import gov.alvavo.card.activity.VerifyCodeBroadcastReceiver
import gov.alvavo.card.view.CustomTextInputEditText
import io.reactivex.rxjava3.subjects.PublishSubject

class BasicAccountSignUpActivity : BaseActivity(), vg.SignUpView {

    /**
     * Assigned in onCreate; onActivityResult and showPhoneNo write into its input fields, so it
     * must not be touched earlier.
     */
    lateinit var viewBinding : MultiCardBindingHolder

    lateinit var smsSignUpHelper : BasicAccountSignUpPresenter

    /**
     * Holds the click and SMS subscriptions made in onCreate until onDestroy.
     */
    val disposables = DisposableBag()

    // The shared click and coupon handlers reach these under their own names.
    val presenter get() = smsSignUpHelper
    val disposable get() = disposables
    fun intentBundle() = intent?.extras

    /**
     * A PublishSubject passes on only what arrives after subscription; onCreate subscribes before
     * registering the receiver, so no broadcast arrives unobserved.
     */
    val smsCodeSubject = PublishSubject.create<Intent>()
    val smsReceiver = VerifyCodeBroadcastReceiver(smsCodeSubject)

    companion object{
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
    }

    /**
     * A result under request code 2 with data is handled only when it is RESULT_OK. Any other
     * result whose code is 100 or 200 is passed on before this screen finishes. For example,
     * request 2 with null data and result 100 takes the second branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // The message text from the SMS retriever extra is passed to SmsCode.oneTimeCode,
                // and its result fills the code field.
                val extra = app.sms.SmsCode.oneTimeCode(data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"))
                Logging.tree.info()
                (viewBinding.inputView as CustomTextInputEditText).setText(extra)
            }
        } else if (resultCode == 100 || resultCode == 200) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * As on the password screen, back opens an exit dialog instead of calling super.
     */
    override fun onBackPressed() {
        showErrorDialog(
            getString(R.string.hello_sign_up_exit),"",
            R.drawable.ic_warning,BasicAccountSignUpDialogListener(this,0),
            DismissListener(24)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558442, null, false)

        // Bind the layout's views; a missing required view fails with its resource name
        var missingId = 2131361959
        // missingId tracks the last required lookup for the error message. The views looked up
        // without a missingId update, and the step indicator, may be absent without failing.
        val inflate = run bind@{
            val toolbarView = ViewFinder.findChildViewById(view, 2131361959) as View? ?: return@bind null
            val toolbarBinding = AppBarBinding.bind(toolbarView)
            missingId = 2131362299
            ViewFinder.findChildViewById(view, 2131362299) as MaterialButton? ?: return@bind null
            ViewFinder.findChildViewById(view, 2131362344) as ConstraintLayout?
            missingId = 2131362409
            val primaryButton = ViewFinder.findChildViewById(view, 2131362409) as MaterialButton? ?: return@bind null
            missingId = 2131363174
            ViewFinder.findChildViewById(view, 2131363174) as LinearLayout? ?: return@bind null
            missingId = 2131363639
            ViewFinder.findChildViewById(view, 2131363639) as TextView? ?: return@bind null
            missingId = 2131363642
            val firstInput = ViewFinder.findChildViewById(view, 2131363642) as CustomTextInputEditText? ?: return@bind null
            missingId = 2131363643
            ViewFinder.findChildViewById(view, 2131363643) as TextInputLayout? ?: return@bind null
            missingId = 2131363941
            val secondaryButton = ViewFinder.findChildViewById(view, 2131363941) as MaterialButton? ?: return@bind null
            // The step indicator is optional, so stepBinding may be null and is checked again
            // before styling.
            val stepView = ViewFinder.findChildViewById(view, 2131364070) as View?
            val stepBinding = if (stepView != null) StepIndicatorBinding.bind(stepView) else null
            missingId = 2131364482
            ViewFinder.findChildViewById(view, 2131364482) as TextView? ?: return@bind null
            missingId = 2131364483
            ViewFinder.findChildViewById(view, 2131364483) as TextInputLayout? ?: return@bind null
            missingId = 2131364484
            val secondInput = ViewFinder.findChildViewById(view, 2131364484) as CustomTextInputEditText? ?: return@bind null
            ViewFinder.findChildViewById(view, 2131364496) as View?
            MultiCardBindingHolder(
                view as ConstraintLayout, toolbarBinding, primaryButton, firstInput,
                secondaryButton, stepBinding, secondInput
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        viewBinding = inflate
        setContentView(view)
        setupToolbar((viewBinding.appBar as AppBarBinding).header as Toolbar)

        setTitle(getString(R.string.hello_sign_up_main_title))

        val appBarBinding = viewBinding.appBar as AppBarBinding

        appBarBinding.run {
            (actionView as TextView).text = getString(R.string.hello_sign_up_main_title)
            with(trailingView as ImageView){
                visibility = View.VISIBLE
                setImageDrawable(this@BasicAccountSignUpActivity.resources.getDrawable(R.drawable.ic_arrow_back,null))
                contentDescription = getString(R.string.content_description_btn_back)
                ((bodyView as LoadingBinding).container as FrameLayout).visibility = View.INVISIBLE
                // The back arrow gets its own click listener, separate from the system back key.
                setOnClickListener(ActivityClickListener(20,this@BasicAccountSignUpActivity))
            }
        }

        // The line is restyled only when the step indicator exists in this layout.
        val stepIndicator = viewBinding.stepView as StepIndicatorBinding?
        if (stepIndicator != null) {
            (stepIndicator.lineView as View).background = resources.getDrawable(2131099732 ,null)
        }

        getAnalytics().logEvent("signup_QRNumberOPT_view",null)

        // The presenter uses this activity as its SignUpView, which provides signUpBundle and
        // showPhoneNo.
        smsSignUpHelper = BasicAccountSignUpPresenter(this, appGraph().dataComponent().repositories.accountRepository())
        presenterHost.attach(smsSignUpHelper)

        viewBinding.run {
            // The code field is read at click time, so verifyData always gets the current text.
            disposables.add(
                ClickEvents.clicks(nextButton as MaterialButton).subscribe(
                    { smsSignUpHelper.verifyData((inputView as CustomTextInputEditText).text.toString()) }
                )
            )
            disposables.add(
                ClickEvents.clicks(tempSave as MaterialButton).subscribe(ActionRouter(this,29,this@BasicAccountSignUpActivity))
            )
        }
        // The consent intent the receiver hands on asks the user; the answer comes back under request code 2.
        disposables.add(smsCodeSubject.subscribe(app.dispatch7.SwitchingCallback(0, this)))
        // Only SMS_RETRIEVED broadcasts reach smsReceiver.
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

        // A null sender lets consent match a message from any number.
        val startSmsUserConsent = DialogUtils.getSmsClient(this).startSmsUserConsent(null)
        startSmsUserConsent.addOnSuccessListener(app.sms.SmsTaskListener(21, ResultMapper(27)))
        // On Android 13 and later the overload with an extra flags argument is used. Both branches
        // restrict senders to holders of the Play services SEND permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND",
                null, 2
            )
        } else {
            registerReceiver(
                smsReceiver, filter, "com.google.android.gms.auth.api.phone.permission.SEND",
                null
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // The receiver is registered unconditionally in onCreate, so unregistering here
        // unconditionally matches it.
        unregisterReceiver(smsReceiver)
    }
    /**
     * The presenter gets the launching intent's extras through this, or null when there are none.
     */
    override val signUpBundle: Bundle? get() = intent?.extras
    /**
     * Fills accountInput with the number the presenter supplies.
     */
    override fun showPhoneNo(phoneNo: String) = (viewBinding.accountInput as CustomTextInputEditText).setText(phoneNo)
}
