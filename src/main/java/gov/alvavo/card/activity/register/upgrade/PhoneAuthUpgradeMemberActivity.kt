/*
 * Collects an ID number, name, amount and phone number for a member upgrade, checks them, and
 * sends them through a presenter that holds an authorized network client. onCreate reads the
 * required UserData from the intent extras. It then builds the presenter with an OkHttp client
 * that carries the user's token and a custom user agent, and attaches the fields' watchers,
 * formatters and filters. The send button is throttled and calls validateAndSubmit, which stops at
 * the first invalid field and shows an error dialog. startIdCardUpgrade caches the user, opens the
 * ID card upgrade screen and closes this one with result 200.
 */
package gov.alvavo.card.activity.register.upgrade

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.widget.EditText
import androidx.core.view.isVisible
import app.api.AuthorizedApiClient
import app.listeners.BaseActivity
import app.listeners.FieldWatcher
import cache.DataCache
import app.common.ui.RegisterActivityDialogListener
import app.click.ClickHandler
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.textfield.TextInputEditText
import app.biometric.DateValidator
import app.biometric.TimeoutInterceptor
import config.AppConfig
import consumers.TextInputConsumer
import app.binding.PhoneAuthUpgradeMemberBinding
import di.Providers
import dialog.showAlertDialog
import format.FieldFormatter
import gov.alvavo.card.R
import input.InputSupport
import app.binding.PhoneAuthUpgradeClickListener
import app.binding.PhoneAuthUpgradeDialogListener
import app.binding.PhoneAuthUpgradePermissionListener
import app.log.Logger2
import coupon.CouponPromotionPresenter
import okhttp3.OkHttpClient
import rx.DisposableBag
import screen.ActivitySetup
import app.register.user.UserData
import app.dispatch5.AppUtils
import java.util.concurrent.TimeUnit

class PhoneAuthUpgradeMemberActivity : BaseActivity() {
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        PhoneAuthUpgradeMemberBinding.inflate(layoutInflater)
    }
    lateinit var presenter: CouponPromotionPresenter
    /**
     * Holds the send-click subscription and each text-change subscription made here, so onDestroy
     * can end them together.
     */
    val disposables: DisposableBag = DisposableBag()
    var cachedUserData: UserData? = null

    /**
     * Set in onCreate from the intent extras. Reading it before then throws.
     */
    lateinit var userData: UserData

    /**
     * Also reached through mCertificationType, which reads and writes this same value.
     */
    var resultCode = -1

    var requestCounter = 0
    var timeoutMillis = 2000
    var stepIndex = 1

    /**
     * Both launchers are registered as fields, during construction, as the Activity Result API
     * requires. They differ only in the index given to the shared callback class.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PhoneAuthUpgradePermissionListener(this, 0))

    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PhoneAuthUpgradePermissionListener(this, 1))

    /**
     * Returns the lazy binding, so the first read inflates the layout and later reads get the same
     * instance.
     */
    val binding: PhoneAuthUpgradeMemberBinding
        get() = bindingLazy

    /**
     * Each text change in the field goes to a TextInputConsumer built with 18 and the field. The
     * subscription joins the bag, so it ends when onDestroy clears the bag.
     */
    fun observeTextInput(input: TextInputEditText) {
        disposables.add(
            AppUtils.textChangeEvents(input)
                .subscribe(TextInputConsumer(18, input))
        )
    }

    /**
     * Checks the fields in a fixed order (ID, name, amount, phone) and returns after the first
     * failure, so only one dialog shows at a time. A failed ID or phone check also turns that
     * field's text red. The name and amount checks only show the dialog.
     */
    fun validateAndSubmit() {
        Logger2.i()
        val b = binding
        val idInput = b.idField

        // Whitespace around the ID is trimmed before the check, and again when the value is
        // submitted.
        val id = idInput.text.toString().trim()
        if (!DateValidator.validateId(id)) {
            idInput.requestFocus()
            showAlertDialog(
                this,
                getString(R.string.dialog_title_error),
                getString(R.string.register_error_id),
                R.drawable.ic_notice_n
            )
            idInput.setTextColor(resources.getColor(R.color.error_red))
            return
        }
        val nameInput = b.nameField
        val name = nameInput.text
        // A name made only of spaces counts as empty. If the text is null, ?.trim() gives null,
        // and TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(name?.trim())) {
            nameInput.requestFocus()
            showAlertDialog(
                this,
                getString(R.string.dialog_title_error),
                getString(R.string.register_error_name),
                R.drawable.ic_notice_n
            )
            return
        }
        val amountInput = b.amountField
        // This check does not trim, so a lone space passes here and is later submitted unchanged.
        if (TextUtils.isEmpty(amountInput.text)) {
            showAlertDialog(
                this,
                getString(R.string.dialog_title_error),
                getString(R.string.common_title_amount),
                R.drawable.ic_notice_n
            )
            return
        }
        val phoneInput = b.phoneField
        val phoneNumber = phoneInput.text.toString().trim()
        if (!DateValidator.validatePhone(phoneNumber)) {
            phoneInput.requestFocus()
            phoneInput.setTextColor(resources.getColor(R.color.error_red))
            showAlertDialog(
                this,
                getString(R.string.dialog_title_error),
                getString(R.string.register_error_phone),
                R.drawable.ic_notice_n
            )
            return
        }
        // A last pass over all four fields. Any field that still shows an error, or is empty,
        // stops the submit with no dialog.
        val inputs: Array<EditText> = arrayOf(idInput, phoneInput, amountInput, nameInput)
        for (editText in inputs) {
            if (editText.error != null || editText.text.toString().length == 0) return
        }
        // The amount is passed untrimmed, unlike the other three values.
        presenter.upgradeMember(
            idInput.text.toString().trim(),
            phoneInput.text.toString().trim(),
            amountInput.text.toString(),
            nameInput.text.toString().trim()
        )
    }

    /**
     * user must be non-null, or the !! throws. It is both cached under "userData" and passed as a
     * Parcelable extra under the same key.
     */
    fun startIdCardUpgrade(user: UserData?) {
        DataCache.put(user!!, "userData")
        val intent = Intent(this, IdCardUpgradeActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("userData", user)
        intent.putExtras(bundle)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        // Result 200 is set before closing, so the caller receives it.
        setResult(200)
        // Skips the closing transition set in finish()
        super.finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.go_screen, R.anim.back_screen)
    }

    /**
     * Codes 100 and 200 from the next screen are passed up and close this screen too. Other codes
     * leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            100, 200 -> {
                setResult(resultCode)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back shows a confirmation dialog instead of closing. The dialog gets
        // PhoneAuthUpgradeDialogListener with index 2 and RegisterActivityDialogListener with 12
        // as its listeners.
        showErrorDialog(
            getString(R.string.common_dialog_msg_cancel_register),
            "",
            R.drawable.ic_notice_n,
            PhoneAuthUpgradeDialogListener(this, 2),
            RegisterActivityDialogListener(12)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = binding
        setContentView(b.root)
        setSupportActionBar(b.appBar.header)
        title = getString(R.string.registration_register_member)
        with(b.appBar) {
            actionView.text = getString(R.string.registration_register_member)

            groupBinding.group.isVisible = true

            // Missing extras or a missing "userData" entry throw here, so any caller must supply
            // it. It must be set before the presenter is built below.
            userData = intent!!.extras!!.getParcelable<UserData>("userData")!!
            analytics.logEvent("upgrade_MIDFillinPD_view", null)

            ActivitySetup.setUp(this@PhoneAuthUpgradeMemberActivity)

            iconView.apply {
                isVisible = true
                setImageDrawable(
                    this@PhoneAuthUpgradeMemberActivity.resources.getDrawable(
                        R.drawable.ic_baseline_arrow_back_24,
                        null
                    )
                )
                contentDescription = getString(R.string.back_button)
            }
            groupBinding.group.visibility = View.INVISIBLE
            iconView.setOnClickListener(
                PhoneAuthUpgradeClickListener(
                    this@PhoneAuthUpgradeMemberActivity,
                    0
                )
            )
        }
        // Taps on the amount field are handled by ClickHandler, built with code 10 and the
        // binding.
        b.amountField.setOnClickListener(
            ClickHandler(
                this, 10, b
            )
        )
        val component = applicationInstance.appComponent
        val user = userData

        val context = component!!.self.context.get()
        val appConfig = AppConfig.instance
        Providers.checkProvided(appConfig)
        // Builds the user agent from the default WebView user agent, followed by an app tag, this
        // package's versionName and "(Android)".
        val userAgent =
            "${WebSettings.getDefaultUserAgent(context)} TaipeiPassAPP/${context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).run { versionName }} (Android)"
        // The client retries failed connections, adds TimeoutInterceptor, and allows 120 seconds
        // each to connect and to read. It authorizes with the token of the user taken from the
        // intent.
        presenter = CouponPromotionPresenter(
            this, AuthorizedApiClient(
                OkHttpClient.Builder()
                    .retryOnConnectionFailure(true).addInterceptor(TimeoutInterceptor())
                    .connectTimeout(120L, TimeUnit.SECONDS)
                    .readTimeout(120L, TimeUnit.SECONDS),
                appConfig.platform,
                user.token,
                userAgent
            ), user
        )
        lifecycle.addObserver(presenter)
        disposables.add(
            b.sendButton.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
                validateAndSubmit()
            }
        )
        // One FieldWatcher, built with code 4 and the binding, watches the phone field.
        val textWatcher = FieldWatcher(4, b)
        with(b) {
            phoneField.addTextChangedListener(textWatcher)
            FieldFormatter.format(phoneField)

            // These autofill hints let the system offer a stored phone number and person name.
            phoneField.setAutofillHints("phoneNumberDevice")
            nameField.setAutofillHints("personName")

            observeTextInput(idField)

            observeTextInput(nameField)

            observeTextInput(phoneField)

            idField.clearBtnEnabled = true
            nameField.clearBtnEnabled = true

            InputSupport.attach(phoneField)

            // Appends AllCaps to the existing filters instead of replacing them, so ID letters are
            // entered as capitals.
            idField.filters = idField.filters + InputFilter.AllCaps()

            actionButton.setOnClickListener(
                PhoneAuthUpgradeClickListener(
                    this@PhoneAuthUpgradeMemberActivity,
                    1
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscriptions collected in the bag when the screen is destroyed.
        disposables.clear()
    }

    companion object { const val defaultFlag = 0 }

    var mCertificationType: Int get() = resultCode; set(value) { resultCode = value }
    /**
     * Runs the same validation and submit path as the send button.
     */
    fun onReadPhoneStatePermissionGranted() = validateAndSubmit()
    fun viewBinding() = binding
}
