/*
 * Base screen for the app's activities. In onCreate it settles the app locale, caches the
 * application object and its analytics, subscribes to the app-wide event bus and builds a progress
 * HUD. The lifecycle callbacks then dismiss dialogs, clear subscriptions, switch screenshot
 * blocking and react to an exit intent. Most dialog helpers funnel into showDialogOnUi, while
 * showMessageDialog and showForceUpdateDialog build their dialogs directly and keep them in
 * alertDialog and updateDialog, so a second call replaces the first. Many members are aliases that
 * return the same application, analytics, disposable or lifecycle objects, and the paused flag
 * keeps network dialogs off a screen that is not in front.
 */
package app.listeners

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.os.Bundle
import android.os.LocaleList
import android.provider.Settings
import android.view.WindowManager
import bus.EventBus
import app.dispatch6.CallbackDispatcher
import app.dialog.MessageDialogBuilder
import app.event.CountHolder
import security.ScreenshotPermissionManager
import app.ui.dialog.DialogClickDispatcher
import app.ui.main.ActionClickListener
import app.util.AppUtils
import app.webview.ActionHandler
import com.google.firebase.analytics.FirebaseAnalytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.kaopiz.kprogresshud.KProgressHUD
import gov.alvavo.card.TaipeiCardApplication
import gov.alvavo.card.activity.AgreementActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.api.entity.service.ServiceAgreementData
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseActivity : com.akexorcist.localizationactivity.ui.LocalizationActivity(), HostView, app.agreement.LoadingView, ui.BaseView {


    /**
     * Assigned in onCreate by casting getApplication(). Every accessor below reads it, so calling
     * any of them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var application: TaipeiCardApplication

    /**
     * Filled at the end of onCreate with this app's own PackageInfo, requested with flags 0. It is
     * null until then.
     */
    var packageInfo: PackageInfo? = null
    /**
     * Taken from the application object in onCreate rather than created here. analytics, tracker,
     * analyticsService and mFirebaseAnalytics all return this one instance, and logEvent reaches
     * it through getAnalytics.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Created in onCreate and shown or dismissed by showLoading, hideLoading and onDestroy. All
     * three tolerate null: showLoading swallows the error, and the others check first.
     */
    var progressHud: KProgressHUD? = null

    /**
     * Language code of the first application locale, set in onCreate after the locale is settled.
     * With the default pick it is "zh" or "en". The JvmName keeps the generated getter from
     * clashing on the JVM with the explicit getLanguageString() below.
     */
    @get:JvmName("languageString")
    lateinit var languageString: String

    /**
     * Not assigned in this class. If it is showing at onDestroy, the screen is finished and the
     * dialog dismissed.
     */
    var exitDialog: Dialog? = null
    /**
     * Holds the latest dialog from the two-argument showMessageDialog, so the next call and
     * onDestroy can dismiss it.
     */
    var alertDialog: Dialog? = null
    var paused = false
    /**
     * When non-null, finish() and finishPage() start the web view activity with these extras
     * before closing this screen.
     */
    var webViewExtras: Bundle? = null
    /**
     * Makes onNewIntent trigger restartApp at most once per activity instance, even when several
     * exit intents arrive.
     */
    @JvmField val exitHandled = AtomicBoolean(false)
    var updateDialog: Dialog? = null

    /**
     * Collects the event-bus subscriptions made in onCreate, and onDestroy clears it. clear()
     * disposes them but leaves the container usable.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
    /**
     * In this class, activityDisposables, subscriptions, lifecycleDisposables, baseDisposables and
     * the compositeDisposable extension all return this same container, so whatever is added
     * through them is also cleared in onDestroy.
     */
    val activityDisposables get() = disposables
    open val subscriptions: io.reactivex.rxjava3.disposables.CompositeDisposable get() = disposables
    val mFirebaseAnalytics get() = firebaseAnalytics
    val cardApplication get() = application
    val baseApplication get() = application
    val appHolder get() = application
    fun injector() = application
    val lifecycleRegistry get() = lifecycle
    /**
     * Each read builds a new LifecycleHelper, but every one adds observers to this activity's
     * single lifecycle, so there is no need to keep an instance.
     */
    val lifecycleHelper get() = LifecycleHelper()
    val presenterLifecycle get() = LifecycleHelper()

    /**
     * add, register and attach are the same call. An observer added late is brought up to the
     * lifecycle's current state by the lifecycle itself.
     */
    inner class LifecycleHelper {
        fun add(observer: androidx.lifecycle.LifecycleObserver) = lifecycle.addObserver(observer)
        fun register(observer: androidx.lifecycle.LifecycleObserver) = add(observer)
        fun attach(observer: androidx.lifecycle.LifecycleObserver) = add(observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before anything reads application. The cast throws ClassCastException if
        // getApplication() is not a TaipeiCardApplication.
        application = getApplication() as TaipeiCardApplication
        // getApplicationInstance() reads the field set just above, so this line has to follow the
        // cast.
        firebaseAnalytics = getApplicationInstance().firebaseAnalytics

        // Without an app locale, pick Traditional Chinese for a Chinese system language, else English
        val appLocales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
        if (appLocales.isEmpty) {
            val currentLocales = androidx.core.os.LocaleListCompat.wrap(Resources.getSystem().configuration.locales)
            // The system-wide configuration is read because no app locale is set yet, and get(0)!!
            // throws if that list is empty. Example: a system language of zh-Hant-HK gives "zh",
            // so Locale.TAIWAN is chosen; a French system gives Locale.US.
            val language = currentLocales.get(0)!!.language

            androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.wrap(LocaleList(
                    if (language.startsWith("zh", true)) Locale.TAIWAN else
                    Locale.US
            )))
        }

        // The locales are read again after the possible change above. With that default the value
        // is "zh" or "en"; "zh_TW" is used only when the list has no first entry.
        val currentLocales = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales()
        languageString = currentLocales.get(0)?.language ?: "zh_TW"

        // All three subscriptions share the one app-wide subject and are delivered on the main
        // thread, so their handlers may touch views.
        val observable = EventBus.instance.subject
        val x = disposables
        // CountHolder events that pass ButtonBinding.b go to an ActionHandler built for this
        // activity. The next subscription does the same for ButtonBinding.c with a
        // CallbackDispatcher.
        var disposable = observable.ofType(CountHolder::class.java)
            .filter(ButtonBinding.b)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ActionHandler(4, this))
        x.add(disposable)
        disposable = observable.ofType(CountHolder::class.java)
            .filter(ButtonBinding.c)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(6, this))
        x.add(disposable)
        // A logout (LogoutEvent, posted once the account has left the device) or a suspended
        // account's removal (AccountRemovedEvent) closes every open screen: the app closes, as the
        // logout dialog says, and no screen keeps the user's data.
        x.add(observable.filter { it is mh.LogoutEvent || it is app.event.AccountRemovedEvent }
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { finish() })

        val initialFlag = TaipeiCardApplication.initialFlag

        // Until this runs, progressHud is null, so showLoading does nothing and hideLoading skips
        // the dismiss.
        progressHud = AppUtils.createProgressHud(this)
        this.packageInfo = packageManager.getPackageInfo(packageName, 0)
    }

    /**
     * The JvmName avoids a JVM clash with getApplicationInstance(). This property, that method,
     * getAppInstance, getTaipeiCardApp, appInstance, app, getProvider and appDelegate all return
     * the one object cast in onCreate.
     */
    val applicationInstance: TaipeiCardApplication @JvmName("applicationInstance") get() = application

    fun getAppInstance(): TaipeiCardApplication = application

    fun getTaipeiCardApp(): TaipeiCardApplication = application

    fun appInstance(): TaipeiCardApplication = application

    fun app(): TaipeiCardApplication = application

    fun analytics(): FirebaseAnalytics = firebaseAnalytics

    fun getLanguageString(): String = languageString

    /**
     * extrasBundle, bundle and getArguments all return the current intent's extras, or null when
     * there are none.
     */
    fun extrasBundle(): Bundle? = intent?.extras


    fun bundle(): Bundle? = intent?.extras

    val analyticsService get() = firebaseAnalytics

    fun tracker() = firebaseAnalytics

    /**
     * trackEvent and logAnalyticsEvent both pass straight to logEvent.
     */
    fun trackEvent(event: String, params: Bundle?) = logEvent(event, params)

    fun logAnalyticsEvent(event: String, params: Bundle?) = logEvent(event, params)

    open fun hideProgress() = hideLoading()

    fun closeScreen() = finish()

    /** This base activity's own finish (the web page of webViewExtras first), for a screen whose finish() calls finishPage(). */
    fun finishPage() {
        webViewExtras?.let { startActivity(Intent(this, TPSWebViewActivity::class.java).putExtras(it)) }
        // super.finish() skips this class's finish override, so the web page is started only once.
        // Calling finish() here would also re-enter a subclass finish that calls finishPage, and
        // loop.
        super.finish()
    }

    fun getApplicationInstance(): TaipeiCardApplication {
        return application
    }

    /**
     * Passes -1 as the icon and no button listener on to showDialog.
     */
    override fun showMessage(errorTitle: String, errorMsg: String) {
        showDialog(errorTitle, errorMsg, -1, null)
    }

    /**
     * Goes through getAnalytics() rather than the field, so a subclass overriding getAnalytics
     * changes where events are sent.
     */
    fun logEvent(event: String, params: Bundle?) {
        getAnalytics().logEvent(event, params)
    }

    /**
     * Starts ProcessPhoenix's restart activity in a new task. It carries the app's launch intent
     * and this process id, and ProcessPhoenix then starts that intent in a fresh process and ends
     * this one. It throws IllegalStateException when the package has no launch activity.
     */
    fun restartApp() {
        val packageName = this.packageName
        val launchIntent =
            packageManager.getLaunchIntentForPackage(packageName) ?: throw IllegalStateException(
                "Unable to determine default activity for " + packageName +
                    ". Does an activity specify the DEFAULT category in its intent filter?"
            )
        // ProcessPhoenix reads a list of intents, so the single launch intent is wrapped in one.
        // NEW_TASK with CLEAR_TASK drops every screen of the old task.
        val intents: ArrayList<Intent> = arrayListOf(launchIntent)
        intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val restartIntent = Intent(this, ProcessPhoenix::class.java)
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        restartIntent.putParcelableArrayListExtra("phoenix_restart_intents", intents)
        restartIntent.putExtra("phoenix_main_process_pid", android.os.Process.myPid())

        startActivity(restartIntent)
    }

    /**
     * Same as showInputDialog but passes null for both button texts.
     */
    fun showErrorDialog(
        errorTitle: String,
        errorMsg: String,
        drawable: Int,
        errorClickListener: DialogInterface.OnClickListener?,
        cancelBtnClickListener: DialogInterface.OnClickListener?
    ) {
        showDialogOnUi(this, drawable, errorTitle, errorMsg, errorClickListener, cancelBtnClickListener, null, null, -1)
    }

    fun showInputDialog(
        errorTitle: String,
        errorMsg: String,
        drawable: Int,
        clickListener: DialogInterface.OnClickListener?,
        cancelBtnClickListener: DialogInterface.OnClickListener?,
        enterText: String,
        cancelText: String
    ) {
        showDialogOnUi(this, drawable, errorTitle, errorMsg, clickListener, cancelBtnClickListener, enterText, cancelText, -1)
    }

    /**
     * The button texts default to the platform's OK and Cancel strings, resolved in the current
     * locale.
     */
    fun showConfirmDialog(title: String, message: String, icon: Int, listener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener? = null,
        enterText: String = getString(android.R.string.ok), cancelText: String = getString(android.R.string.cancel)) =
        showInputDialog(title, message, icon, listener, cancelListener, enterText, cancelText)

    /**
     * One-button form: there is no negative listener or text, so only the positive button is
     * labelled, with enterText.
     */
    fun showEnterTextDialog(
        errorTitle: String,
        errorMsg: String?,
        drawable: Int,
        clickListener: DialogInterface.OnClickListener?,
        enterText: String?
    ) {
        showDialogOnUi(this, drawable, errorTitle, errorMsg, clickListener, null, enterText, null, -1)
    }

    /**
     * Any earlier dialog from this method that is still showing is dismissed first, so at most one
     * is on screen and alertDialog always points at the latest. The only button is the
     * cancel-labelled secondary one, and the dialog is cancelable.
     */
    fun showMessageDialog(title: String?, message: String?) {
        val existingDialog = alertDialog
        if (existingDialog != null && existingDialog.isShowing) {
            existingDialog.dismiss()
        }
        val dialogBuilder = MessageDialogBuilder(this)
        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setSecondaryButton(
            getString(app.sip.R.string.cancel),
            ActionClickListener(5)
        )
        dialogBuilder.setIcon(app.sip.R.drawable.error)

        val builtDialog = dialogBuilder.createDialog()
        alertDialog = builtDialog
        builtDialog.show()
    }

    /**
     * Does nothing while paused. On a screen in front it goes through showMessageDialog and
     * replaces any dialog already shown that way.
     */
    fun showNoNetworkDialog() {
        if (!paused) {
            app.log.Logger2.i(arrayOfNulls<Any>(0))
            val title = getString(app.sip.R.string.network)
            val message = getString(app.sip.R.string.cannot_connect_network)
            showMessageDialog(title, message)
        }
    }

    override fun showDialog(
        errorTitle: String,
        errorMsg: String,
        drawable: Int,
        positive: DialogInterface.OnClickListener?
    ) {
        showDialogOnUi(this, drawable, errorTitle, errorMsg, positive, null, null, null, -1)
    }

    /**
     * The positive button first runs a DialogClickDispatcher built for this activity, then the
     * caller's callback, whose return value is ignored. It is a single button labelled with the
     * notify string.
     */
    fun showUpdateDialog(onUpdateBtnClick: Function0<Unit?>) {
        val title = getString(app.sip.R.string.new_version)
        val message = getString(app.sip.R.string.find_new_version)
        val dispatcher = DialogClickDispatcher(0x16, this)
        val positive = DialogInterface.OnClickListener { d, w -> dispatcher.onClick(d, w); onUpdateBtnClick() }
        val positiveBtn = getString(app.sip.R.string.notify)
        showEnterTextDialog(title, message, app.sip.R.drawable.success, positive, positiveBtn)
    }

    /**
     * A showing earlier update dialog is dismissed first, and updateDialog keeps the new one for
     * onDestroy. The dialog is not cancelable, and its only button is the cancel-labelled
     * secondary one.
     */
    fun showForceUpdateDialog() {
        val existingDialog = updateDialog
        if (existingDialog != null && existingDialog.isShowing) {
            existingDialog.dismiss()
        }

        val dialogBuilder = MessageDialogBuilder(this)
        dialogBuilder.setTitle(getString(app.sip.R.string.new_version))
        dialogBuilder.setCancelable(false)
        dialogBuilder.setSecondaryButton(getString(app.sip.R.string.cancel), ActionClickListener(5))
        val message = getString(app.sip.R.string.cannot_use_before_update)
        dialogBuilder.setMessage(message)
        dialogBuilder.setIcon(app.sip.R.drawable.success)

        val builtDialog = dialogBuilder.createDialog()
        updateDialog = builtDialog
        builtDialog.show()
    }

    /**
     * Any failure, including a null HUD before onCreate, is caught and ignored, so callers never
     * see an exception. The isShowing check keeps repeated calls from showing it twice.
     */
    override fun showLoading() {
        try {
            val hud = progressHud!!
            if (!hud.isShowing) {
                hud.show()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * With webViewExtras set, the web view activity is started with those extras before this
     * screen closes; otherwise the screen just closes. closeScreen, finishActivity, finishScreen
     * and navigateToLogin all end up here.
     */
    override fun finish() {
        webViewExtras?.let { webViewExtras ->
            val intent = Intent(this, TPSWebViewActivity::class.java)
            intent.putExtras(webViewExtras)
            startActivity(intent)
            super.finish()
        } ?: run {
            super.finish()
        }
    }

    /**
     * The service intent and the intent for disagreement are packed only when non-null. The
     * agreement data is always put, even if null, and the agreement screen is started for a result
     * under request code 0x5aa.
     */
    override fun onAgreementResult(launchIntent: Intent?, data: ServiceAgreementData?, closeIntent: Intent?) {
        val intent = Intent(this, AgreementActivity::class.java)
        val intentData = Bundle()
        launchIntent?.let { intentData.putParcelable("serviceIntent", it) }
        closeIntent?.let { intentData.putParcelable("disagreeOpenIntent", it) }
        intentData.putParcelable("serviceAgreementData", data)
        intent.putExtras(intentData)
        startActivityForResult(intent, 0x5aa)
        // This must come right after the start call for the slide-up animation to apply to that
        // transition.
        overridePendingTransition(app.sip.R.anim.services_agreement_slide_up, app.sip.R.anim.services_agreement_stay)
    }

    /**
     * Shows the connectivity-lost message through showMessageDialog and, like showNoNetworkDialog,
     * is skipped while paused.
     */
    override fun clearFocus() {
        if (!paused) {
            val title = getString(app.sip.R.string.network)
            val message = getString(app.sip.R.string.connectivity_lost)
            showMessageDialog(title, message)
        }
    }

    /**
     * Posts a DialogClickListener built from the config to the UI thread. Unlike showDialogOnUi,
     * it forwards the config's outside-touch flag and neutral version instead of false and -1. In
     * the argument order, the negative listener and texts come before the icon, and the positive
     * listener comes last. showDialog(config), showAlert and showDialogConfig route here.
     */
    override fun setPresenter(alertDialogOptions: DialogConfig) {
        val title = alertDialogOptions.title
        val message = alertDialogOptions.message

        val righClickListener = alertDialogOptions.positiveClickListener
        val leftClickListener = alertDialogOptions.negativeClickListener

        val leftText = alertDialogOptions.negativeText
        val rightText = alertDialogOptions.positiveText

        val iconRes = alertDialogOptions.drawable

        runOnUiThread(
            DialogClickListener(
                this,
                title,
                alertDialogOptions.isDismissOnTouchOutside,
                message,
                leftClickListener,
                leftText,
                rightText,
                iconRes,
                alertDialogOptions.neutralItemIndex,
                alertDialogOptions.neutralItemVersion,
                righClickListener
            )
        )
    }

    override fun getAnalytics(): FirebaseAnalytics {
        return this.firebaseAnalytics
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back runs finishAfterTransition, which plays any return transition before finishing; the
        // base back handling is not called.
        finishAfterTransition()
    }

    override fun getArguments(): Bundle? {
        return intent?.extras
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every dialog and the HUD still showing is dismissed, and the subscriptions are then
        // cleared. An exitDialog still showing also triggers finish() first, so webViewExtras, if
        // set, still opens the web view.
        alertDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        progressHud?.let { hud ->
            if (hud.isShowing) {
                hud.dismiss()
            }
        }
        exitDialog?.let { dialog ->
            if (dialog.isShowing) {
                finish()
                dialog.dismiss()
            }
        }
        updateDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        // Without this, the bus handlers would keep a reference to this activity and could still
        // call finish() on it.
        this.disposables.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent whose boolean extra "exit" is true restarts the app, and exitHandled lets
        // that happen once per instance. Any other new intent gets only the base handling.
        if (intent.getBooleanExtra("exit", false) && !exitHandled.get()) {
            exitHandled.set(true)
            restartApp()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Screenshot blocking is re-read on every resume, so a changed setting applies as soon as any
     * screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        // Screenshots stay blocked unless the user allowed them
        if (ScreenshotPermissionManager.getInstance(this).preferences.getBoolean("screenshot_enabled", false)) {
            clearSecureFlag()
        } else {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun hideLoading() {
        val hud = progressHud
        if (hud != null && hud.isShowing) {
            hud.dismiss()
        }
    }

    /**
     * The title is already hidden by the setSupportActionBar override, so this repeats that step.
     * setupToolbar is an alias.
     */
    fun setToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar) = setToolbar(toolbar)

    /**
     * Casts any View to the AppCompat Toolbar; a view of another type throws ClassCastException.
     */
    fun setSupportActionBar(toolbar: android.view.View?) = setSupportActionBar(toolbar as androidx.appcompat.widget.Toolbar?)

    /** Each app bar shows its screen's title in its own text view (the screens write it there), so the toolbar's own title stays hidden. */
    override fun setSupportActionBar(toolbar: androidx.appcompat.widget.Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    open fun finishActivity() = finish()

    fun showDialog(config: DialogConfig) = setPresenter(config)

    /**
     * A null title becomes an empty string, because showDialogOnUi needs a non-null one, and there
     * is no negative button. showAlertDialog, with icon 0 by default, and showResultDialog both
     * route here.
     */
    fun showMessageDialog(title: String?, message: String?, icon: Int, listener: DialogInterface.OnClickListener? = null,
                          buttonText: String? = null) =
        showDialogOnUi(this, icon, title ?: "", message, listener, null, buttonText, null, -1)

    fun showAlertDialog(title: String?, message: String?, icon: Int = 0, listener: DialogInterface.OnClickListener? = null) =
        showMessageDialog(title, message, icon, listener)

    fun showResultDialog(title: String?, message: String?, icon: Int, listener: DialogInterface.OnClickListener?) =
        showMessageDialog(title, message, icon, listener)

    fun showSuccessDialog(
        title: String, message: String, icon: Int, listener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener? = null, enterText: String? = null, cancelText: String? = null
    ) = showDialogOnUi(this, icon, title, message, listener, cancelListener, enterText, cancelText, -1)

    open fun showProgress() = showLoading()
    fun dismissProgress() = hideLoading()

    /**
     * Reads the Settings.Secure android_id value for this device and app.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(this.contentResolver, "android_id")
    }

    fun clearSecureFlag() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    companion object {

        const val REQUEST_NONE = 0x0

        /**
         * True only when the global adb_enabled setting is exactly 1. A missing setting reads as
         * 0, and any exception while reading is logged and reported as false.
         */
        fun isAdbEnabled(activity: BaseActivity): Boolean {
            return try {
                Settings.Global.getInt(
                    activity.contentResolver, "adb_enabled", 0
                ) == 1
            } catch (e: Exception) {
                app.log.Logger2.log(arrayOfNulls<Any>(0))
                false
            }
        }

        /**
         * Every helper here that takes explicit texts ends in this method. runOnUiThread runs the
         * DialogClickListener at once on the UI thread and posts it from any other thread. Outside
         * touch is always false and the version slot -1; neutralItemIndex is passed through, and
         * every call in this class passes -1.
         */
        fun showDialogOnUi(
            activity: BaseActivity,
            iconRes: Int,
            title: String,
            message: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?,
            positiveText: String?,
            negativeText: String?,
            neutralItemIndex: Int
        ) {

            activity.runOnUiThread(
                DialogClickListener(activity, title, false, message, negativeListener, negativeText, positiveText, iconRes, neutralItemIndex, -1, positiveListener)
            )
        }
    }


    fun finishScreen() = finish()

    val presenterRegistry get() = LifecycleHelper()
    val presenterHost get() = LifecycleHelper()
    /**
     * These handlers, like onComponentUnavailable and replaceActivity, restart the whole app
     * through restartApp rather than recovering in place.
     */
    fun onComponentMissing() = restartApp()
    fun handleMissingComponent() = restartApp()
    fun shutdownAppDueToFunctionStopService() = restartApp()
    val lifecycleDisposables get() = disposables
    fun onAppComponentMissing() = restartApp()
    fun imageLoader(): String = languageString

    /**
     * The login screen is started without task flags before this one finishes. Other activities
     * below it stay in the task, and a set webViewExtras also opens the web view.
     */
    fun navigateToLogin() {
        startActivity(Intent(this, gov.alvavo.card.activity.AccountLoginActivity::class.java))
        finish()
    }

    fun getProvider(): TaipeiCardApplication = getApplicationInstance()
    fun showAlert(config: DialogConfig) = showDialog(config)
    fun onComponentUnavailable() = restartApp()
    /**
     * Order matters here: confirmCallback and buttonTitle become the positive listener and text,
     * while callback and hint become the negative ones.
     */
    fun showEnterTextDialog(title: String, message: String?, drawableRes: Int, callback: DialogInterface.OnClickListener?, confirmCallback: DialogInterface.OnClickListener?, hint: String?, buttonTitle: String?) =
        showDialogOnUi(this, drawableRes, title, message, confirmCallback, callback, buttonTitle, hint, -1)
    /**
     * A null config title becomes an empty string, and every other field passes straight through.
     */
    fun showAlertDialog(config: dialogs.AlertDialogConfig) = showDialogOnUi(this, config.icon, config.title ?: "", config.message,
        config.positiveListener, config.negativeListener, config.positiveText, config.negativeText, -1)
    val presenterManager get() = LifecycleHelper()
    fun replaceActivity() = restartApp()
    /**
     * The lambdas are wrapped in listeners that ignore the dialog and button arguments. Unlike the
     * lambda forms of showErrorDialog, these do not dismiss the dialog.
     */
    fun showDialog22(title: String, message: String, iconRes: Int, onPositive: () -> Unit, onNegative: () -> Unit, positiveText: String, negativeText: String) =
        showDialogOnUi(this, iconRes, title, message, { _, _ -> onPositive() }, { _, _ -> onNegative() }, positiveText, negativeText, -1)
    fun showDialog11(title: String, message: String, iconRes: Int, onPositive: () -> Unit, positiveText: String) =
        showDialogOnUi(this, iconRes, title, message, { _, _ -> onPositive() }, null, positiveText, null, -1)
    val appDelegate: TaipeiCardApplication get() = applicationInstance
    fun showDialogConfig(config: DialogConfig) = setPresenter(config)
    /**
     * Each listener dismisses the dialog before calling back. onConfirm receives null, the dialog,
     * the button index, null and null; onCancel receives only null.
     */
    fun showErrorDialog(title: String, message: String, icon: Int, onConfirm: (androidx.fragment.app.DialogFragment?, Any?, Any?, Any?, Any?) -> Unit,
        onCancel: (androidx.fragment.app.DialogFragment?) -> Unit) =
        showErrorDialog(title, message, icon, DialogInterface.OnClickListener { d, w -> d.dismiss(); onConfirm(null, d, w, null, null) },
            DialogInterface.OnClickListener { d, _ -> d.dismiss(); onCancel(null) })
    /**
     * appComponent and appGraph both ask the application for its component, and onPostCreate
     * relies on it for the preferences.
     */
    fun appComponent() = getApplicationInstance().appComponent()
    fun showErrorDialog(title: String, message: String, icon: Int, onConfirm: () -> Unit, onCancel: () -> Unit) =
        showErrorDialog(title, message, icon, DialogInterface.OnClickListener { d, _ -> d.dismiss(); onConfirm() },
            DialogInterface.OnClickListener { d, _ -> d.dismiss(); onCancel() })
    val baseDisposables get() = activityDisposables
    fun appGraph() = getApplicationInstance().appComponent()

    /** Pushed in-app messages (push.handlers.InAppMessageHandler) are shown on the screen in front. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // By now onCreate has set languageString, and the presenter gets its value at this moment,
        // so a later change does not reach it. The preferences object is cast to
        // SharedPreferences, which throws if the component supplies another type.
        lifecycle.addObserver(presenters.InAppMessagePresenter(this, appComponent().preferences.get() as android.content.SharedPreferences, languageString))
    }
}
/**
 * Extension alias for the same disposable container, usable from code that holds only a
 * BaseActivity.
 */
val BaseActivity.compositeDisposable get() = activityDisposables
