/*
 * Handles sign-in on the account login screen. login runs LoginCall on the IO scheduler, chains
 * LoginFunctions.afterLogin, and hands the result to LoginSuccessHandler or an error to
 * MultiTypeCallback. The loginInProgress flag blocks overlapping attempts; it is set in login, and
 * nothing in this class clears it. Two dialogs are built once in init from string resources, and
 * several getters expose existing fields under other names.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.Account
import android.accounts.AccountManager
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import api.AccountApi
import app.agreement.BaseActivityPresenter
import prompt.ToolbarBuilder
import app.callback.MultiTypeCallback
import app.api.ApiClients
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.database.dao.DaoSession
import app.core.MultiHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.UninitializedPropertyAccessException
import app.biometric.BiometricLoginManager
import app.biometric.TaipeiCardManager
import app.dispatch6.ActionDispatcher
import di.ComponentHolder
import tasks.LoginCall

/** This presenter handles the user evet of Login activity. */
class LoginPresenter(
        val activity: AccountLoginActivity,
        val accountApi: AccountApi,
        val preferences: SharedPreferences,
        val taipeiCardManager: TaipeiCardManager,
        val accountManager: AccountManager,
        val daoSession: DaoSession,
        val apiClients: ApiClients,
        ) : BaseActivityPresenter() {

    // Prevents starting a second login while one is running
    var loginInProgress = false
    /**
     * Never assigned in this class. onResume relies on the uninitialized-property exception to
     * skip cancellation when the field was never set.
     */
    lateinit var biometricLoginManager: BiometricLoginManager
    var multiHolder: MultiHolder? = null
    var account: Account? = null

    val enableFingerDialog: ToolbarBuilder
    val wrongAccountDialog: ToolbarBuilder

    /**
     * Both dialogs share the same button text resource and are built once per presenter.
     */
    init {
        val builder = ToolbarBuilder()
        builder.title = activity.getString(2131952499)
        builder.message = activity.getString(2131953487)
        builder.buttonText = activity.getString(2131951835)
        this.enableFingerDialog = builder.build()

        val builder2 = ToolbarBuilder()
        builder2.title = activity.getString(2131953265)
        builder2.message = activity.getString(2131951789)
        builder2.buttonText = activity.getString(2131951835)
        this.wrongAccountDialog = builder2.build()
    }

    override fun onResume(owner: LifecycleOwner) {
        try {
            // Runs on every resume. Reading the lateinit field before assignment throws
            // UninitializedPropertyAccessException, which is swallowed so that resuming without
            // biometric sign-in does nothing.
            biometricLoginManager.cancelAuthentication()
        } catch (e: UninitializedPropertyAccessException) {
            // ignore
        }
    }

    fun login(accountName: String, clearData: Boolean, password: String, encryptedPwd: Boolean) {
        // A call during a pending sign-in returns without showing loading. Because the flag is
        // never reset here, only code outside this class can allow another attempt.
        if (this.loginInProgress) {
            return
        }
        activity.showLoading()
        this.loginInProgress = true

        val loginSingle = rxstub.SingleOp(0, LoginCall(accountApi, accountName, password, 6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // clearPassword receives encryptedPwd and rememberAccount receives clearData. loginContext
        // gives the handler access to this presenter.
        val loginSuccessHandler = LoginSuccessHandler()
        loginSuccessHandler.loginContext = this
        loginSuccessHandler.clearPassword = encryptedPwd
        loginSuccessHandler.rememberAccount = clearData
        loginSuccessHandler.accountName = accountName
        // This subscription joins the base class's disposables, not disposables2, so onDestroy's
        // clear of disposables2 does not touch it.
        disposables.add(
                rxstub.SingleOp(loginSingle, 3, LoginFunctions.afterLogin)
                        .subscribe(loginSuccessHandler, MultiTypeCallback(encryptedPwd, this))
        )
    }

    /** Set by the screen once the presenter is built; the account context of a new session goes here. */
    lateinit var componentHolder: ComponentHolder
    /**
     * Reading builder before componentHolder is assigned throws
     * UninitializedPropertyAccessException.
     */
    val builder get() = componentHolder

    /** The biometric sign-in prompt and the biometric set-up prompt. */
    val promptInfo get() = enableFingerDialog
    val settings get() = wrongAccountDialog

    /** Local data of the signed-in user that another account's sign-in wipes (card, card key). */
    val userStore get() = taipeiCardManager

    /**
     * Cleared in onDestroy after the base teardown. RxJava's clear disposes the contents but
     * leaves the container usable for new subscriptions.
     */
    val disposables2 = CompositeDisposable()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables2.clear()
    }

    /** Signs in with the account a basic-member registration has just created. */
    fun emailPwdLogin(accountName: String, password: String) = login(accountName, false, password, false)

    /**
     * Dispatches action mode 2 for the activity with a null argument.
     */
    fun onForgetPasswordButtonClick() = ActionDispatcher(2, activity).accept(null)
}
