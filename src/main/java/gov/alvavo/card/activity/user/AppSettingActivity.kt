/*
 * Settings screen with switches for notifications, biometric login, pattern login and screenshots,
 * a certification status row, and entries for profile, password, logout and other pages. onCreate
 * builds an AppSettingPresenter from the app component and sets every switch from stored values
 * before it attaches any listener. Clicks, switch changes and account-change events then go to
 * handler objects that receive this activity and a number. Pages started for a result report back
 * through onActivityResult, which acts on success or flips the matching switch back after setting
 * its ...Changed flag. Biometric enrollment after account linking is deferred to onResume through
 * accountLinkPending.
 */
package gov.alvavo.card.activity.user

import app.binding.ActivityAppSettingBinding
import app.binding.MultiViewBinding


import android.accounts.AccountManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.onesignal.OneSignal

import app.listeners.LocationPermissionActivity
import app.listeners.DialogConfig

import gov.alvavo.card.R
import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.mvp.presenter.AppSettingPresenter
import gov.alvavo.card.mvp.presenter.ResultCallbacks
import gov.alvavo.card.mvp.presenter.SettingsStateConsumer

import rxstub.SingleOp
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.biometric.ApiService

import app.common.ui.RegisterActivityDialogListener

import app.event.CommonUtils
import events.AccountEvent as AccountChangedEvent

import app.agreement.TransitionType as CertificationStates

import gov.alvavo.card.service.livedata.LiveDataManager

import app.ui.AppSettingClickListener
import app.ui.AppSettingDialogClickListener
import app.ui.AppSettingSwitchListener
import app.ui.AppSettingActionHandler
import app.ui.AppSettingPasswordHandler
import app.ui.AppSettingProfileHandler

import app.ui.main.ActionClickListener

import rxview.ViewEvents
import app.dispatch7.CallbackDispatcher2
import app.dispatch8.CallbackDispatcher as EventCallbackDispatcher

import app.ui.dialog.BiometricSessionCallback

import security.ScreenshotPermissionManager

import bus.EventBus

import schedulers.BackgroundSchedulers

import schedulers.SchedulerProvider

import dialog.DialogUtils


import logging.LoggerHolder

import rx.DisposableContainer

import com.jakewharton.rxbinding4.view.clicks

/**
 * Holds the per-screen state the handlers share: two flags set before programmatic switch changes,
 * a pending-link flag read in onResume, and the disposables tied to this screen.
 */
class AppSettingActivity : LocationPermissionActivity() {
    lateinit var viewBinding: ActivityAppSettingBinding

    /**
     * Set before biometricSwitch is changed in code. Despite its name, it is not set for the
     * notification switch anywhere here.
     */
    var notificationChanged = false

    var graphicLoginChanged = false

    var loadingDialog: Dialog? = null

    /**
     * Set only by a successful accountLinkRequestCode result and cleared by the first onResume
     * that sees it, so enrollment runs once per link.
     */
    var accountLinkPending = false

    lateinit var screenshotPermissionManager: ScreenshotPermissionManager

    lateinit var presenter: AppSettingPresenter

    /**
     * Five distinct request codes, so onActivityResult can tell each result apart. 12345 sits
     * outside the 1234–1237 range the other four use.
     */
    val graphicLoginRequestCode = 12345
    val accountLinkRequestCode = 1234
    val passwordChangeRequestCode = 1235
    val graphicSetupRequestCode = 1236
    val graphicClearRequestCode = 1237

    /**
     * Cleared in onDestroy. Every subscription added here stops when the screen is destroyed.
     */
    val disposables = DisposableContainer()

    /**
     * A PublishSubject delivers only the items sent after a subscriber is attached. Items sent
     * before onCreate subscribes at the sessionSubject call are lost.
     */
    val sessionSubject = PublishSubject.create<Any>()

    // The names the switch listeners, dialogs and dispatchers use for the members above.
    val binding get() = viewBinding
    /**
     * Property delegation to a property reference: reading or writing statusChanged reads or
     * writes graphicLoginChanged itself, not a copy.
     */
    var statusChanged by this::graphicLoginChanged
    var phoneNumberSettingChanged by this::notificationChanged
    /**
     * These aliases return the original codes. A result for biometricOnRequestCode (1234) is
     * therefore handled in the accountLinkRequestCode branch of onActivityResult, and
     * patternOffRequestCode (1237) in the graphicClearRequestCode branch.
     */
    val biometricOnRequestCode get() = accountLinkRequestCode
    val biometricOffRequestCode get() = passwordChangeRequestCode
    val patternOnRequestCode get() = graphicSetupRequestCode
    val patternOffRequestCode get() = graphicClearRequestCode
    val prohibitedActionSubject get() = sessionSubject
    /**
     * Read on every access from Settings.Secure. The JvmName gives the getter a distinct name on
     * the JVM.
     */
    @get:JvmName("androidIdValue") val androidId: String get() = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
    var deactivateDialog: Dialog? = null

    fun settingPresenter() = presenter

    /** Shows the stored pattern-login state again; the flag keeps the switch listener from reacting. */
    fun refreshView() {
        val open = presenter.preferences.getBoolean("graphicLoginOpen", false)
        // CompoundButton only notifies its listener when the checked state actually changes.
        // Without this check, the flag would be set with no callback to consume it.
        if (viewBinding.graphicLoginSwitch.isChecked != open) {
            graphicLoginChanged = true
            viewBinding.graphicLoginSwitch.isChecked = open
        }
    }

    /**
     * Same revert as the failed-link branch of onActivityResult. It is used when enrollment in
     * onResume throws.
     */
    fun resetAccountSwitch() {
        LoggerHolder.logger.info()
        notificationChanged = true
        viewBinding.biometricSwitch.isChecked = false
    }

    /**
     * Every normal close plays the slide-out-to-right animation. logoutAndExit bypasses it through
     * finishWithoutTransition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_to_right)
    }

    // Closes the screen without the slide-out transition of finish().
    private fun finishWithoutTransition() {
        super.finish()
    }

    /**
     * Two passes. A pattern-login result that is not RESULT_OK unchecks the pattern switch. The
     * code 12345 matches no branch of the second pass, so it is handled only by the first.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == graphicLoginRequestCode) {
            if (resultCode != RESULT_OK) {
                graphicLoginChanged = true
                viewBinding.graphicLoginSwitch.isChecked = false
            }
        }
        LoggerHolder.logger.info()
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    accountLinkRequestCode -> {
                        // Enrollment waits for onResume, which Android calls after this method
                        // when the screen returns to the front.
                        accountLinkPending = true
                    }
                    passwordChangeRequestCode -> {
                        // On a successful result for this code, biometric login is turned off
                        // between showing and hiding the loading indicator.
                        with(presenter) {
                            activity.showLoading()
                            settingsHelper.disableBiometric()
                            activity.hideLoading()
                        }
                    }
                    graphicSetupRequestCode -> {
                        val activity = presenter.activity
                        val intent = Intent(activity, GraphicUnlockActivity::class.java)
                        intent.putExtra("setting", true)
                        // This chains a second page. Its result comes back under
                        // graphicLoginRequestCode and is handled by the first check of this
                        // method.
                        activity.startActivityForResult(intent, activity.graphicLoginRequestCode)
                    }
                    graphicClearRequestCode -> {
                        val preferences = presenter.preferences
                        // Blanks both stored pattern values and marks pattern login closed.
                        // apply() writes asynchronously, so refreshView reads the in-memory value
                        // right away.
                        val editor: SharedPreferences.Editor = preferences.edit().apply {
                            putString("graphicLogin", "")
                            putString("graphicIV", "")
                            putBoolean("graphicLoginOpen", false)
                        }
                        editor.apply()
                    }
                }
            }
            else -> {
                when (requestCode) {
                    accountLinkRequestCode -> {
                        notificationChanged = true
                        viewBinding.biometricSwitch.isChecked = false
                    }
                    passwordChangeRequestCode -> {
                        notificationChanged = true
                        viewBinding.biometricSwitch.isChecked = true
                    }
                    graphicSetupRequestCode -> {
                        graphicLoginChanged = true
                        viewBinding.graphicLoginSwitch.isChecked = false
                    }
                    graphicClearRequestCode -> {
                        graphicLoginChanged = true
                        viewBinding.graphicLoginSwitch.isChecked = true
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAppSettingBinding.bind(layoutInflater.inflate(R.layout.activity_app_setting, null, false))
        setContentView(viewBinding.root)

        setupToolbar(viewBinding.appBar.toolbar as Toolbar)
        title = getString(R.string.acc_more)
        viewBinding.appBar.run {
            (actionIcon as ImageView).visibility = View.INVISIBLE
            with((navigation as MultiViewBinding).container as FrameLayout) {
                visibility = View.VISIBLE
                setOnClickListener(AppSettingClickListener(this@AppSettingActivity, 0))
            }
        }
        (viewBinding.appBar.titleText as TextView).text = getString(R.string.acc_more)

        // Without the component nothing below can be built, so the method returns here and
        // presenter stays unassigned. onResume reads presenter only when accountLinkPending is
        // set.
        val dependencies = appInstance().component
        if (dependencies == null) {
            restartApp()
            return
        }
        val appComponent = dependencies.appComponent
        // Each provider returns an untyped object. A provider of another type makes the cast throw
        // ClassCastException here.
        val context = appComponent.contextProvider.get() as Context
        val preferences = appComponent.preferencesProvider.get() as SharedPreferences
        val accountManager = appComponent.accountManagerProvider.get() as AccountManager
        val subcomponent = dependencies.subcomponent
        val liveDataManager = subcomponent.liveDataManagerProvider.get() as LiveDataManager
        val taipeiCardServiceApi = subcomponent.serviceApiProvider.get() as ApiService
        presenter = AppSettingPresenter(
                this,
                taipeiCardServiceApi,
                liveDataManager,
                preferences,
                accountManager,
                context.getString(R.string.account_type),
                context,
                liveDataManager.mobileBarcodeLiveData,
                liveDataManager.currentUser()
        )

        analytics().logEvent("personal_setting_view", null)
        presenterRegistry.register(presenter)
        basePresenter = presenter

        screenshotPermissionManager = ScreenshotPermissionManager.getInstance(this)

        presenter.settingsHelper.isBiometricEnabled()
        LoggerHolder.logger.info()
        // All switches get their stored state before any listener is attached. This keeps these
        // assignments from triggering the listeners. Notifications default to on; pattern login
        // and screenshots default to off.
        with(viewBinding) {
            notificationSwitch.isChecked = presenter.preferences.getBoolean("notificationOn", true)
            biometricSwitch.isChecked = presenter.settingsHelper.isBiometricEnabled()
            graphicLoginSwitch.isChecked = presenter.preferences.getBoolean("graphicLoginOpen", false)
            screenshotSwitch.isChecked = screenshotPermissionManager.preferences.getBoolean("screenshot_enabled", false)
        }

        // AppSettingClickListener is shared across views with numbers 0 to 5: navigation 0,
        // optional 1, certification 2 or 3, link 4, logout 5.
        viewBinding.logoutButton.setOnClickListener(AppSettingClickListener(this, 5))

        // throttleFirst passes the first click and drops the others for two seconds. Clicks at 0
        // s, 1 s and 2.5 s pass at 0 s and 2.5 s. The later click streams have no such throttle.
        disposables.add(viewBinding.passwordLayout.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(AppSettingPasswordHandler(this, 0)))
        disposables.add(viewBinding.profileLayout.clicks().throttleFirst(2L, TimeUnit.SECONDS).subscribe(AppSettingProfileHandler(this, 0)))
        disposables.add(ViewEvents.clicks(viewBinding.moreLayout).subscribe(CallbackDispatcher2(25, this)))
        // Account events are subscribed on the io scheduler but delivered to the dispatcher on the
        // main thread, where views may be touched.
        disposables.add(EventBus.subject
                .ofType(AccountChangedEvent::class.java)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(EventCallbackDispatcher(19, this)))
        disposables.add(ViewEvents.clicks(viewBinding.actionLayout).subscribe(AppSettingActionHandler(this, 1)))
        disposables.add(ViewEvents.clicks(viewBinding.securityLayout).subscribe(AppSettingPasswordHandler(this, 1)))
        viewBinding.notificationSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this, 3))
        // Added to lifecycleDisposables, not to disposables, so onDestroy's clear() does not cover
        // it. Items reach the handler on the main thread.
        lifecycleDisposables.add(sessionSubject
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(BackgroundSchedulers.io)
                .subscribe(AppSettingProfileHandler(this, 1)))

        viewBinding.graphicLoginSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this, 0))

        // This runs before the biometric listener is attached, so forcing the switch off here does
        // not trigger it. The whole row is then removed from the layout.
        if (!presenter.settingsHelper.isBiometricAvailable()) {
            viewBinding.biometricSwitch.isChecked = false
            viewBinding.biometricLayout.visibility = View.GONE
        }

        viewBinding.biometricSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this, 1))
        disposables.add(ViewEvents.clicks(viewBinding.secondaryActionLayout).subscribe(AppSettingActionHandler(this, 0)))

        viewBinding.screenshotSwitch.setOnCheckedChangeListener(AppSettingSwitchListener(this, 2))
        with(viewBinding.optionalLayout) {
            visibility = View.VISIBLE
            setOnClickListener(AppSettingClickListener(this@AppSettingActivity, 1))
        }

        viewBinding.linkLayout.setOnClickListener(AppSettingClickListener(this, 4))
    }

    /**
     * Each certification state sets the row's click handler, text color and label. UNCERTIFIED and
     * PENDING show the same text and color but pass 2 and 3 to the click listener. Any other value
     * throws NoWhenBranchMatchedException.
     */
    fun bindStatusView(status: CommonUtils) {
        when (status) {
            CertificationStates.CERTIFIED -> {
                with(viewBinding) {
                    certificationLayout.setOnClickListener(ActionClickListener(13))
                    certificationStatusText.setTextColor(CommonUtils.getColorCompat(resources, R.color.ff5b9bd5))
                    certificationStatusText.text = getString(R.string.acc_certificated)
                }
            }
            CertificationStates.UNCERTIFIED -> {
                with(viewBinding) {
                    certificationLayout.setOnClickListener(AppSettingClickListener(this@AppSettingActivity, 2))
                    certificationStatusText.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorSystem10))
                    certificationStatusText.text = getString(R.string.lbl_uncertificated)
                }
            }
            CertificationStates.PENDING -> {
                with(viewBinding) {
                    certificationLayout.setOnClickListener(AppSettingClickListener(this@AppSettingActivity, 3))
                    certificationStatusText.setTextColor(CommonUtils.getColorCompat(resources, R.color.colorSystem10))
                    certificationStatusText.text = getString(R.string.lbl_uncertificated)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * isLinked only chooses between the two confirmation messages. Confirming is handled by
     * AppSettingDialogClickListener with 7, and cancelling by RegisterActivityDialogListener with
     * 19.
     */
    fun showLogoutDialog(isLinked: Boolean) {
        this.showDialog(DialogConfig(
                title = getString(R.string.lbl_logout),
                message = if (isLinked) {
                    getString(R.string.txt_logout_confirm_linked)
                } else {
                    getString(R.string.txt_logout_confirm)
                },
                positiveText = getString(R.string.append_logout),
                negativeText = getString(R.string.dialog_cancel),
                positiveListener = AppSettingDialogClickListener(this, 7),
                negativeListener = RegisterActivityDialogListener(19)
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // The loading dialog is dismissed only when it exists and is still showing.
        loadingDialog?.takeIf(Dialog::isShowing)?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        if (accountLinkPending) {
            // The flag is cleared first, so a later resume does not start enrollment again.
            // Nothing is done if biometric login is already enabled.
            accountLinkPending = false
            with(presenter) {
                val manager = accountManager
                LoggerHolder.logger.info()
                val helper = settingsHelper
                if (!helper.isBiometricEnabled()) {
                    with(activity) {
                        showLoading()
                        try {
                            // The first account of this app's type is used. With no such account,
                            // indexing [0] throws, and the catch resets the switch and shows the
                            // failure alert.
                            val account = manager.getAccountsByTypeForPackage(
                                    this.getString(R.string.account_type),
                                    context.packageName
                            )[0]
                            helper.enroll(account, manager, dialogConfig, BiometricSessionCallback(presenter, 1))
                        } catch (ex: Exception) {
                            resetAccountSwitch()
                            DialogUtils.showAlert(
                                    this,
                                    this.getString(R.string.alert_fail),
                                    this.getString(R.string.error_failed_to_change_settings),
                                    R.drawable.ic_naruhodou,
                                    null, 8
                            )
                        }
                        // Runs after both the success and the failure path, so the loading
                        // indicator is always hidden.
                        hideLoading()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * JvmStatic also exposes this as a static method on AppSettingActivity for Java callers.
         */
        @JvmStatic
        fun logoutAndExit(activity: AppSettingActivity) {
            val presenter = activity.presenter
            // The loading indicator is shown on the screen that is about to close. The
            // push-service session is then ended before the account logout request is built.
            presenter.activity.showLoading()
            OneSignal.logout()
            val logout = presenter.accountRepository.logout()
            // The logout result is delivered on the main thread and handled by
            // SettingsStateConsumer. The subscription is kept out of the presenter's disposables,
            // which the screen's destroy clears: the screen closes at once, and the answer must
            // still remove the account.
            val scheduled = SingleOp(logout, 0, SchedulerProvider.mainThread())
            SingleOp(scheduled, 3, SettingsStateConsumer(presenter))
                    .d(ResultCallbacks.ON_RESPONSE_SHOW, ResultCallbacks.ON_ERROR_LOG_TWO)
            // The companion can reach this private method because it belongs to the same class.
            // The screen closes without waiting for the logout answer and without the slide-out
            // animation.
            activity.finishWithoutTransition()
        }
    }
}
