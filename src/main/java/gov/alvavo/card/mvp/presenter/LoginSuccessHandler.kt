/*
 * Completes a login once UserData arrives, deciding by the user's verify level. For a verified
 * user it resets local state when a different account signs in, saves remembered-account and
 * push-login preferences, builds a per-account dependency scope and installs it on the
 * application, then opens the main screen or a dialog. For a NONE or UNKNOWN level it shows an
 * error or upgrade dialog and removes the Android account. The fields must be set before accept
 * runs, since loginContext is cast to LoginPresenter and accountName to String. Both branches end
 * by hiding the loading indicator.
 */
package gov.alvavo.card.mvp.presenter

import android.accounts.Account
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.widget.TextView
import app.click.ClickDispatcher
import com.onesignal.OneSignal
import app.di.MapLifecycleDelegate as MapLifecycle
import app.ui.dialog.DialogClickDispatcher
import functional.ResultConsumer
import gov.alvavo.card.activity.AccountLoginActivity
import gov.alvavo.card.api.entity.my.User
import gov.alvavo.card.data.UserVerifyLevel
import app.biometric.BiometricLoginManager
import app.register.user.UserData
import app.di.AccountHolder as AccountContext
import security.ScreenshotPermissionManager
import android.view.View

public final class LoginSuccessHandler : ResultConsumer {
    /**
     * When true, the remembered-account preferences are left alone and, after login, the password
     * field and title view are cleared.
     */
    @JvmField var clearPassword: Boolean = false
    @JvmField var rememberAccount: Boolean = false
    @JvmField var loginContext: Any? = null
    @JvmField var accountName: Any? = null

    /**
     * The untyped entry point casts to UserData, so any other argument throws ClassCastException.
     */
    override fun accept(value: Any?) = accept(value as UserData)
    public final fun accept(userData: UserData) {
        val user: User = userData.user
        val userVerifyLevel: UserVerifyLevel? =
            UserVerifyLevel.findVerifyLevel(user.verifyLevel.toInt())
        val loginPresenter = this.loginContext as LoginPresenter
        val account: Account = userData.account
        // A level that findVerifyLevel cannot map (null) also takes this branch, as it is neither
        // NONE nor UNKNOWN.
        if ((userVerifyLevel != UserVerifyLevel.NONE) && (userVerifyLevel != UserVerifyLevel.UNKNOWN)) {
            val find: String? =
                loginPresenter.preferences.getString("authAccount", "")
            // authAccount is written later in this method, so a repeat sign-in by the same account
            // skips the wipe.
            val booleanVal: Boolean = (account.name == find)
            val activity: AccountLoginActivity = loginPresenter.activity
            val sharedPreferences: SharedPreferences = loginPresenter.preferences
            if (!booleanVal) {
                // Another account signed in: wipe local data but keep the first-use flags
                val firstLogin: Set<String>? = sharedPreferences.getStringSet("firstLogin", HashSet())
                val fistUseCard: Set<String>? = sharedPreferences.getStringSet("firstUseCard", HashSet())
                val fistUseHome: Set<String>? = sharedPreferences.getStringSet("firstUseHome", HashSet())
                val fistUseService: Set<String>? = sharedPreferences.getStringSet("firstUseService", HashSet())
                val fistUseCoupon: Set<String>? = sharedPreferences.getStringSet("firstUseCoupon", HashSet())
                val fistUsePayment: Set<String>? = sharedPreferences.getStringSet("firstUsePayment", HashSet())
                val edit: SharedPreferences.Editor = sharedPreferences.edit()
                edit.clear().apply()
                // getStringSet returns its non-null default for a missing key, so the flags are
                // written back after the clear, with fistUseApp forced to false.
                if (firstLogin != null) {
                    val edit2: SharedPreferences.Editor = sharedPreferences.edit()
                    edit2.putStringSet("firstLogin", firstLogin)
                    edit2.putStringSet("firstUseCard", fistUseCard)
                    edit2.putStringSet("firstUseHome", fistUseHome)
                    edit2.putStringSet("firstUseService", fistUseService)
                    edit2.putStringSet("firstUseCoupon", fistUseCoupon)
                    edit2.putStringSet("firstUsePayment", fistUsePayment)
                    edit2.putBoolean("fistUseApp", false)
                    edit2.apply()
                }
                // Besides preferences, every DAO table, the user store and the screenshot
                // manager's preferences are emptied so no data of the previous account remains.
                for (abstractDao in loginPresenter.daoSession.allDaos) {
                    abstractDao.deleteAll()
                }
                loginPresenter.userStore.clear()
                ScreenshotPermissionManager.getInstance(activity).code.edit().clear().apply()
            }
            val accountName2: String? = this.accountName as String?
            if (!this.clearPassword) {
                // rememberAccount keeps the typed name, or stores an empty string to forget it;
                // accountName is saved in either case.
                if (this.rememberAccount) {
                    val edit3: SharedPreferences.Editor = sharedPreferences.edit()
                    edit3.putString("rememberAccount", accountName2)
                    edit3.apply()
                } else {
                    val edit4: SharedPreferences.Editor = sharedPreferences.edit()
                    edit4.putString("rememberAccount", "")
                    edit4.apply()
                }
                val edit5: SharedPreferences.Editor = sharedPreferences.edit()
                edit5.putString("accountName", accountName2)
                edit5.apply()
            }
            val id: String = user.id
            // Push login uses the server's user id, not the Android account name.
            OneSignal.login(id)
            app.log.Logger2.i(*arrayOfNulls<Any>(0))
            val edit6: SharedPreferences.Editor = sharedPreferences.edit()
            edit6.putBoolean("oneSignalLogin", true)
            edit6.apply()
            val id2: String = user.id
            // Any exception here is only logged; navigation may then be skipped, yet the password
            // clearing and the loginInProgress reset below still run.
            try {
                val builder = loginPresenter.builder
                // The new AccountContext is stored on the builder before MapLifecycle is built
                // from it and installed on the application instance.
                builder.accountContext = AccountContext(account, activity.getAndroidId())
                val mapLifecycle = MapLifecycle(builder.appComponent, builder.accountContext)
                activity.getApplicationInstance().mapLifecycle = mapLifecycle
                val edit7: SharedPreferences.Editor = sharedPreferences.edit()
                edit7.putString("authAccount", account.name)
                edit7.apply()
                val edit8: SharedPreferences.Editor = sharedPreferences.edit()
                edit8.putString("accountUUID", user.id)
                edit8.apply()
                val edit9: SharedPreferences.Editor = sharedPreferences.edit()
                edit9.putLong("lastLoginTime", System.currentTimeMillis())
                edit9.apply()
                // The bundle carries the Android account name and type plus the typed account name
                // to whichever screen or dialog comes next.
                val bundle: Bundle = Bundle()
                bundle.putString("authAccount", account.name)
                bundle.putString("accountType", account.type)
                bundle.putString("accountName", accountName2)
                var firstLogin2: Set<String>? =
                    sharedPreferences.getStringSet("firstLogin", null)
                // A missing firstLogin set counts as empty; if it holds the user id, e.g. {"u1"}
                // with user.id "u1", the user goes straight to main.
                if (firstLogin2 == null) {
                    firstLogin2 = HashSet()
                }
                if (userVerifyLevel == UserVerifyLevel.NONE) {
                    activity.navigateToMain(bundle)
                } else if (firstLogin2.contains(id2)) {
                    activity.navigateToMain(bundle)
                } else if (loginPresenter.biometricLoginManager.isSupported()) {
                    val biometricLoginManager2: BiometricLoginManager = loginPresenter.biometricLoginManager
                    if (!biometricLoginManager2.isEnabled() && !sharedPreferences.getBoolean(
                            "graphicLoginOpen",
                            false
                        )
                    ) {
                        loginPresenter.account = account
                        activity.showErrorDialog(bundle)
                    } else {
                        activity.navigateToMain(bundle)
                    }
                } else {
                    activity.navigateToMain(bundle)
                }
            } catch (e: Exception) {
                app.log.Logger2.k()
            }
            // Runs after the try block, so the password text and title view are cleared even if
            // the setup above failed.
            if (this.clearPassword) {
                val binding = activity.viewBinding
                val passwordEditText = activity.passwordEditText
                val text: Editable? = passwordEditText.text
                text?.clear()
                val titleView: TextView = binding.titleView as TextView
                titleView.visibility = View.GONE
                titleView.text = ""
            }
            loginPresenter.loginInProgress = false
        } else {
            // UNKNOWN shows an error; NONE logs the upgrade view event, then shows an error when a
            // verify level is already pending, or else an input dialog whose buttons dispatch
            // through kinds 15 and 28.
            if (userVerifyLevel == UserVerifyLevel.UNKNOWN) {
                val activity2: AccountLoginActivity = loginPresenter.activity
                activity2.showError(activity2.getString(2131952127))
            } else {
                loginPresenter.activity.getAnalytics().logEvent(
                    "Signin_EmailUpgrade_view",
                    null as Bundle?
                )
                val length = user.waitingVerifyLevel.length
                val activity3: AccountLoginActivity = loginPresenter.activity
                if (length > 0) {
                    activity3.showError(activity3.getString(2131952128))
                } else {
                    activity3.showInputDialog(
                        activity3.getString(2131952730),
                        activity3.getString(2131952729),
                        2131231115,
                        ClickDispatcher(loginPresenter, 15, userData),
                        DialogClickDispatcher(28, loginPresenter),
                        activity3.getString(2131953592),
                        activity3.getString(2131952695)
                    )
                }
            }
            // In both cases the Android account from UserData is removed explicitly.
            loginPresenter.accountManager.removeAccountExplicitly(account)
            loginPresenter.loginInProgress = false
        }
        loginPresenter.activity.hideLoading()
    }
}
