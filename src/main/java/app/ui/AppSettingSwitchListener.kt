/*
 * Reacts to the four toggles on the app settings screen, selected by index: pattern, biometric,
 * screenshot and notifications. Both the CompoundButton callback and ToggleCallback funnel into
 * notifyToggled. Pattern and biometric changes lead to VerifyUserIdActivity for a result, each
 * direction under its own request code and always with useBio false. Some of these changes first
 * pass through a confirmation dialog whose buttons are AppSettingDialogClickListener instances.
 * The activity flags statusChanged and phoneNumberSettingChanged let a single toggle pass without
 * this flow.
 */
package app.ui

import android.content.Intent
import android.view.WindowManager
import android.widget.CompoundButton
import app.myservice.ClickActions as ActivityAction
import gov.alvavo.card.activity.user.AppSettingActivity
import gov.alvavo.card.activity.user.VerifyUserIdActivity
import gov.alvavo.card.mvp.presenter.DialogClickHandler
import logging.LogTree
import ui.animation.ToggleCallback

class AppSettingSwitchListener(val activity: AppSettingActivity, val index: Int) : ToggleCallback, CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = notifyToggled(isChecked)

    override fun notifyToggled(v: Boolean) {

        when (index) {
            0->activity.run {
                // A set statusChanged flag swallows exactly one pattern toggle and is then
                // cleared, skipping both logging and verification.
                if (statusChanged) {
                    statusChanged = false
                    return
                }

                analytics.logEvent("personal_setting_pattern", null)
                when {
                    // Enabling the pattern while biometrics is on asks first. The dialog's
                    // listeners are index 8, which verifies with patternOnRequestCode, and index
                    // 9, which unchecks the pattern switch again.
                    v -> when {
                        viewBinding.biometricSwitch.isChecked -> showInputDialog(
                            getString(2131951920),
                            getString(2131951919),
                            2131231115,
                            AppSettingDialogClickListener(activity, 8),
                            AppSettingDialogClickListener(activity, 9),
                            getString(2131952104),
                            getString(2131952722)
                        )
                        else -> {
                            val intent = Intent(activity, VerifyUserIdActivity::class.java)
                            intent.putExtra("useBio", false)
                            startActivityForResult(intent, patternOnRequestCode)
                        }

                    }
                    else -> {
                        val intent = Intent(activity, VerifyUserIdActivity::class.java)
                        intent.putExtra("useBio", false)
                        startActivityForResult(intent, patternOffRequestCode)
                    }

                }

            }

            1->activity.run {
                if (phoneNumberSettingChanged) {
                    phoneNumberSettingChanged = false
                    return
                }

                analytics.logEvent("personal_setting_biometric", null)
                when {
                    // Availability is checked only when enabling. With no biometric support, the
                    // dialog's listener (index 1) just unchecks the biometric switch.
                    v && !presenter.settingsHelper.isBiometricAvailable() -> showDialog(
                        getString(2131952144),
                        getString(2131952145),
                        2131231115,
                        AppSettingDialogClickListener(activity, 1)
                    )
                    // This mirrors the pattern branch. With the pattern switch on, listener 2
                    // verifies with biometricOnRequestCode and listener 3 unchecks the biometric
                    // switch.
                    v ->when {
                        viewBinding.patternSwitch.isChecked -> {
                            showInputDialog(
                                getString(2131951917),
                                getString(2131951916),
                                2131231115,
                                AppSettingDialogClickListener(activity, 2),
                                AppSettingDialogClickListener(activity, 3),
                                getString(2131952104),
                                getString(2131952722)
                            )
                        }
                        else -> {
                            val intent = Intent(activity, VerifyUserIdActivity::class.java)
                            intent.putExtra("useBio", false)
                            startActivityForResult(intent, biometricOnRequestCode)
                        }
                    }
                    else -> {
                        val intent = Intent(activity, VerifyUserIdActivity::class.java)
                        intent.putExtra("useBio", false)
                        startActivityForResult(intent, biometricOffRequestCode)
                    }

                }
            }
            2->activity.run {
                analytics.logEvent("personal_setting_screenshot", null)
                if (v) {
                    // Allowing screenshots must be confirmed through a DialogClickHandler wrapping
                    // ClickActions 15. The other listener (index 6) unchecks the screenshot
                    // switch.
                    val action = ActivityAction(15, activity)
                    showInputDialog(
                        getString(2131953137),
                        getString(2131953138),
                        -1,
                        DialogClickHandler(13, action),
                        AppSettingDialogClickListener(activity, 6),
                        getString(2131952753),
                        getString(2131951835)
                    )
                } else {
                    // Turning screenshots off takes effect at once, with no dialog. FLAG_SECURE
                    // keeps this window's content out of screenshots and non-secure displays.
                    screenshotPermissionManager.setScreenshotAllowed(false)
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    LogTree.i()
                }
            }
            else->activity.run {
                analytics.logEvent("personal_setting_message", null)
                // Enabling notifications writes notificationOn immediately. Disabling only shows a
                // dialog: listener index 4 writes false, while index 5 pushes false to
                // prohibitedActionSubject.
                if (v) {
                    presenter.preferences
                        .edit()
                        .putBoolean("notificationOn", true)
                        .apply()
                } else {
                    showErrorDialog(
                        getString(2131953563),
                        getString(2131951918),
                        2131231115,
                        AppSettingDialogClickListener(activity, 4),
                        AppSettingDialogClickListener(activity, 5)
                    )
                }
            }

        }

    }


}
