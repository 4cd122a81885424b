/*
 * Handles the two buttons of the registration agreement screen, chosen by mode. Mode 0 closes the
 * screen and records a cancel event. Any other mode needs the agreement check box ticked, then
 * logs an analytics event named after the screen. It then routes by the request held on
 * lifecycleObserver. Camera-based identity flows check the camera permission before navigating,
 * and phone-number flows check the active network before starting the sign-up or upgrade activity.
 * Without the tick, only an information dialog is shown.
 */
package app.common.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import dialog.DialogUtils
import logging.LoggerHolder
import app.ui.dialog.DialogClickDispatcher
import gov.alvavo.card.R
import gov.alvavo.card.activity.register.PhoneAuthSignUpActivity
import gov.alvavo.card.activity.register.RegisterAgreementActivity
import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity
import android.content.pm.PackageManager

class RegisterAgreementClickListener(val activity: RegisterAgreementActivity, val mode: kotlin.Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // finish only schedules the close, so trackCancelEvent still runs on a live
                // activity.
                activity.finish()
                activity.trackCancelEvent()
            }
            else -> with(activity) {
                // The tabOne view is cast to CheckBox, and the whole flow past this point needs it
                // checked.
                if ((viewBinding.tabOne as CheckBox).isChecked) {
                    // A screenName outside these five logs nothing, but the flow below still
                    // continues.
                    when (screenName) {
                        "residencePermitAuth" -> analytics.logEvent("signup_ARCPDagreement_next", null)
                        "numberAuth" -> analytics.logEvent("signup_MIDPDagreement_next", null)
                        "idCardAuth" -> analytics.logEvent("signup_OCRPDagreement_next", null)
                        "numberUpdate" -> analytics.logEvent("upgrade_MIDPDagreement_next", null)
                        "idCardUpgrade" -> analytics.logEvent("upgrade_OCRPDagreement_next", null)
                    }

                    // Inside this block, activity means the observer's activity, not the
                    // listener's, and it means the observer. A request value outside the five
                    // cases does nothing.
                    lifecycleObserver.let {
                        val request = it.request
                        val activity = it.activity
                        when (request) {
                            "residencePermitAuth" -> {
                                // In the camera flows, a granted permission sends resPermit,
                                // idCard or idCardUpgrade to navigateToVerification. Without the
                                // permission, a dialog uses RegisterAgreementDialogListener mode
                                // 3, 2 or 4 respectively, while the cancel side always uses
                                // RegisterActivityDialogListener mode 8.
                                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                                    activity.navigateToVerification("resPermit")
                                } else {
                                    val message = activity.getString(R.string.lin_bot_camera_permission_content)
                                    val positiveListener = RegisterAgreementDialogListener(activity, 3)
                                    val negativeListener = RegisterActivityDialogListener(8)
                                    val confirmStr = activity.getString(R.string.reg_permission_dialog_confirm)
                                    val cancelStr = activity.getString(R.string.reg_permission_dialog_cancel)
                                    activity.showInputDialog("", message, R.drawable.im_dialog_warning, positiveListener, negativeListener, confirmStr, cancelStr)
                                }
                            }
                            "numberAuth" -> {
                                // The connectivity manager comes from the observer, not from the
                                // activity.
                                val connectivityManager = it.connectivityManager
                                connectivityManager.allNetworks
                                // activeNetworkInfo is null when no network is active. The let is
                                // then skipped and the click has no further effect.
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                activeNetworkInfo?.let { networkInfo ->
                                    val logger = LoggerHolder.logger
                                    networkInfo.type
                                    logger.i()
                                    // Only Wi-Fi gets the warning. Any other network type, such as
                                    // mobile, goes straight on to the next activity.
                                    when (networkInfo.type) {
                                        ConnectivityManager.TYPE_WIFI -> {
                                            // Phone number authentication needs mobile data, so warn when on Wi-Fi
                                            val agreementPresenter = it
                                            // The observer was saved in agreementPresenter before
                                            // activity.let rebinds it, so DialogClickDispatcher
                                            // mode 27 receives the observer rather than the
                                            // activity.
                                            activity.let {
                                                val title = it.getString(R.string.lin_bot_phone_auth_internet_alert_title)
                                                val content = it.getString(R.string.lin_bot_phone_auth_internet_alert_msg)
                                                val iconId = 2131231203
                                                val listener = DialogClickDispatcher(27, agreementPresenter)
                                                it.showDialog(title, content, iconId, listener)
                                            }
                                        }
                                        else -> {
                                            // Starts the phone sign-up for a result with request
                                            // code 10 and a right-to-left slide, so the answer
                                            // comes back through the activity's onActivityResult.
                                            activity.run { startActivityForResult(Intent(activity, PhoneAuthSignUpActivity::class.java), 10); overridePendingTransition(R.anim.pull_from_right_to_left, R.anim.push_from_right_to_left) }
                                        }
                                    }
                                }
                            }
                            "idCardAuth" -> {
                                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                                    activity.navigateToVerification("idCard")
                                } else {
                                    val message = activity.getString(R.string.lin_bot_camera_permission_content)
                                    val positiveListener = RegisterAgreementDialogListener(activity, 2)
                                    val negativeListener = RegisterActivityDialogListener(8)
                                    val confirmStr = activity.getString(R.string.reg_permission_dialog_confirm)
                                    val cancelStr = activity.getString(R.string.reg_permission_dialog_cancel)
                                    activity.showInputDialog("", message, R.drawable.im_dialog_warning, positiveListener, negativeListener, confirmStr, cancelStr)
                                }
                            }
                            "numberUpdate" -> {
                                // Uses the same network check as numberAuth, but the non-Wi-Fi
                                // path opens the upgrade activity instead.
                                val connectivityManager = it.connectivityManager
                                connectivityManager.allNetworks
                                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                activeNetworkInfo?.let { networkInfo ->
                                    val logger = LoggerHolder.logger
                                    networkInfo.type
                                    logger.i()
                                    when (networkInfo.type) {
                                        ConnectivityManager.TYPE_WIFI -> {
                                            // Phone number authentication needs mobile data, so warn when on Wi-Fi
                                            val agreementPresenter = it
                                            activity.let {
                                                val title = it.getString(R.string.lin_bot_phone_auth_internet_alert_title)
                                                val content = it.getString(R.string.lin_bot_phone_auth_internet_alert_msg)
                                                val iconId = 2131231203
                                                val listener = DialogClickDispatcher(27, agreementPresenter)
                                                it.showDialog(title, content, iconId, listener)
                                            }
                                        }
                                        else -> {
                                            val intent = Intent(activity, PhoneAuthUpgradeMemberActivity::class.java)
                                            // Copies every extra of the current intent to the
                                            // upgrade activity. Both the intent and its extras
                                            // must be non-null, or the !! throws.
                                            intent.putExtras(activity.intent!!.extras!!)
                                            activity.run { startActivityForResult(intent, 10); overridePendingTransition(R.anim.pull_from_right_to_left, R.anim.push_from_right_to_left) }
                                        }
                                    }
                                }
                            }
                            "idCardUpgrade" -> {
                                // idCardUpgrade passes its own name to navigateToVerification,
                                // while idCardAuth passes idCard.
                                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                                    activity.navigateToVerification("idCardUpgrade")
                                } else {
                                    val message = activity.getString(R.string.lin_bot_camera_permission_content)
                                    val positiveListener = RegisterAgreementDialogListener(activity, 4)
                                    val negativeListener = RegisterActivityDialogListener(8)
                                    val confirmStr = activity.getString(R.string.reg_permission_dialog_confirm)
                                    val cancelStr = activity.getString(R.string.reg_permission_dialog_cancel)
                                    activity.showInputDialog("", message, R.drawable.im_dialog_warning, positiveListener, negativeListener, confirmStr, cancelStr)
                                }
                            }
                        }
                    }
                } else {
                    // Reached only when the check box is not ticked. Nothing else happens, so the
                    // user stays on the agreement screen.
                    val title = getString(R.string.x_information)
                    val content = getString(R.string.error_message_check_option)
                    DialogUtils.showMessageDialog(this, title, content, R.drawable.im_dialog_warning)
                }
            }
        }
    }

}
