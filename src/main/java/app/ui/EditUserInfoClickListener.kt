/*
 * Dispatches clicks on the edit-user-info screen by mode. Mode 0 closes the screen, and modes 1
 * and 2 both run the camera permission check. Mode 3 opens the address-setting screen with a
 * custom transition, and mode 4 logs an event and opens a decoded URL through the presenter. Any
 * other mode builds a confirmation dialog and shows it.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.activity.user.AddressSettingActivity
import gov.alvavo.card.activity.user.EditUserInfoActivity
import strings.StringDecoder
import app.listeners.DialogConfig

class EditUserInfoClickListener(@JvmField val activity: EditUserInfoActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (mode) {
            0 -> {
                val host = activity
                host.finish()
            }
            1 -> {
                val host = activity
                host.checkCameraPermission()
            }
            2 -> {
                val host = activity
                host.checkCameraPermission()
            }
            3 -> {
                val host = activity
                val intent = Intent(host, AddressSettingActivity::class.java)
                host.startActivity(intent)
                host.overridePendingTransition(2130772031, 2130772032)
            }
            4 -> {
                val host = activity
                host.analytics.logEvent("personal_member_change_link", null)
                val presenter = host.presenter
                // The presenter opens the link, not the activity; the URL is decoded on each
                // click.
                presenter.openUrl(StringDecoder.decode(1283498587397898541L))


            }
            else -> {
                val host = activity
                val title = host.getString(2131951792)
                val message = host.getString(2131951793)
                val confirmText = host.getString(2131952286)
                val cancelText = host.getString(2131951835)
                // Confirm is a ConfirmClickListener with mode 0 bound to this activity; dismissal
                // goes to RegisterActivityDialogListener with tag 22, which holds no activity.
                val confirmListener = ConfirmClickListener(host, 0)
                val dismissListener = RegisterActivityDialogListener(22)
                // DialogConfig takes its arguments by position: title, message, confirm text,
                // cancel text, then the two listeners, with the numeric and boolean values passed
                // unchanged in between.
                val alert = DialogConfig(
                    title,
                    message,
                    0,
                    confirmText,
                    cancelText,
                    confirmListener,
                    dismissListener,
                    0,
                    false,
                    900
                )
                host.showDialog(alert)

            }
        }
    }
}
