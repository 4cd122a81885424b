package app.ui.dialog

import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import app.agreement.BaseActivityPresenter
import app.biometric.BiometricLoginManager
import gov.alvavo.card.activity.fp.SetForgetPasswordActivity
import ig.ApiRepository
import prompt.ToolbarBuilder

/**
 * New-password step of the forgotten-password flow: holds the tokens of the verify step and, after
 * the reset, offers to set biometric sign-in up again when it was on before.
 */
class SetForgetPasswordPresenter(
    val view: SetForgetPasswordActivity,
    val apiHolder: ApiRepository,
    val preferences: SharedPreferences,
    val accountManager: AccountManager,
    val activity: SetForgetPasswordActivity,
    val accountType: String
) : BaseActivityPresenter() {
    val context: Context get() = activity
    lateinit var attestToken: String
    lateinit var resetToken: String
    val biometricLoginManager = BiometricLoginManager(activity, preferences)

    /** Biometric sign-in was on: its stored password is the old one, so it is offered again. */
    val shouldPrompt = preferences.getBoolean("biometric", false)

    val promptInfo = ToolbarBuilder().apply {
        title = activity.getString(2131953265)
        message = activity.getString(2131951789)
        buttonText = activity.getString(2131951835)
    }.build()

    override fun onCreate(owner: LifecycleOwner) {
        // Both tokens come from the verify step; without them the screen closes.
        val extras = activity.intent?.extras ?: return activity.finish()
        attestToken = extras.getString("attestToken", "")
        resetToken = extras.getString("resetToken", "")
    }
    val screen get() = view

}
