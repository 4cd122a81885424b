/*
 * Runs the login screen. It binds the login layout by hand and builds a LoginPresenter from the
 * singleton component. The login button, the password send key, and the title and subtitle clicks
 * all lead to presenter or dispatcher calls. On create it restores a remembered account, may fetch
 * error codes, and may start biometric or graphic unlock before the user types. Login completes
 * through navigateToMain or the request-code-4 branch of onActivityResult. Both set resultBundle,
 * open MainActivity unless the oauth extra is true, call finish and post a BundleHolder. finish
 * then reports resultBundle, or a cancel, to any waiting AccountAuthenticatorResponse.
 */
package gov.alvavo.card.activity

import app.signup.ActionCallback
import app.util.DispatchingLambda
import app.binding.AppBarBinding as ActivityAccountLoginBinding
import dialog.showMessageDialog
import di.ComponentHolder
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.view.ViewTreeObserver
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChangeEvents
import api.AccountApi
import app.listeners.BaseActivity
import gov.alvavo.card.R
import gov.alvavo.card.database.dao.DaoSession
import gov.alvavo.card.mvp.presenter.FingerprintCallback
import gov.alvavo.card.mvp.presenter.LoginPresenter
import gov.alvavo.card.view.text.PwdDataInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import app.biometric.BiometricLoginManager
import app.biometric.ErrorMessageStore
import app.biometric.TaipeiCardManager
import app.event.BasicMemberRegisterSuccessEvent
import app.event.BundleHolder
import app.event.GraphicUnlockEvent
import app.event.SystemUtils
import logging.Logger
import bus.EventBus2
import java.util.concurrent.TimeUnit

class AccountLoginActivity : BaseActivity() {

    //region Member vars
    val disposables2 = CompositeDisposable()

    /**
     * Built on first access to value. onCreate adds it as a global layout listener on the root and
     * onDestroy removes it, so both must use this lazy's single instance.
     */
    val layoutListener = lazy(DispatchingLambda(23, this))

    var accountHint: String? = null
    var passwordHint: String? = null

    lateinit var viewBinding: ActivityAccountLoginBinding
    lateinit var accountEditText: TextInputEditText
    lateinit var passwordEditText: TextInputEditText

    lateinit var presenter: LoginPresenter

    /**
     * Set only when the intent carries accountAuthenticatorResponse. finish answers it once and
     * then nulls it.
     */
    var authenticatorResponse: AccountAuthenticatorResponse? = null
    /**
     * Reported to the authenticator on finish. If it is still null at that point, the request is
     * reported as canceled.
     */
    var resultBundle: Bundle? = null
    /**
     * Holds a finished login's bundle while the user is in the system security settings. It is
     * consumed in onResume after RESULT_OK, or in onActivityResult after any other result.
     */
    var pendingResultBundle: Bundle? = null

    /**
     * Set by onActivityResult when the security settings return RESULT_OK. onResume then does the
     * biometric enrollment with the held bundle.
     */
    var awaitingResume: Boolean = false
    //endregion

    //region Public methods
    fun showErrorDialog(pendingResultBundle: Bundle?) {
        Logger.i()
        hideLoading()
        val forgetAlertTitle = getString(R.string.forget_alert_title)
        val forgetAlert = getString(R.string.forget_alert)
        // OK stores the bundle and opens the security settings. Cancel goes straight to main only
        // when a bundle was given; otherwise the dialog just closes.
        showInputDialog(
            forgetAlertTitle,
            forgetAlert,
            R.drawable.ic_face,
            DialogInterface.OnClickListener { _, _ ->
                this.pendingResultBundle = pendingResultBundle
                // Request code 4 is matched in onActivityResult. RESULT_OK defers to onResume, and
                // any other result completes navigation with the held bundle.
                startActivityForResult(Intent(Settings.ACTION_SECURITY_SETTINGS), 4)
            },
            DialogInterface.OnClickListener { _, _ ->
                if (pendingResultBundle != null) {
                    navigateToMain(pendingResultBundle)
                }
            },
            getString(R.string.ok),
            getString(R.string.cancel)
        )
    }

    fun proceedLogin(bundle: Bundle) = navigateToMain(bundle)

    /**
     * Sets resultBundle before finish, because finish hands that bundle to the authenticator
     * response.
     */
    fun navigateToMain(bundle: Bundle) {
        hideLoading()
        resultBundle = bundle
        // Missing extras or a missing key count as false, so MainActivity is opened by default.
        val oauth = intent?.extras?.getBoolean("oauth") ?: false
        if (!oauth) {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtras(bundle)
            }
            startActivity(intent)
        }
        finish()
        // Posted after finish. finish only marks the activity as finishing, so this line still
        // runs.
        EventBus2.instance.post(BundleHolder(bundle))
    }

    fun showError(errorMsg: String) {
        (viewBinding.passwordErrorView as TextView).apply {
            text = errorMsg
            visibility = View.VISIBLE
        }
    }
    //endregion

    //region Lifecycle
    override fun finish() {
        // With a response, onResult is sent if a login bundle exists, otherwise onError with
        // ERROR_CODE_CANCELED. Nulling the field means a second finish call sends nothing.
        authenticatorResponse?.let { response ->
            resultBundle?.also { result ->
                response.onResult(result)
            } ?: response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            authenticatorResponse = null
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // RESULT_OK with request code 3 repeats the login using the fields' current text
                // and the check box state.
                3 -> {
                    val vb = viewBinding
                    presenter.login(
                        accountEditText.text.toString(),
                        (vb.checkBox as CheckBox).isChecked,
                        passwordEditText.text.toString(),
                        false
                    )
                }
                4 -> {
                    // Only a flag is set here, because enrollment waits for onResume.
                    awaitingResume = true
                }
            }
            else -> {
                when (requestCode) {
                    // A non-OK return from the security settings still completes login with the
                    // held bundle. The steps are those of navigateToMain, except that loading is
                    // not hidden.
                    4 -> pendingResultBundle?.let { bundle ->
                        resultBundle = bundle
                        val oauth = intent?.extras?.getBoolean("oauth") ?: false
                        if (!oauth) {
                            val intent = Intent(this, MainActivity::class.java).apply {
                                putExtras(bundle)
                            }
                            startActivity(intent)
                        }
                        finish()
                        EventBus2.instance.post(BundleHolder(bundle))
                        pendingResultBundle = null
                    }
                }
                // Only non-OK results reach the superclass.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // Sends the app to the home screen instead of leaving the login page
    override fun onBackPressed() {
        // An exception from starting the home intent is swallowed, so back never closes this
        // activity.
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent. It becomes the content view only after every lookup below
        // succeeds.
        val layout = layoutInflater.inflate(R.layout.activity_account_login, null, false)
        // Holds the id currently being looked up, so the thrown exception can name the first view
        // that was absent.
        var missingId = R.id.account_layout
        // Required children are checked in order, and the first one not found makes this block
        // return null. Several lookups only check that the view exists and keep nothing.
        val binding = run bind@{
            val accountLayout = SystemUtils.findChildViewById<PwdDataInputLayout>(layout, missingId)
                ?: return@bind null
            missingId = 2131361854
            SystemUtils.findChildViewById<TextView>(layout, missingId) ?: return@bind null
            missingId = 2131361959
            val includedView = SystemUtils.findChildViewById<View>(layout, missingId)
                ?: return@bind null
            // The result of binding the included view is not kept. Only the views passed to the
            // constructor below are used.
            ActivityAccountLoginBinding.bind(includedView)
            missingId = 2131362384
            SystemUtils.findChildViewById<ConstraintLayout>(layout, missingId) ?: return@bind null
            missingId = 2131362385
            SystemUtils.findChildViewById<ConstraintLayout>(layout, missingId) ?: return@bind null
            missingId = 2131362386
            SystemUtils.findChildViewById<ConstraintLayout>(layout, missingId) ?: return@bind null
            missingId = R.id.tv_title
            val titleView = SystemUtils.findChildViewById<TextView>(layout, missingId)
                ?: return@bind null
            missingId = R.id.tv_subtitle
            val subtitleView = SystemUtils.findChildViewById<TextView>(layout, missingId)
                ?: return@bind null
            missingId = 2131363195
            SystemUtils.findChildViewById<ImageView>(layout, missingId) ?: return@bind null
            missingId = R.id.password_layout
            val passwordLayout = SystemUtils.findChildViewById<PwdDataInputLayout>(layout, missingId)
                ?: return@bind null
            missingId = 2131363596
            SystemUtils.findChildViewById<TextView>(layout, missingId) ?: return@bind null
            missingId = R.id.checkBox
            val checkBox = SystemUtils.findChildViewById<CheckBox>(layout, missingId)
                ?: return@bind null
            val root = layout as ScrollView
            missingId = R.id.btn_login
            val button = SystemUtils.findChildViewById<MaterialButton>(layout, missingId)
                ?: return@bind null
            missingId = R.id.password_error_view
            val passwordErrorView = SystemUtils.findChildViewById<TextView>(layout, missingId)
                ?: return@bind null
            missingId = 2131363982
            SystemUtils.findChildViewById<TextView>(layout, missingId) ?: return@bind null
            ActivityAccountLoginBinding(
                root,
                accountLayout,
                titleView,
                subtitleView,
                passwordLayout,
                checkBox,
                root,
                button,
                passwordErrorView
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(layout.resources.getResourceName(missingId))
        )
        viewBinding = binding

        (layout as ScrollView)
            .viewTreeObserver
            .addOnGlobalLayoutListener(layoutListener.value as ViewTreeObserver.OnGlobalLayoutListener)

        // accountLayout and passwordLayout are the extension getters at the end of this file,
        // reading header and bodyView.
        accountEditText = (viewBinding.accountLayout as PwdDataInputLayout).editText
        passwordEditText = (viewBinding.passwordLayout as PwdDataInputLayout).editText

        passwordEditText.imeOptions = EditorInfo.IME_ACTION_SEND
        // The send key clicks the login button, so it shares the button's one-second throttle and
        // its login call.
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                (viewBinding.button as MaterialButton).performClick()
                true
            } else {
                false
            }
        }

        // onRequestContinued tells the account manager that this screen is still handling its
        // request.
        authenticatorResponse = intent?.getParcelableExtra("accountAuthenticatorResponse")
        authenticatorResponse?.onRequestContinued()

        accountHint = getString(R.string.hint_account)
        passwordHint = getString(R.string.hint_account)

        // Reached only after the binding block succeeded, because that block throws otherwise.
        setContentView(viewBinding.root as ScrollView)

        run {
            // The presenter is assembled from the singleton component's providers. The account
            // manager provider is read twice: once for AccountApi and once for the presenter
            // itself.
            val component = getApplicationInstance().activityComponent().singletonComponent
            val context = component.contextProvider.get() as Context
            val accountManager = component.accountManagerProvider.get() as AccountManager
            val accountHelper = AccountApi(context, accountManager)
            val preferences = component.preferencesProvider.get() as SharedPreferences
            val taipeiCardManager = component.taipeiCardManagerProvider.get() as TaipeiCardManager
            val daoSession = component.daoSessionProvider.get() as DaoSession
            val presenterAccountManager = component.accountManagerProvider.get() as AccountManager
            val apiClients = component.apiClients()
            presenter = LoginPresenter(
                this,
                accountHelper,
                preferences,
                taipeiCardManager,
                presenterAccountManager,
                daoSession,
                apiClients
            )
        }

        val prs = presenter
        val componentHolder = ComponentHolder(
            getApplicationInstance().activityComponent().singletonComponent
        )
        val activity = prs.activity
        val preferences = prs.preferences
        // The biometric manager and component holder are set after construction, before any code
        // below uses them.
        prs.biometricLoginManager = BiometricLoginManager(activity, preferences)
        prs.componentHolder = componentHolder

        // A non-empty rememberAccount preference fills in the account, ticks the remember box and
        // moves focus to the password field.
        if (preferences.getString("rememberAccount", "")!!.isNotEmpty()) {
            val rememberedAccount = preferences.getString("rememberAccount", "")!!
            val activityBinding = activity.viewBinding
            activity.accountEditText.setText(rememberedAccount)
            activity.passwordEditText.requestFocus()
            (activityBinding.checkBox as CheckBox).isChecked = true
        }

        // Error codes are fetched only while the store reports them as not loaded. The
        // subscription is kept in the presenter's disposables.
        val errorMessagesLoaded = ErrorMessageStore.instance.isLoaded
        val disposables = prs.disposables
        if (!errorMessagesLoaded) {
            val errorMessages = prs.apiClients.cdnApi.fetchErrorCodes()
            disposables.add(
                errorMessages
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { messages -> ErrorMessageStore.instance.update(messages) }
            )
        }

        // Biometric login takes precedence over graphic unlock. Both end in LoginPresenter.login
        // with the stored account and password.
        if (prs.biometricLoginManager.isBiometricLoginEnabled()) {
            prs.biometricLoginManager.authenticate(prs.promptInfo, ActionCallback(0, prs))
        } else if (preferences.getBoolean("graphicLoginOpen", false)) {
            // The setting extra is false here. The unlock result comes back as a
            // GraphicUnlockEvent on EventBus2 and is handled by ActionHandler(10, prs).
            val unlockIntent = Intent(activity, GraphicUnlockActivity::class.java)
            unlockIntent.putExtra("setting", false)
            activity.startActivity(unlockIntent)
            val unlockDisposable = (EventBus2.instance.subject as Observable<*>)
                .ofType(GraphicUnlockEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(app.webview.ActionHandler(10, prs))
            // Held by the presenter's disposables2, not by this activity's.
            prs.disposables2.add(unlockDisposable)
        }

        // A successful basic member registration logs in at once with the event's account and
        // password. The non-null assertion requires pwd to be present.
        disposables.add(
            (EventBus2.instance.subject as Observable<*>)
                .ofType(BasicMemberRegisterSuccessEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: BasicMemberRegisterSuccessEvent ->
                    prs.emailPwdLogin(
                        event.account, event.pwd!!
                    )
                }
        )

        getAnalytics().logEvent("signin_signin_view", null)

        // When ADB is enabled on the device, the force update dialog is shown.
        if (BaseActivity.isAdbEnabled(this)) {
            showForceUpdateDialog()
        }

        val viewBinding = viewBinding

        // Autofill is turned off both for the device service and for each field, and both fields
        // also get no-suggestions input types below.
        getSystemService(AutofillManager::class.java).disableAutofillServices()

        accountEditText.setAutofillHints("")
        accountEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        passwordEditText.setAutofillHints("")
        passwordEditText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO

        // Typing in either field hides the password error text, but only password typing also
        // clears the field's own error.
        disposables2.add(
            passwordEditText.textChangeEvents()
                .subscribe {
                    (viewBinding.passwordErrorView as TextView).visibility = View.GONE
                    passwordEditText.error = null
                }
        )

        disposables2.add(
            accountEditText.textChangeEvents()
                .subscribe {
                    (viewBinding.passwordErrorView as TextView).visibility = View.GONE
                }
        )

        // The presenter receives this activity's lifecycle events from here on.
        lifecycle.addObserver(presenter)

        accountEditText.apply {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
        passwordEditText.apply {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap sends one login. The check box is read at tap time as the remember-account flag.
        disposables2.add(
            (viewBinding.button as MaterialButton).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    presenter.login(
                        accountEditText.text.toString(),
                        (viewBinding.checkBox as CheckBox).isChecked,
                        passwordEditText.text.toString(),
                        false
                    )
                }
        )

        // Title taps go to CallbackDispatcher(3, this), under the same one-second throttle.
        disposables2.add(
            (viewBinding.titleView as TextView).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(app.dispatch6.CallbackDispatcher(3, this))
        )

        disposables2.add(
            (viewBinding.subtitleView as TextView).clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe {
                    presenter.onForgetPasswordButtonClick()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only this activity's disposables2 are cleared here. The layout listener is then removed
        // using the same lazy instance that was added in onCreate.
        disposables2.clear()
        (viewBinding.root as ScrollView)
            .viewTreeObserver
            .removeGlobalOnLayoutListener(layoutListener.value as ViewTreeObserver.OnGlobalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // The held bundle must be present, and enrollment also needs a known presenter account.
        // FingerprintCallback receives the bundle, and an exception from enroll shows an error
        // dialog instead.
        if (awaitingResume) {
            val bundle = pendingResultBundle
            // Cleared before enrolling, so a later resume does not repeat the attempt.
            awaitingResume = false
            Logger.i(bundle.toString())
            if (bundle != null) {
                val prs = presenter
                val account = prs.account
                if (account != null) {
                    try {
                        prs.biometricLoginManager.enroll(
                            account, prs.accountManager, prs.settings, FingerprintCallback(prs, 0, bundle)
                        )
                    } catch (exception: Exception) {
                        val activity = prs.activity
                        activity.showMessageDialog(
                            activity.getString(R.string.http_post_error),
                            activity.getString(R.string.http_post_error_message),
                            R.drawable.ic_error_update
                        )
                    }
                }
                pendingResultBundle = null
            }
        }
    }
    //endregion
}

// The login layout is bound by AppBarBinding (its variant 0); these are its fields under the names this screen uses.
val ActivityAccountLoginBinding.accountLayout get() = header
val ActivityAccountLoginBinding.passwordLayout get() = bodyView
val ActivityAccountLoginBinding.checkBox get() = icon
val ActivityAccountLoginBinding.button get() = actionView
val ActivityAccountLoginBinding.passwordErrorView get() = footerView
/**
 * These are second names for the same four binding fields listed above.
 */
val ActivityAccountLoginBinding.accountInputLayout get() = header
val ActivityAccountLoginBinding.passwordInputLayout get() = bodyView
val ActivityAccountLoginBinding.rememberAccountCheckBox get() = icon
val ActivityAccountLoginBinding.errorMessageText get() = footerView
