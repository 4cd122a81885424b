/*
 * Runs the change-password screen for the activity it is given. Once added to a lifecycle,
 * onCreate asks the user to unlock, using the biometric prompt if that is enabled, or otherwise
 * the graphic unlock screen if the "graphicLoginOpen" flag is set. It then registers a repository
 * observer. verifyPassword checks the current password, and changePassword later sends it again as
 * verifiedPassword. The response handlers get this presenter and work through its members, and
 * every subscription they start goes into disposables.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.biometric.ApiService
import app.biometric.BiometricLoginManager
import bus.EventBus2
import app.core.AppDependencies
import event.Event
import gov.alvavo.card.R
import gov.alvavo.card.activity.GraphicUnlockActivity
import gov.alvavo.card.activity.user.ChangePasswordActivity
import gov.alvavo.card.api.entity.my.User
import app.click.ObserverFunctionAdapter

/**
 * onCreate only runs after this is added as a lifecycle observer. Until then,
 * biometricLoginManager and accountName are unset, and reading them throws.
 */
class ChangePasswordPresenter(
    val context: Context,
    @JvmField val activity: ChangePasswordActivity,
    val userApi: ApiService,
    val viewModel: AppDependencies,
    @JvmField val accountManager: AccountManager,
    @JvmField val preferences: SharedPreferences
) : DefaultLifecycleObserver {

    var currentUser: User? = null
    /**
     * Holds the subscriptions started here and by PasswordUnlockConsumer, so they can be disposed
     * of together.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    lateinit var biometricLoginManager: BiometricLoginManager
    lateinit var accountName: String

    /**
     * Built when the presenter is constructed, so the activity's string resources must already be
     * readable by then.
     */
    private val dialogConfig = androidx.biometric.BiometricPrompt.PromptInfo.Builder().apply {
        setTitle(activity.getString(R.string.should_unlock_when_go_to_password_change))
        setSubtitle(activity.getString(R.string.please_unlock_account_change_password))
        setNegativeButtonText(activity.getString(R.string.cancel))
    }.build()

    val dialogConfig2 = androidx.biometric.BiometricPrompt.PromptInfo.Builder().apply {
        setTitle(activity.getString(R.string.enable_biometric_login))
        setSubtitle(activity.getString(R.string.biometric_login_setup_guide))
        setNegativeButtonText(activity.getString(R.string.cancel))
    }.build()

    var inputPassword = ""

    // The names the dialogs and response handlers use for the members above.
    val view get() = activity
    val api get() = userApi
    val service get() = userApi
    val compositeDisposable get() = disposables
    var user: User?
        get() = currentUser
        set(value) { currentUser = value }
    /**
     * Read by changePassword; if it is still null there, an empty string is sent in its place.
     */
    var verifiedPassword: String? = null
    var randomCode: String? = null

    /** Checks the current password; PasswordChangeResponseHandler opens the new-password form when it is right. */
    fun verifyPassword(password: String) {
        activity.showLoading()
        // Results arrive on the main thread. Success goes to PasswordChangeResponseHandler with
        // the typed password and mode 0, and errors go to ChangePasswordErrorHandler with mode 1.
        // Nothing in this chain hides the loading indicator.
        disposables.add(io.reactivex.rxjava3.core.Single.wrap(userApi.checkPassword(password) as io.reactivex.rxjava3.core.SingleSource<gov.alvavo.card.api.entity.CommonResponse>)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(PasswordChangeResponseHandler(this, password, 0), ChangePasswordErrorHandler(this, 1)))
    }

    /** Sets the new password, sent with the verified current one. */
    fun changePassword(newPassword: String, confirmPassword: String) {
        activity.showLoading()
        // doOnEvent hides the loading indicator on both success and error, before either
        // subscriber runs.
        disposables.add(userApi.resetPassword(newPassword, confirmPassword, verifiedPassword ?: "")
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnEvent { _, _ -> activity.hideLoading() }
            .subscribe(PasswordChangeCallback(this), ChangePasswordErrorHandler(this, 0)))
    }

    override fun onCreate(owner: LifecycleOwner) {
        biometricLoginManager = BiometricLoginManager(activity, preferences)
        // A missing key returns the default, so accountName becomes an empty string rather than
        // null.
        accountName = preferences.getString("accountName", "")!!
        biometricLoginManager.isBiometricEnabled()


        // Biometric unlock takes priority, and the graphic unlock is only tried when it is off. If
        // neither is set, no unlock step runs.
        if (biometricLoginManager.isBiometricEnabled()) {
            val passwordChangeCallback = PasswordChangeCallback(this)
            biometricLoginManager.authenticate(dialogConfig, passwordChangeCallback)
        } else if(preferences.getBoolean("graphicLoginOpen", false)){
            val intent = Intent(activity, GraphicUnlockActivity::class.java)
            intent.putExtra("setting", false)
            activity.startActivity(intent)
            // Listens for the Event the unlock screen posts; PasswordUnlockConsumer with kind 1
            // turns it into a profile fetch.
            val disposable = EventBus2.subject
                .ofType(Event::class.java)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PasswordUnlockConsumer(this, 1))
            disposables.add(disposable)
        }

        // Runs in every branch, after the chosen unlock step has started, and is tied to the
        // owner's lifecycle.
        viewModel.repository.e(owner, ObserverFunctionAdapter(25, PasswordChangeFunction(this, 0)))
    }
    /**
     * Read from resources at construction, like the prompt texts.
     */
    @JvmField val accountType: String = context.getString(gov.alvavo.card.R.string.keca_account_type); @JvmField var oldPassword: String? = null
}
