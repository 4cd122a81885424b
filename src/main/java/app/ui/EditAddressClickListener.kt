/*
 * Dispatches clicks on the address-editing screen by mode. Modes 0 and 1 both close the screen.
 * Any other mode opens an input dialog built from a title, a prompt, two button labels and two
 * listeners.
 */
package app.ui

import android.view.View
import app.common.ui.RegisterActivityDialogListener
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.mvp.presenter.DialogClickHandler

class EditAddressClickListener(@JvmField val activity: EditAddressInfoActivity, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val host = activity
                host.finish()
            }
            1 -> {
                val host = activity
                host.finish()
            }
            else -> {
                val host = activity
                val title = host.getString(2131952062)
                val prompt = host.getString(2131952063)
                // Confirm goes to a DialogClickHandler with tag 15 bound to this activity, while
                // cancel goes to a RegisterActivityDialogListener with tag 21, which gets no
                // activity reference.
                val confirmListener = DialogClickHandler(15, host)
                val cancelListener = RegisterActivityDialogListener(21)
                val firstButtonText = host.getString(2131952962)
                val secondButtonText = host.getString(2131953096)
                // The arguments are passed by position, so their order must match
                // showInputDialog's parameters.
                host.showInputDialog(
                    title,
                    prompt,
                    -1,
                    confirmListener,
                    cancelListener,
                    firstButtonText,
                    secondButtonText
                )

            }
        }
    }
}
