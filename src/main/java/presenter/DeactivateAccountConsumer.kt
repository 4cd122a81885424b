/*
 * Drives the account-deactivation verification screen. Kind 0 takes the user (wrapped or bare),
 * records in the presenter's initialized and store where a code goes, and sets up the screen: a
 * phone number gets SMS user consent and a retrieved-SMS receiver, otherwise the e-mail is shown
 * with e-mail wording. Any other kind hides loading, shows a success or failure dialog chosen by
 * initialized, then calls navigateNext, so the dialog reflects the account only after a kind-0
 * call.
 */
package presenter

import coupon.ObserverPresenter

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils

import callback.SmsConsentCallback

import com.google.android.gms.auth.api.phone.SmsRetriever

import dialog.showDialog

import gov.alvavo.card.R
import gov.alvavo.card.activity.user.DeactivateAccountVerificationActivity
import gov.alvavo.card.api.entity.my.User

class DeactivateAccountConsumer(private val presenter: ObserverPresenter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                with(presenter) {
                    ((value as? model.UserDataHolder)?.user ?: value)?.let {
                        (host as DeactivateAccountVerificationActivity).hideLoading()
                        // A non-empty phone number takes precedence; a null or empty one falls
                        // through to the e-mail branch, since TextUtils.isEmpty treats both alike.
                        if (!TextUtils.isEmpty((it as User).phoneNo)) {
                            // `initialized`: the code has somewhere to go (this phone, or the e-mail
                            // below); the result dialog reads it.
                            initialized = true
                            // store holds the destination shown on screen: this phone number, or
                            // the e-mail below.
                            store = it.phoneNo

                            with(host as DeactivateAccountVerificationActivity) {
                                it.phoneNo.also {
                                    viewBinding.accountText.text = it
                                    val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                                    val task = SmsRetriever.getClient(this).startSmsUserConsent(null)
                                    task.addOnSuccessListener(SmsConsentCallback(21))
                                    // API 33 and up pass the exported flag; earlier versions use
                                    // the overload without it.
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
                                }
                            }
                        } else {
                            with(host as DeactivateAccountVerificationActivity) {
                                with(it) {
                                    // With neither phone nor e-mail, initialized is false, so the
                                    // later dialog shows the failure title and description while
                                    // the e-mail texts are still shown.
                                    initialized = !TextUtils.isEmpty(email)
                                    store = email
                                    viewBinding.accountText.text = email
                                    viewBinding.tipsText.text =
                                        getString(R.string.account_deactivate_email_verification_tips)
                                    viewBinding.descriptionText.text = getString(R.string.email_sent_desc)
                                    viewBinding.actionButton.text = getString(R.string.resend_verification_email)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                with(presenter) {
                    with(host as DeactivateAccountVerificationActivity) {
                        hideLoading()
                        // Example: a user with only an e-mail sets initialized to true, giving the
                        // send-success title and an empty description; with no e-mail the failure
                        // title and description appear. navigateNext runs either way.
                        showDialog(
                            if (initialized) getString(R.string.dialog_send_success_title)
                            else getString(R.string.dialog_reset_account_password_failed_title),
                            if (initialized) ""
                            else getString(R.string.dialog_reset_account_password_failed_description),
                            R.drawable.ic_dialog_info
                        )
                        navigateNext()
                    }
                }
            }
        }
    }
}
