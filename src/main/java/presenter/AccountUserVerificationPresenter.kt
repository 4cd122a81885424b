/*
 * Sets up the verification screen for the account passed in the activity arguments, choosing
 * between a phone flow and an e-mail flow. onCreate reads account, token and type, then either
 * shows the phone number, starts SMS user consent and registers the activity's receiver for
 * retrieved-SMS broadcasts, or switches the description and button to the e-mail wording. Last, it
 * picks one of four tip strings from the type and the phone check.
 */
package presenter

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.LifecycleOwner

import app.agreement.BaseActivityPresenter

import callback.SmsConsentCallback

import com.google.android.gms.auth.api.phone.SmsRetriever

import common.isPhoneNumber

import gov.alvavo.card.R
import gov.alvavo.card.activity.user.AccountUserVerificationActivity

import app.api.TokenServiceClient

class AccountUserVerificationPresenter(
    val activity: AccountUserVerificationActivity,
    val router: TokenServiceClient
) : BaseActivityPresenter() {

    /**
     * Only "recovery" changes the tips; any other value, including the empty default, gets the
     * ordinary tips.
     */
    lateinit var type: String

    lateinit var account: String

    var token: String? = null

    /**
     * Set before the tips are chosen, so the tips follow the phone check.
     */
    var isPhoneAccount = false

    val view get() = activity

    override fun onCreate(owner: LifecycleOwner) {
        // The !! requires the screen to be opened with arguments; without them onCreate throws.
        account = activity.arguments!!.getString("account", "")
        with(activity.arguments!!) {
            token = getString("token", "")
            type = getString("type", "")
        }
        with(activity) {
            account.also {
                if (it.isPhoneNumber()) {
                    isPhoneAccount = true
                    viewBinding.accountText.text = account
                    val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                    val task = SmsRetriever.getClient(this).startSmsUserConsent(null)
                    task.addOnSuccessListener(SmsConsentCallback(20))
                    // From API 33 a receiver registration must state whether it is exported; older
                    // versions use the overload without that flag. SEND_PERMISSION limits senders
                    // to holders of that permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        registerReceiver(
                            smsCodeReceiver,
                            intentFilter,
                            SmsRetriever.SEND_PERMISSION,
                            null,
                            Context.RECEIVER_EXPORTED
                        )
                    } else {
                        registerReceiver(
                            smsCodeReceiver,
                            intentFilter,
                            SmsRetriever.SEND_PERMISSION,
                            null
                        )
                    }
                } else {
                    viewBinding.accountText.text = account
                    viewBinding.descriptionText.text = getString(R.string.email_sent_desc)
                    viewBinding.actionButton.text = getString(R.string.resend_verification_email)
                }
            }
            val tipsText = when (type) {
                "recovery" -> {
                    if (isPhoneAccount) getString(R.string.phone_verification_recovery_tips) else getString(
                        R.string.email_verification_recovery_tips
                    )
                }
                else -> if (isPhoneAccount) getString(R.string.phone_verification_tips) else getString(
                    R.string.email_verification_tips
                )
            }
            viewBinding.tipsText.text = tipsText
        }
    }
}
